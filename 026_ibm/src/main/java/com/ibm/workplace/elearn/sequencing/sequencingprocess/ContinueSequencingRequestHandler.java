package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequest;

import java.util.ListIterator;

/**
 * <code>ContinueSequencingRequestHandler</code> implements the <code>SequencingRequestHandler</code>
 * interface and is used to handle a Continue Request.
 * <p>
 * The <code>FlowTreeTraversalProcess</code> checks that the current <code>Activity</code> may be
 * traversed forward, then the <code>FlowActivitySequencingProcess</code> is used to find the next
 * deliverable <code>Activity</code> in the preorder traversal.
*/
public final class ContinueSequencingRequestHandler implements SequencingRequestHandler {

	private static final String CLASS_NAME = ContinueSequencingRequestHandler.class.getName();

	/**
	 * Processes the specified <code>SequencingRequest</code> and returns the resulting <code>DeliveryRequest</code>. 
	 * If there is an error in execution or nothing can be delivered a <code>SequencingException</code> will be thrown.
	 * <p>
	 * Perform Continue Sequencing Request
	 * + Validate continue request on the next activity using the preorder traversal.
	 * + Return <code>DeliveryRequest</code> specifying target <code>Activity</code>	 
	 * 
	 * @param request The <code>SequencingRequest</code> to process
	 * @returns The <code>DeliveryRequest</code>
	 * @throws SequencingException Thrown if the global state of the sequencing sessions and request are not valid
	 */
	public DeliveryRequest handleRequest(SequencingRequest request) throws SequencingException {

		LOGGER.entering(CLASS_NAME, "handleRequest");

		DeliveryRequest deliveryRequest = null;
		GlobalState globalState = request.getGlobalState();
		Activity currentActivity = globalState.getCurrentActivity();

		if (currentActivity == null)
			// can't continue at start of session
			throw new SequencingException(60);

		// The traversal check must pass first: it needs a flow-mode parent and rejects the move if
		// an action-4 rule on the current activity evaluates true.
		try {
			// execute 'continuous' traversal process
			FlowTreeTraversalProcess.execute(currentActivity, true);

			Activity resolvedActivity = null;
			// Delivers the first activity in preorder from the current one that validate accepts;
			// skipped activities and clusters are passed over.
			ListIterator iterator = globalState.getPreorderTreeIterator(currentActivity, true);
			while (iterator.hasNext()) {
				resolvedActivity = (Activity) iterator.next();
				if (FlowActivitySequencingProcess.validate(resolvedActivity, true)) {
					deliveryRequest = new DeliveryRequest(globalState, resolvedActivity);
					break;
				}
			}
		} catch (SequencingException sx) {
			// Every failure in this block, including 32 from the traversal check and 30 from an
			// action-2 rule, is reported as 60.
			throw new SequencingException(60);
		}

		// TEST: path from currentActivity can be traversed to next available active leaf
		if (deliveryRequest == null)
			throw new SequencingException(60);

		return deliveryRequest;
	}
}
