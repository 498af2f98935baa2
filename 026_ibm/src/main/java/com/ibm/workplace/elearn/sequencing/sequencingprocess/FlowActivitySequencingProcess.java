package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditionsProcess;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRule;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRuleHandler;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * <code>FlowActivitySequencingProcess</code> is invoked to determine whether the specified <code>Activity</code>
 * can be marked for delivery.
 * The parent must be in flow control mode. An <code>Activity</code> with a sequencing rule of action 1
 * that evaluates TRUE is passed over; otherwise a rule of action 2 that evaluates TRUE stops the traversal.
 * <p>
 * The FlowActivitySequencingProcess is invoked by the Choice and Continue sequencing requests. 
 */
/* package */
class FlowActivitySequencingProcess {

	private static final String CLASS_NAME = FlowActivitySequencingProcess.class.getName();

	private static final String METHOD_VALIDATE = "validate";

	private static Logger s_logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Private constructor, this is a utility class.
	 */
	private FlowActivitySequencingProcess() {
	}

	/**
	 * Validate the specified <code>Activity</code> can be considered for delivery.
	 * 
	 * @param activityToCheck an <code>Activity</code>
	 * @param isForwardTraversal a boolean indicating whether the traversal is in the forward direction
	 * @return an boolean indicating whether the specified <code>Activity</code> can
	 * be considered for delivery 
	 * @throws SequencingException 
	 */
	protected static boolean validate(Activity activityToCheck, boolean isForwardTraversal) throws SequencingException {

		s_logger.entering(CLASS_NAME, METHOD_VALIDATE);

		// Starts true and becomes false when an action-1 rule skips the activity or when it is not
		// a leaf.
		boolean isActivityTheTarget = true;

		// parents must be FLOW to sequence through their children
		Activity parentActivity = activityToCheck.getParent();
		// A non-flow parent throws rather than returning false, so the caller's whole traversal
		// stops here.
		if (parentActivity != null) {
			if (!parentActivity.isControlModeFlow())
				throw new SequencingException(0);
		}

		// CHECK SequencingRules
		List sequencingRules = activityToCheck.getSequencingRules();
		if (sequencingRules != null) {
			Iterator iterator = sequencingRules.iterator();
			SequencingRule rule;
			// Stops at the first action-1 rule that evaluates true. The activity is then skipped,
			// and neither action-2 rules nor limit conditions are checked.
			while (isActivityTheTarget && iterator.hasNext()) {
				rule = (SequencingRule) iterator.next();
				if (rule.getAction() == 1) {
					if (SequencingRuleHandler.evaluate(rule, activityToCheck))
						isActivityTheTarget = false;
				}
			}
			if (isActivityTheTarget) {
				// A second pass over the whole list, so action-2 rules count even when they come
				// before an action-1 rule.
				Iterator iter = sequencingRules.iterator();
				while (iter.hasNext()) {
					rule = (SequencingRule) iter.next();
					if (rule.getAction() == 2) {
						if (SequencingRuleHandler.evaluate(rule, activityToCheck))
							throw new SequencingException(30);
					}
				}
			}
		}

		// Limit conditions apply to clusters as well, so a failing cluster throws before the leaf
		// test could return false.
		if (isActivityTheTarget)
			LimitConditionsProcess.execute(activityToCheck);

		if (isActivityTheTarget)
			isActivityTheTarget = activityToCheck.isLeafNode();

		return (isActivityTheTarget);
	}
}
