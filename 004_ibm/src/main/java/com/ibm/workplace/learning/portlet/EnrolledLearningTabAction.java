/*
 * Records the active enrolled-learning tab and the selected tab index in the session, then
 * forwards to the enrolled-learning success view.
 */
package com.ibm.workplace.learning.portlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EnrolledLearningTabAction extends Action  implements MyLearningConst {

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        String activeTab = request.getParameter("tab");
        // A missing or empty tab parameter falls back to the default tab name.
        if (activeTab == null || activeTab.equals("")) {
            activeTab = "enrolledLearning.default";
        }
        request.getSession().setAttribute("enrolledLearningActiveTab", activeTab);
        // Stored as sent; when the parameter is absent the value is null, which under the servlet
        // API removes the attribute.
        request.getSession().setAttribute("com.ibm.learning.portlet.TabIndexId", request.getParameter("selectedIndex"));
        return mapping.findForward("enrolledLearningSuccess");
        
    }

}
