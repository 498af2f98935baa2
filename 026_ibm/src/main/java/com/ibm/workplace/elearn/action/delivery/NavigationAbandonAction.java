/*
 * Handles an abandon navigation request from the activity tools frame by running it through the
 * shared sequencing path and then returning the frame forward. A sequencing failure becomes an
 * error message rather than an exception.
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

public class NavigationAbandonAction extends NavigationAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // The frame forward is resolved before sequencing runs and is returned whether or not the
        // request succeeds.
        ActionForward returnForward = getActionForward(mapping, request, "frame");

        HttpDeliveryContext context = getDeliveryContext(request);
        FrameContext fcontext = getFrameContext(request);
        fcontext.setActionFrame("activityTools");

        try {
            // 90: abandon navigation request
            handleNavigationRequest(context, NavigationRequest.TYPE_ABANDON, null);
        } catch (SequencingException e) {
            // The error key is derived from both the request type and the failure's error type, so
            // each kind of abandon failure can map to its own message.
            addErrorMessage(context, context.getSequencingErrorKey(NavigationRequest.TYPE_ABANDON, e.getErrorType()));
        }

        return returnForward;
    }

}
