package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequest;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRule;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRuleHandler;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * <code>ChoiceSequencingRequestHandler</code> implements the <code>SequencingRequestHandler</code>
 * interface and is used to handle a Choice Request.
 * <p>
 * The target <code>Activity</code> is checked for being hidden from choice and for its parent
 * allowing choice. The path between the current <code>Activity</code> and the target is then
 * verified, and if the target is not a leaf, the <code>FlowActivitySequencingProcess</code> is used to
 * find the first deliverable <code>Activity</code> beneath it.
*/
public final class ChoiceSequencingRequestHandler implements SequencingRequestHandler {

	private static final String CLASS_NAME = ChoiceSequencingRequestHandler.class.getName();

	private static final boolean FORWARD_ONLY_AFFECTS_CHOICE = false;

	private static final boolean STOP_FORWARD_TRAVERSAL_AFFECTS_CHOICE = true;

	/**
	 * Processes the specified <code>SequencingRequest</code> and returns the resulting <code>DeliveryRequest</code>. 
	 * If there is an error in execution or the request cannot be satisfied a <code>SequencingException</code> will be thrown.
	 * <p>
	 * Perform a Choice Sequencing Request
	 * + Validate that target <code>Activity</code> is an available child 
	 * + Validate that target <code>Activity</code> is not hidden from choice
	 * + Validate that target <code>Activity's</code> parent is open to choice
	 * + Validate that direct path from current <code>Activity</code> to target <code>Activity</code> can be traversed
	 * + Return <code>DeliveryRequest</code> specifying target <code>Activity</code>, or the first
	 *   deliverable <code>Activity</code> beneath it	 
	 * 
	 * @param request The <code>SequencingRequest</code> to process
	 * @returns The <code>DeliveryRequest</code>
	 * @throws SequencingException Thrown if the global state of the sequencing session is not valid
	 * or if the specified <code>Activity</code> does not pass validation
	 */
	public DeliveryRequest handleRequest(SequencingRequest request) throws SequencingException {

		LOGGER.entering(CLASS_NAME, "handleRequest");

		DeliveryRequest deliveryRequest = null;
		GlobalState globalState = request.getGlobalState();
		Activity targetActivity = request.getTargetActivity();

		// TEST: must be non-null legal activity

		if (targetActivity == null)
			throw new SequencingException(0);

		// The null test above must stay first, since getParent is called on the target here.
		Activity parentActivity = targetActivity.getParent();

		// TEST: (#1) Validate that target is available child

		if (!isAvailableChild(targetActivity))
			throw new SequencingException(0);

		// TEST: (#2) Validate that target is not hidden and its parent is open to choice
		if (isHiddenFromChoice(targetActivity))
			throw new SequencingException(31);

		// The hidden-from-choice test runs first, so a hidden target fails with 31 even if its
		// parent also disallows choice. A target with no parent skips the choice-mode test.
		if (parentActivity != null) {
			if (!parentActivity.isControlModeChoice())
				throw new SequencingException(0);
		}
		// The path is verified before the leaf test, so a cluster target passes the same path
		// checks as a leaf.
		verifyDelivery(globalState, targetActivity);

		// if target is a leaf, then deliver it

		if (targetActivity.isLeafNode())
			deliveryRequest = new DeliveryRequest(globalState, targetActivity);
		else {
			// Walks preorder from the target and delivers the first activity that validate
			// accepts: a leaf that no action-1 rule skips.
			try {
				Activity resolvedActivity = null;
				ListIterator iterator = globalState.getPreorderTreeIterator(targetActivity, true);
				while (iterator.hasNext()) {
					resolvedActivity = (Activity) iterator.next();
					if (FlowActivitySequencingProcess.validate(resolvedActivity, true)) {
						deliveryRequest = new DeliveryRequest(globalState, resolvedActivity);
						break;
					}
				}
			} catch (SequencingException sx) {
				// Any failure while resolving, such as a non-flow parent, an action-2 rule or a
				// limit condition, is reported as 60, and its own code is dropped.
				throw new SequencingException(60);
			}
			// TEST: direct path from targetActivity can be traversed to next available active leaf
			if (deliveryRequest == null)
				throw new SequencingException(60);
		}

		return deliveryRequest;
	}

	/**
	 * Determines whether the specified <code>Activity</code> is an available child of its parent.
	 * 
	 * @param activity The <code>Actvitity</code> to verify
	 * @return Always true
	 */
	private static boolean isAvailableChild(Activity activity) {
		return (true);
	}

	/**
	 * Determines whether the specified <code>Activity</code> is in a forward path traversal or not.
	 * 
	 * @param globalState The <code>GlobalState</code> containing the preorder traversal of the tree
	 * @param activity The target <code>Activity</code> representing the traversal destination
	 * @return True if the traversal is forward, false if it is in the backward direction.
	 */
	private static boolean isForwardTraversal(GlobalState globalState, Activity activity) {
		// Defaults to forward, which is also the result when there is no current activity or
		// neither activity is met. Example: preorder A, B, C with current B; target C gives
		// forward, target A gives backward.
		boolean isForwardTraversal = true;
		Activity traversedActivity;
		Activity currentActivity = globalState.getCurrentActivity();
		if (currentActivity != null) {
			Iterator iterator = globalState.getPreorderTreeIterator(null, true);
			while (iterator.hasNext()) {
				traversedActivity = (Activity) iterator.next();
				if (traversedActivity.equals(currentActivity)) {
					// current activity comes first, so the target lies ahead
					isForwardTraversal = true;
					break;
				}
				if (traversedActivity.equals(activity)) {
					// target comes first, so we must be traversing backward
					isForwardTraversal = false;
					break;
				}
			}
		}
		return isForwardTraversal;
	}

	/**
	 * Determines whether the specified <code>Activity</code> is hidden from choice
	 * 
	 * @param activity The <code>Activity</code> to verify
	 * @return True if the specified <code>Activity</code> is hidden from choice, false otherwise
	 */
	private static boolean isHiddenFromChoice(Activity activity) {

		boolean isHiddenFromChoice = false;

		List sequencingRules = activity.getSequencingRules();
		if (sequencingRules != null) {
			Iterator iterator = sequencingRules.iterator();
			SequencingRule rule;
			// Stops at the first action-3 rule that evaluates true. A null or empty rule list
			// means not hidden.
			while (!isHiddenFromChoice && iterator.hasNext()) {
				rule = (SequencingRule) iterator.next();
				if (rule.getAction() == 3)
					isHiddenFromChoice = SequencingRuleHandler.evaluate(rule, activity);
			}
		}

		return isHiddenFromChoice;
	}

	/**
	 * Given a backward traversal, this determines whether the specified <code>Activity</code> can be delivered
	 * by checking each <code>Activity</code> on its activity path.
	 * 
	 * @param globalState The <code>GlobalState</code> containing the activity tree
	 * @param activity The <code>Activity</code> that will be passed to subsequent delivery processes
	 * @throws SequencingException Thrown if an <code>Activity</code> on the path cannot be delivered
	 */
	private static void verifyBackwardTarget(GlobalState globalState, Activity activity) throws SequencingException {

		Activity resolvedActivity;
		// Backward movement checks each activity on the path with CheckActivityProcess only;
		// action-4 rules are not consulted.
		List activityList = globalState.getActivityPath(activity);

		ListIterator iterator = activityList.listIterator();

		while (iterator.hasNext()) {
			resolvedActivity = (Activity) iterator.next();
			CheckActivityProcess.execute(resolvedActivity);
		}
	}

	/**
	 * Determines whether the specified <code>Activity</code> can be delivered. This is determined given the
	 * traversal direction, forward or backward.
	 * 
	 * @param globalState The <code>GlobalState</code> containing the preorder traversal of the tree
	 * @param activity The <code>Activity</code> to verify can be delivered
	 * @throws SequencingException Thrown if the specified <code>Activity</code> cannot be delivered
	 */
	private static void verifyDelivery(GlobalState globalState, Activity activity) throws SequencingException {

		Activity parentActivity;
		Activity currentParentActivity;
		Activity currentActivity = globalState.getCurrentActivity();
		// With no current activity, the root serves as the starting point.
		if (currentActivity == null)
			currentActivity = globalState.getRootActivity();

		// Selecting the current activity again checks only that activity, not its path.
		if (activity.equals(currentActivity)) {
			CheckActivityProcess.execute(activity);
		} else {

			parentActivity = activity.getParent();
			currentParentActivity = currentActivity.getParent();

			// Siblings under the same non-null parent get their direction from preorder position.
			// A root current activity falls to the common-ancestor branch.
			if (currentParentActivity != null && currentParentActivity.equals(parentActivity)) {
				if (isForwardTraversal(globalState, activity))
					verifyForwardTarget(globalState, activity);
				else
					verifyBackwardTarget(globalState, activity);
			} else {
				Activity commonAncestor = globalState.getCommonAncestor(activity, currentActivity);

				// Handle case when common ancestor equals activity, not the ancestor's sibling.
				if (commonAncestor != null) {

					// If the current activity is the ancestor, the target lies below it and so
					// later in preorder: forward. If the target is the ancestor, it comes earlier:
					// backward. Otherwise preorder position decides.
					if (commonAncestor.equals(currentActivity))
						verifyForwardTarget(globalState, activity);
					else if (commonAncestor.equals(activity))
						verifyBackwardTarget(globalState, activity);
					else if (isForwardTraversal(globalState, activity))
						verifyForwardTarget(globalState, activity);
					else
						verifyBackwardTarget(globalState, activity);
				}
			}
		}
	}

	/**
	 * Given a forward traversal, this determines whether the specified <code>Activity</code> can be delivered. 
	 * <p>
	 * This is determined using the following process:
	 * <ol>
	 * <li>Let C equal the current activity
	 * <li>Let N equal the targeted activity
	 * <li>Perform a Preorder Tree Traversal beginning with C until N is reached
	 * <li>If a Rule of an activity traversed along the way has action 4 and evaluates TRUE, fail
	 * <li>Check each activity on the activity path of N
	 * </ol>
	 * 
	 * @param globalState The <code>GlobalState</code> containing the preorder traversal of the tree
	 * @param activity The <code>Activity</code> that will be passed to subsequent delivery processes
	 * @throws SequencingException Thrown if the targeted <code>Activity</code> cannot be delivered
	 */
	private static void verifyForwardTarget(GlobalState globalState, Activity activity) throws SequencingException {
		Activity resolvedActivity;
		Activity currentActivity = globalState.getCurrentActivity();

		// This uses the session's own current activity, not the root that verifyDelivery
		// substitutes; if it is null the loop below is skipped and only the path is checked.
		ListIterator iterator = globalState.getPreorderTreeIterator(currentActivity, true);
		// Action-4 rules are checked on each activity from the current one up to, but not
		// including, the target. If the target is never reached, the walk ends with the traversal.
		while (currentActivity != null && !currentActivity.equals(activity)) {
			List sequencingRules = currentActivity.getSequencingRules();
			if (sequencingRules != null) {
				Iterator rulesIter = sequencingRules.iterator();
				SequencingRule rule;
				while (rulesIter.hasNext()) {
					rule = (SequencingRule) rulesIter.next();
					if (rule.getAction() == 4) {
						if (SequencingRuleHandler.evaluate(rule, currentActivity)) {
							throw new SequencingException(32);
						}
					}
				}
			}
			if (iterator.hasNext())
				currentActivity = (Activity) iterator.next();
			else
				currentActivity = null;
		}

		// Afterwards every activity on the target's path must also pass CheckActivityProcess.
		List activityList = globalState.getActivityPath(activity);

		iterator = activityList.listIterator();

		while (iterator.hasNext()) {
			resolvedActivity = (Activity) iterator.next();
			CheckActivityProcess.execute(resolvedActivity);
		}
	}
}
