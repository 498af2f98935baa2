package com.ibm.workplace.elearn.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A generic action class that is used for popups. It forwards to the
 * 'popupContainer' forward of the mapping under the name 'success'.
 */
public final class PopupAction extends LMSAction
{

    /**
     * Overrides superclass method: See {@link LMSAction#doPerform}
     */
    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException
    {
        ActionForward popupContainer = mapping.findForward("popupContainer");

        /*
         * create a new ActionForward obj with the same path so its name
         * can be 'success' instead of 'popupContainer'
         */
        ActionForward success = new ActionForward(popupContainer.getPath(), popupContainer.getRedirect());
        success.setName("success");
        return success;
    }
}
