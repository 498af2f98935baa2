package com.ibm.workplace.elearn.sequencing.deliveryprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRule;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRuleHandler;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * This class represents the sequencing rules process.
 *
 */
public final class SequencingRulesProcess {

	/** 
	 * The class name. 
	 */
	private static final String CLASS_NAME = SequencingRulesProcess.class.getName();

	/** 
	 * The method name for the execute method.
	 */
	private static final String METHOD_EXECUTE = "execute";

	/**
	 * The trace.
	 */
	private static Logger s_logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * Creates a SequencingRulesProcess.
	 */
	private SequencingRulesProcess() {
	}

	/**
	 * Checks the disabled sequencing rules of an activity.
	 * This method does not modify any global data.
	 *
	 * @param inActivity The activity.
	 *
	 * @exception SequencingException The activity is disabled.
	 */
	public static void execute(Activity inActivity) throws SequencingException {
		s_logger.entering(CLASS_NAME, METHOD_EXECUTE);

		// Check each disabled sequencing rule for this activity.
		List sequencingRules = inActivity.getSequencingRules();
		// A null rule list is treated as having no rules.
		if (sequencingRules != null) {
			Iterator itr = sequencingRules.iterator();
			while (itr.hasNext()) {
				// Every element must be a SequencingRule, otherwise the cast throws
				// ClassCastException.
				SequencingRule rule = (SequencingRule)itr.next();
				// Action 2 is the "disabled" rule action.
				if (rule.getAction() == 2) {
					// Check if the sequencing rule condition has been met.
					boolean conditionMet = SequencingRuleHandler.evaluate(rule, inActivity);
					// The first met "disabled" rule throws, so later rules are not evaluated.
					// Rules with other actions are ignored here.
					if (conditionMet) {
						// The activity is disabled.
						throw new SequencingException(SequencingException.ERROR_DISABLED);
					}
				}
			}
		}
	}
}
