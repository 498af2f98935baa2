/*
 * Chooses which tab the enrolled-learning view opens on and stores that choice in the HTTP session
 * under "enrolledLearningActiveTab". It then returns the "enrolledLearningSuccess" forward.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.learning.portal.util.JspService;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitEnrolledLearningAction extends Action implements MyLearningConst {
    private static final Logger LOGGER = Logger.getLogger(InitEnrolledLearningAction.class.getName());

    public InitEnrolledLearningAction() {
        super();
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        // Permissions are tested in priority order: enrolled courses, then curriculums, then
        // certificates. The first one granted picks the tab. For example, a user with curriculum
        // and certificate rights but no enrolled-course right gets "enrolledCurriculums".
        if (JspService.getInstance().getPermission("Home_Enrolled_Courses", "true")) {
            request.getSession().setAttribute("enrolledLearningActiveTab","enrolledLearning.default");
        } else if (JspService.getInstance().getPermission("Home_Curriculums", "true")) {
            request.getSession().setAttribute("enrolledLearningActiveTab","enrolledCurriculums");
        } else if (JspService.getInstance().getPermission("Home_Certificates", "true")) {
            request.getSession().setAttribute("enrolledLearningActiveTab","enrolledCertificates");
        }
        // The same forward is returned on every branch. If none of the three permissions is
        // granted, the session attribute is not written and keeps whatever value an earlier
        // request left.
        return mapping.findForward("enrolledLearningSuccess");
    }
}
