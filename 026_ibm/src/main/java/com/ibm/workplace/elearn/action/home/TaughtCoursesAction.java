/*
 * Looks up the instructor record for the signed-in user and, when one exists, puts a paged list of
 * course info from that instructor's assignments on the request as "taughtCourses", in the
 * request's language. A permission failure is stored on the request as "permissionException"
 * instead of being thrown. In each case the nav key is set and the "success" forward is returned.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TaughtCoursesAction extends LMSAction
{
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        //get the modules
        ResourceModule resMod = (ResourceModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.ResourceModule");
        User user = JspUtil.getUser(request);
        PageIterator pageIterator = null;

        try
        {
            InstructorBean instructor = resMod.findInstructorByUserOid(user.getOid());
            // A user with no instructor record gets no "taughtCourses" attribute at all, so the
            // page finds it absent rather than empty.
            if (instructor != null)
            {
                pageIterator = resMod.findCourseInfoFromInstAssignment(instructor.getOid(), JspUtil
                        .getLanguageAsString(request));
                JspUtil.initializePageIterator(request, pageIterator, true);
                // Page numbers start at 0 here, so this loads the first page once pagination has
                // been set up from the request.
                pageIterator.getPageByNumber(0);
                request.setAttribute("taughtCourses", pageIterator);
            }
        }
        catch (MethodCheckException ex)
        {
            // Catching here lets the page still render, with the error available to it, instead of
            // failing the whole request.
            request.setAttribute("permissionException", ex);
        }

        request.setAttribute("nav", "studenthome.taughtCourses");

        return mapping.findForward("success");
    }

}
