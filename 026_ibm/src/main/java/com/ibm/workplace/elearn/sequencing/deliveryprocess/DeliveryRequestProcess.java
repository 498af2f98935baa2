package com.ibm.workplace.elearn.sequencing.deliveryprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditionsProcess;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * This class represents the delivery request process.
 *
 */
public final class DeliveryRequestProcess {

	/** 
	 * The class name. 
	 */
	private static final String CLASS_NAME = DeliveryRequestProcess.class.getName();
	
	/** 
	 * The method name for the handleRequest method.
	 */
	private static final String METHOD_HANDLE_REQUEST = "handleRequest";

	/**
	 * The trace.
	 */
	private static Logger s_logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Creates a DeliveryRequestProcess.
	 */
	private DeliveryRequestProcess() {
	}

	/**
	 * Handles the specified delivery request.
	 *
	 * @param inDeliveryRequest The delivery request.
	 * @return The delivery activity.
	 *
	 * @exception SequencingException A sequencing error has occurred.
	 */
	public static Activity handleRequest(DeliveryRequest inDeliveryRequest) throws SequencingException {
		s_logger.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

		Activity currentDeliveryActivity = null;

		// Verify that there is no current delivery activity.
		GlobalState globalState = inDeliveryRequest.getGlobalState();
		Activity currentActivity = globalState.getCurrentActivity();
		// An inactive current activity is accepted because it has already been exited. An active
		// one is rejected with the generic ERROR_UNDEFINED code.
		if ((currentActivity != null) && currentActivity.isActive()) {
			throw new SequencingException(SequencingException.ERROR_UNDEFINED);
		}

		// Walk through the activity path from the delivery activity up to the root activity.
		Activity deliveryActivity = inDeliveryRequest.getTargetActivity();
		List deliveryPath = globalState.getActivityPath(deliveryActivity);
		Iterator itr = deliveryPath.iterator();
		// Every activity from the target up to the root is checked, disabled rules before limit
		// conditions. The first failure throws before any content is delivered or any state
		// changes.
		while (itr.hasNext()) {
			// Execute the "disabled" sequencing rules.
			Activity activity = (Activity)itr.next();
			SequencingRulesProcess.execute(activity);
			
			// Execute the limit conditions.
			LimitConditionsProcess.execute(activity);
		}

	    // Deliver the content for the delivery activity.
		ContentDeliveryProcess.handleRequest(inDeliveryRequest);

		// Set the current delivery activity.
		currentDeliveryActivity = deliveryActivity;

		// Always the target activity on success. Every failure path throws instead.
		return currentDeliveryActivity;
	}
}
