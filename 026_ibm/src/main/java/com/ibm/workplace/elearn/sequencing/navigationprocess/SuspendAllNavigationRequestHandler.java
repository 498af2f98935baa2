package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequest;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/**
 * Handles the <i>suspend All</i> navigation request. 
 */
public final class SuspendAllNavigationRequestHandler implements NavigationRequestHandler {
	private static final String CLASS_NAME = SuspendAllNavigationRequestHandler.class.getName();

    /**
     * Validates the navigation request against the specifications defined in the SCORM
     * specification. If the validation succeeds, then this method returns a complete response to
     * the navigation request.  
     * 
     * @param aRequest A navigation request.
     * @return Navigation response with two parts: the response to the exit part of the navigation
     *            request; and the request to the sequencing process that corresponds to the
     *            sequencing part of the navigation request. Never returns <code>null</code>.
     * @exception SequencingException Thrown if the navigation request is found to be invalid. The
     *                SequencingException's get code indicates the specific error.
     */
    public NavigationResponse handleRequest(NavigationRequest aRequest)
            throws SequencingException {
		LOGGER.entering(CLASS_NAME, "handleRequest");
        // This request is valid at all times, for example, even though there is no current Activity
        // [Exit Action: Suspend All (30)]
        GlobalState globalState = aRequest.getGlobalState();
        // Unlike the other handlers, nothing is checked and nothing throws here. The exit request
        // is always built, so the response never has a null exit part.
        ExitRequest exitRequest = new ExitRequest(globalState, 30);
        // Construct Sequencing Request as follows:
        // [Sequencing Action: None (70)]
        SequencingRequest sequencingRequest = new SequencingRequest(globalState,
                70);
        // Build Navigation Response with both Exit Request and Sequencing Request.
        return new NavigationResponse(exitRequest, sequencingRequest);
    }
}
