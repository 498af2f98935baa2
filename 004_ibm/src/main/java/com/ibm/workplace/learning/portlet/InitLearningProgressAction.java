/*
 * Chooses which tab the learning-plan view opens on and stores it in the session under
 * "myLearningPlanActiveTab". It then returns the "learningProgressSuccess" forward.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.learning.portal.util.JspService;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitLearningProgressAction extends Action implements MyLearningConst {
    public InitLearningProgressAction() {
        super();
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        // Progress takes priority over completed courses. A user holding both permissions gets
        // "learningProgress.default".
        if (JspService.getInstance().getPermission("Home_Progress", "true")) {
            request.getSession().setAttribute("myLearningPlanActiveTab","learningProgress.default");
        } else if (JspService.getInstance().getPermission("Home_Completed_Courses", "true")) {
            request.getSession().setAttribute("myLearningPlanActiveTab","completedLearning");
        }
        // This forward is reached even when neither permission is granted. In that case any
        // previously stored tab value stays in the session.
        return mapping.findForward("learningProgressSuccess");
    }

}
