package com.ibm.workplace.elearn.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Forwards to the path given in the 'path' request attribute or, if absent,
 * the 'path' request parameter, when it is an action or page of this
 * application outside WEB-INF and META-INF; else, or with no path, to the
 * error page.
 */
public final class SSLTransitionAction extends LMSAction
{

    /**
     * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(ActionMapping,
     *      ActionForm, HttpServletRequest, HttpServletResponse)
     */
    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException
    {
        String path = (String) request.getAttribute("path");
        if (path == null)
        {
            path = request.getParameter("path");
        }
        if (path == null || !path.matches("(?i)(?!/(web|meta)-inf/)(/[\\w-]+)+\\.(do|jsp)(\\?.*)?"))
        {
            return mapping.findForward(FORWARD_ERROR_PAGE);
        }

        String name = "SSLForward";
        ActionForward actionForward = new ActionForward(path, false);
        actionForward.setName(name);

        return actionForward;
    }
}
