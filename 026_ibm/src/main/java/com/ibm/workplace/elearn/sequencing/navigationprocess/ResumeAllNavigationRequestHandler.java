package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/**
 * Handles the <i>resume All</i> navigation request.
 */
public final class ResumeAllNavigationRequestHandler implements NavigationRequestHandler {
	private static final String CLASS_NAME = ResumeAllNavigationRequestHandler.class.getName();

    /**
     * Validates the navigation request against the specifications defined in the SCORM
     * specification. If the validation succeeds, then this method returns a complete response to
     * the navigation request.
     * 
     * @param aRequest A navigation request.
     * @return Navigation response with two parts: the response to the exit part of the navigation
     *            request; and the request to the sequencing process that corresponds to the
     *            sequencing part of the navigation request.
     * @exception SequencingException Thrown if navigation request is found to be invalid.
     *                SequencingException's get code indicates the specific error.
     */
    public NavigationResponse handleRequest(NavigationRequest aRequest)
            throws SequencingException {
		LOGGER.entering(CLASS_NAME, "handleRequest");
        // VALIDATE
        GlobalState globalState = aRequest.getGlobalState();
        Activity currentActivity = globalState.getCurrentActivity();
        // Resume All is valid only when no activity is current. Any current activity rejects the
        // request with code 0 before a sequencing request is built.
        if (currentActivity != null) {
            // Because nothing is current, the response below never carries an exit part.
            throw new SequencingException(0);
        }
        // Construct Sequencing Request as follows:
        // [Sequencing Action: Resume All (20)]
        SequencingRequest sequencingRequest = new SequencingRequest(globalState,
                20);
        // Build Navigation Response with Sequencing Request.
        return new NavigationResponse(null, sequencingRequest);
    }
}
