package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/**
 * Handles the <i>start</i> navigation request.
 */
public final class StartNavigationRequestHandler implements NavigationRequestHandler {
	private static final String CLASS_NAME = StartNavigationRequestHandler.class.getName();

    /**
     * Validates the navigation request against the specifications defined in the SCORM
     * specification. If the validation succeeds, then this method returns a complete response to
     * the navigation request.
     * 
     * @param aRequest a navigation request.
     * @return a NavigationResponse object with two parts: the response to the exit part of the
     *            navigation request; and the request to the sequencing process that corresponds to
     *            the sequencing part of the navigation request.
     * @exception SequencingException, its getCode() returns an error code indicating what specific
     *                error occured.
     */
    public NavigationResponse handleRequest(NavigationRequest aRequest)
            throws SequencingException {
		LOGGER.entering(CLASS_NAME, "handleRequest");
        // VALIDATE
        GlobalState globalState = aRequest.getGlobalState();
        Activity currentActivity = globalState.getCurrentActivity();
        // Start is valid only before any activity has become current. With a current activity, the
        // request fails with code 0 instead of restarting.
        if (currentActivity != null) {
            // Because no activity is current on success, there is nothing to exit, so the response
            // carries a null exit part.
            throw new SequencingException(0);
        }
        // Construct Sequencing Request as follows:
        // [Sequencing Action: Start (10)]
        SequencingRequest sequencingRequest = new SequencingRequest(globalState,
                10);
        // Build Navigation Response with Sequencing Request.
        return new NavigationResponse(null, sequencingRequest);
    }
}
