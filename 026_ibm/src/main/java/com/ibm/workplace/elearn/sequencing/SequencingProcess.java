package com.ibm.workplace.elearn.sequencing;

import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequest;
import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequestProcess;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequest;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequestProcess;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitResponse;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequest;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequestProcess;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationResponse;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequestProcess;

import java.util.logging.Logger;

/**
 * This class represents the SeqPro sequencing processes.
 * The class exposes the external interface for the sequencing processes.
 * An external caller is responsible for providing the global state.
 *
 */
public final class SequencingProcess {

	/**
	 * The class name.
	 */
	private static final String CLASS_NAME = SequencingProcess.class.getName();

	/**
	 * The method name for the handleRequest method.
	 */
	private static final String METHOD_HANDLE_REQUEST = "handleRequest";

	/**
	 * The trace.
	 */
	private static Logger s_logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Creates a SequencingProcess.
	 */
	private SequencingProcess() {
	}
 
	/**
	 * Handles the specified navigation request.
	 *
	 * @param inSequencingContext The sequencing context.
	 * @param inNavigationRequest The navigation request.
	 * @return The delivery activity.
	 *
	 * @exception SequencingException A sequencing error has occurred.
	 */
	public static Activity handleRequest(SequencingContext inSequencingContext, NavigationRequest inNavigationRequest) throws SequencingException {
		// A null navigation request throws NullPointerException here, before the entry trace is
		// written.
		s_logger.finer(inNavigationRequest.toString());
		s_logger.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

		Activity deliverActivity = null;

		// The navigation request process returns a sequencing or exit request.
		NavigationResponse navigationResponse = NavigationRequestProcess.handleRequest(inNavigationRequest);
		// A null navigation response means nothing is exited or delivered, and null is returned.
		if (navigationResponse != null) {
			
			s_logger.finer(navigationResponse.toString());
			
			// A response can hold both an exit request and a sequencing request. All exits run
			// first, then the sequencing request.
			ExitRequest currentExitRequest = navigationResponse.getExitRequest();
			SequencingRequest newSeqRequest = navigationResponse.getSequencingRequest();

			// This loop handles the nested exit (retry) requests.
			while (currentExitRequest != null) {
				// The exit request process may return a follow-up
				// sequencing request or another exit request.
				ExitResponse exitResponse = null;
				// The finally block runs even when the exit process throws. The exit-succeeded
				// flag is then still set if the current activity has already become inactive.
				try {
					exitResponse = ExitRequestProcess.handleRequest(inSequencingContext, currentExitRequest);
				} finally {
					// If the current activity is not defined or inactive then the previous activity has completed.
					Activity currentActivity = inNavigationRequest.getGlobalState().getCurrentActivity();
					if ((currentActivity == null) || !currentActivity.isActive()) {
						inNavigationRequest.setExitSucceeded(true);
					}
				}
				if (exitResponse != null) {
					
					s_logger.finer(exitResponse.toString());

					// Check if a new sequencing request is available.
					if (exitResponse.getSequencingRequest() != null) {
						// The last non-null sequencing request wins. An exit response without one
						// keeps the request found earlier.
						newSeqRequest = exitResponse.getSequencingRequest();
					}
					currentExitRequest = exitResponse.getExitRequest();
				} else {
					// A null exit response ends the loop.
					currentExitRequest = null;
				}
			}
	
			// Get the delivery request from the sequencing request process.
			if (newSeqRequest != null) {
				// The sequencing request process returns a delivery request.
				DeliveryRequest deliveryRequest = SequencingRequestProcess.handleRequest(newSeqRequest);
				// A null delivery request leaves deliverActivity null, so the caller gets no
				// activity.
				if (deliveryRequest != null) {
					s_logger.finer(deliveryRequest.toString());
					deliverActivity = DeliveryRequestProcess.handleRequest(deliveryRequest);
				}
			}
		}

		// Null unless a delivery request was produced and handled. Failures throw instead of
		// returning null.
		return deliverActivity;
	}
}
