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
* <code>ChoiceActivitySequenceProcess</code> is used to verify that the <code>Activity</code> 
* is able to be delivered. The limit conditions of the <code>Activity</code> are checked first,
* then its sequencing rules are evaluated. A rule with action 2 that evaluates <code>true</code>
* denies the request; on a forward traversal, a rule with action 2 or 4 that evaluates
* <code>true</code> denies it as well. On a traversal that is not forward, the request is denied
* if the parent is forward-only.
*/
/* package */
class ChoiceActivitySequenceProcess {

	private static final String CLASS_NAME = ChoiceActivitySequenceProcess.class.getName();

	private static final String METHOD_EXECUTE = "execute";

	private static Logger s_logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Private constructor, this is a utility class.
	 */
	private ChoiceActivitySequenceProcess() {
	}

	/**
	* Verifies that the specified <code>Activity</code> can be delivered. If the <code>Activity</code>
	* fails Sequencing rules or Limit Conditions a <code>SequencingException</code> is thrown, 
	* and subsequent rules will not be evaluated.
	*
	* @param activity The <code>Activity</code> To Verify
	* @param isForwardTraversal Whether the traversal is in the forward direction
	* @throws SequencingException Thrown if specified <code>Activity</code> fails Sequencing rules or Limit Conditions
	*/
	protected static void execute(Activity activity, boolean isForwardTraversal) throws SequencingException {

		s_logger.entering(CLASS_NAME, METHOD_EXECUTE);

		// check limit conditions
		LimitConditionsProcess.execute(activity);

		// CHECK SequencingRules
		List sequencingRules = activity.getSequencingRules();
		// Limit conditions have passed before any rule is read. Rules are evaluated in list order,
		// and the first one that denies ends the check.
		if (sequencingRules != null) {
			Iterator iterator = sequencingRules.iterator();
			SequencingRule rule;
			while (iterator.hasNext()) {
				rule = (SequencingRule) iterator.next();
				switch (rule.getAction()) {
					// An action-2 rule that evaluates true denies the request with 30 in either
					// direction.
					case 2 :
						if (SequencingRuleHandler.evaluate(rule, activity))
							throw new SequencingException(30);
						if (isForwardTraversal)
							if (SequencingRuleHandler.evaluate(rule, activity))
								throw new SequencingException(32);
						break;

					// Action 4 only matters going forward; on a backward traversal these rules are
					// not evaluated at all.
					case 4 :
						if (isForwardTraversal)
							if (SequencingRuleHandler.evaluate(rule, activity))
								throw new SequencingException(32);
						break;

					default :
						break;
				}
			}
		}

		// Only check parents control mode if this is not a forward traversal
		if (!isForwardTraversal) {
			Activity parent = activity.getParent();
			if (parent != null) {
				if (parent.isControlModeForwardOnly())
					throw new SequencingException(0);
			}
		}
	}
}
