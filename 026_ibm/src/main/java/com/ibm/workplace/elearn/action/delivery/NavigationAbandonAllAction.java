/*
 * Handles an abandon-all navigation request for the delivery frameset by running it through the
 * shared sequencing path and then forwarding to "success".
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NavigationAbandonAllAction extends NavigationAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        HttpDeliveryContext context = getDeliveryContext(request);
        FrameContext fcontext = getFrameContext(request);

        fcontext.setActionFrame("delivery");

        try {
            // 100: abandon-all navigation request
            handleNavigationRequest(context, NavigationRequest.TYPE_ABANDON_ALL, null);
        } catch (SequencingException e) {
            // Failure is reported as an error message keyed by request type and error type; the
            // forward is still "success", so the page shows the message instead of failing.
            addErrorMessage(context, context.getSequencingErrorKey(NavigationRequest.TYPE_ABANDON_ALL, e.getErrorType()));
        }

        return mapping.findForward("success");
    }

}
