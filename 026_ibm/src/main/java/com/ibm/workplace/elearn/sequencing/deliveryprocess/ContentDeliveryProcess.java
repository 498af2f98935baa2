package com.ibm.workplace.elearn.sequencing.deliveryprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.exitprocess.CompletionProcess;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Logger;

/**
 * This class represents the content delivery process.
 *
 */
public final class ContentDeliveryProcess {

	/**
	 * The class name.
	 */
	private static final String CLASS_NAME = ContentDeliveryProcess.class.getName();

	/**
	 * The method name for the handleRequest method.
	 */
	private static final String METHOD_HANDLE_REQUEST = "handleRequest";

	/**
	 * The trace.
	 */
	private static Logger s_logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Handles the delivery request and sets the current activity.
	 *
	 * @param inDeliveryRequest The delivery request.
	 *
	 * @exception SequencingException A sequencing error has occurred.
	 */
	public static void handleRequest(DeliveryRequest inDeliveryRequest) throws SequencingException {
		s_logger.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

		Activity deliveryActivity = inDeliveryRequest.getTargetActivity();
		GlobalState globalState = inDeliveryRequest.getGlobalState();

		Activity current = globalState.getCurrentActivity();
		// With no current activity nothing is terminated, and every inactive activity on the
		// delivery path is started.
		if (current != null) {
			// Get the common ancestor for the start activity and the delivery activity.
			Activity commonAncestorActivity = globalState.getCommonAncestor(current, deliveryActivity);
      
			// Terminate active activities from the start activity up to the (excluding) common ancestor activity.
			List ancestors = globalState.getActivityPath(current);
			Iterator itr = ancestors.iterator();
			while (itr.hasNext()) {
				Activity ancestor = (Activity)itr.next();
				// The path runs from the activity up to the root. Stopping at the common ancestor
				// keeps it and everything above it active.
				if (ancestor.equals(commonAncestorActivity)) {
					break;
				}
				// The current activity itself is skipped, so only its ancestors below the common
				// ancestor are completed here.
				if (!ancestor.equals(current)) {
					CompletionProcess.handleCompletion(ancestor, false);
				}
			}
		}
		
		// Start active activities from the common ancestor activity (excluding) down to the
		// delivery leaf activity.
		List descendants = globalState.getActivityPath(deliveryActivity);
		// Walking backwards from the root end starts parents before children. Activities that are
		// already active, including the common ancestor, get no new attempt.
		ListIterator itr = descendants.listIterator(descendants.size());
		while (itr.hasPrevious()) {
			Activity active = (Activity)itr.previous();
			if (!active.isActive()) {
				// An untracked activity is marked active without beginning an attempt.
				if (active.isTracked()) {
					active.beginAttempt();
				}
				active.setActive(true);
			}
		}

		// Set the current activity.
		globalState.setCurrentActivity(deliveryActivity);
	}
}
