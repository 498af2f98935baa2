/*
 * Creates the session-wide Wizard on the first request and refreshes its switcher views from
 * PortletUtil on each call, then forwards to the main view.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.workplace.util.logging.Log;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitAction extends Action  implements MyLearningConst {

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        try {
            HttpSession session = request.getSession();
            Wizard wizard = (Wizard) session.getAttribute("wizard");
            // Created once per session and reused; later calls only replace the "switcherViews"
            // entry.
            if (wizard == null) {
                wizard = new Wizard();
                session.setAttribute("wizard", wizard);
            }
            
            wizard.put("switcherViews", PortletUtil.getSwitcherViews(request));
            
        }
        catch (Throwable ex) {
            // Any failure is logged without its details, and the forward below still happens, so
            // the view opens even when setup fails.
            Log.get(PortletUtil.class).error("err_init_portlet_view_failed", "Stop");
        }

        return mapping.findForward("myLearningSuccess");

    }

}
