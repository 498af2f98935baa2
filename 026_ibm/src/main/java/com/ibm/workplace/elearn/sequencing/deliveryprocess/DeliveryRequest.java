package com.ibm.workplace.elearn.sequencing.deliveryprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;

/**
 * This class represents the delivery request.
 *
 */
public final class DeliveryRequest {

	/** The class name. */
	private static final String CLASS_NAME = DeliveryRequest.class.getName();

	/** The global state. */
	private GlobalState mGlobalState = null;

	/** The target activity. */
	private Activity mTargetActivity = null;

	/**
	 * Creates a DeliveryRequest.
	 *
	 * @param inGlobalState The global state.
	 * @param inTargetActivity The target activity.
	 */
	public DeliveryRequest(GlobalState inGlobalState, Activity inTargetActivity) {
		// References are stored as given with no null checks. A null global state fails once the
		// delivery process reads it.
		mGlobalState = inGlobalState;
		mTargetActivity = inTargetActivity;
	}

	/**
	 * Gets the global state.
	 *
	 * @return The global state.
	 */
	public GlobalState getGlobalState() {
		return mGlobalState;
	}

	/**
	 * Gets the target activity.
	 *
	 * @return The target activity.
	 */
	public Activity getTargetActivity() {
		return mTargetActivity;
	}

	/**
	 * Creates a formatted string representation for this delivery request.
	 *
	 * @return The string representation.
	 */
	public String toString() {
		// Only the target activity is shown. A null target prints as "null".
		return CLASS_NAME + "(" + mTargetActivity + ")";
	}
}
