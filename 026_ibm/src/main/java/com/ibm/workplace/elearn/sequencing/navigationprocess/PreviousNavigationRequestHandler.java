package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequest;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/**
 * Handles the <i>previous</i> navigation request.
 */
public final class PreviousNavigationRequestHandler implements NavigationRequestHandler {
    private static final String CLASS_NAME = PreviousNavigationRequestHandler.class.getName();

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
	public NavigationResponse handleRequest(NavigationRequest aRequest) throws SequencingException {
		LOGGER.entering(CLASS_NAME, "handleRequest");
		ExitRequest exitRequest = null;
		GlobalState globalState = aRequest.getGlobalState();
		Activity currentActivity = globalState.getCurrentActivity();
		Activity parent = currentActivity.getParent();
		// A previous request needs a parent whose control mode allows flow and does not forbid
		// backward moves. A root activity has no parent, so it always fails here with code 0.
		if ((parent == null) || !parent.isControlModeFlow() || parent.isControlModeForwardOnly()) {
			throw new SequencingException(0);
		}

		// If Current Activity is currently active then build Exit Request as follows:
		// [Exit Action: Exit (10)]
		if (currentActivity.isActive()) {
			// Only an active current activity is exited first. Otherwise the exit part of the
			// response stays null and only the sequencing request is passed on.
			exitRequest = new ExitRequest(globalState, 10);
		}

		// Construct Sequencing Request as follows:
		// [Sequencing Action: Previous (40)]
		SequencingRequest sequencingRequest = new SequencingRequest(globalState, 40);

		// Build Navigation Response with both Exit Request and Sequencing Request.
		return new NavigationResponse(exitRequest, sequencingRequest);
	}
}
