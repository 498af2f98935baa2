package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequest;

/**
 * <code>ExitSequencingRequestHandler</code> handles an exit sequencing request. It only checks
 * that the current <code>Activity</code> is no longer active and delivers nothing.
 */
public final class ExitSequencingRequestHandler implements SequencingRequestHandler {

	private static final String CLASS_NAME = ExitSequencingRequestHandler.class.getName();

	/**
	 * 
	 * @param request
	 * @returns null DeliveryRequest
	 * @throws SequencingException Thrown if there is no current <code>Activity</code> or it is still active
	 */
	public DeliveryRequest handleRequest(SequencingRequest request) throws SequencingException {

		LOGGER.entering(CLASS_NAME, "handleRequest");

		// TEST: valid that activity is inactive, just don't deliver
		Activity currentActivity = request.getGlobalState().getCurrentActivity();
		// Returns null only when a current activity exists and is no longer active. A missing
		// current activity, or one still active, fails with 0. Success produces no delivery
		// request.
		if (currentActivity != null && !currentActivity.isActive())
			return null;
		else
			throw new SequencingException(0);
	}
}
