package com.ibm.workplace.elearn.sequencing.rollupprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;
import com.ibm.workplace.elearn.sequencing.rolluprules.RollupRule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * <p>
 * Implementation of the progress-rollup behavior for activities (completion amount).
 * </p>
 * 
 * @see #handleRollup(Activity)
 */
public final class ProgressRollupProcess {
	private static final String CLASS_NAME = ProgressRollupProcess.class.getName();
	private static final String METHOD_HANDLE_ROLLUP = "handleRollup";
	private static Logger s_logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Private constructor. Since all methods are static, the constructor need not be public.
	 */
	private ProgressRollupProcess() {
		super();
	}

	/**
	 * Qualified by "rollupCompletionAmount" control mode.
	 * 
	 * @param target
	 * @throws IOException
	 */
	private static void computeNumericRollup(Activity target) throws IOException {
		double completionAmount = 0.0;
		// Every contributing child that has a Progress is counted, even when its amount is null.
		// Such a child counts as 0 in the average. For example, amounts 1.0, null and 0.5 give 1.5
		// / 3 = 0.5.
		int rollupCount = 0;
		boolean hasAtLeastOneCompletionAmount = false;
		for (Iterator itr = target.children(); itr.hasNext();) {
			Activity child = (Activity) itr.next();
			if (child.isTracked() == false) {
				continue;
			}
			if (child.getRollupCompletionAmount() == false) {
				continue;
			}
			Progress progress = child.getProgress();
			if (progress == null) {
				continue;
			}
			Double amount = progress.getCompletionAmount();
			if (amount != null) {
				hasAtLeastOneCompletionAmount = true;
				completionAmount += amount.doubleValue();
			}
			rollupCount++;
		}
		// If no child has an amount, the target's amount is left unchanged, not cleared.
		if ((hasAtLeastOneCompletionAmount) && (rollupCount > 0)) {
			// handleRollup has already checked that the target's Progress is non-null.
			Progress progress = target.getProgress();
			progress.setCompletionAmount(new Double(completionAmount / rollupCount));
			progress.commit();
		}
	}

	/**
	 * Applies the first progress rollup rule that validates against the contributing children.
	 * 
	 * @param target
	 * @param rollupRules
	 * @throws IOException
	 */
	private static void computeRuleBasedRollup(Activity target, List rollupRules) throws IOException {
		List children = new ArrayList(8);
		for (Iterator i = target.children(); i.hasNext();) {
			Activity child = (Activity) i.next();
            if ((child.isTracked()) && (child.getRollupCompletionAmount())) {
                children.add(child);
            }
		}
		// With no contributing children, no rule is applied and the amount is unchanged.
		if (children.isEmpty()) {
			return;
		}
		// The first rule that validates wins. Action 3 rules, which set 0.0, come before action 2
		// rules, which set 1.0.
		for (Iterator itr = rollupRules.iterator(); itr.hasNext();) {
			RollupRule rule = (RollupRule) itr.next();
			if (RollupRulesProcess.validate(rule, children)) {
				Progress progress = target.getProgress();
				int ruleAction = rule.getAction();
				if (ruleAction == 3) {
					progress.setCompletionAmount(new Double(0.0));
				} else if (ruleAction == 2) {
					progress.setCompletionAmount(new Double(1.0));
				}
				progress.commit();
				break;
			}
		}
	}

	/**
	 * @return list of rollup rules for progress rollup, or <code>null</code> if there are none
	 */
	private static List getRollupRules(Activity target) {
		// Returns only the rules with action 3 or 2, with action 3 first and each group in its
		// original order. For example, [2a, 4, 3a] gives [3a, 2a]. Returns null when there are no
		// such rules.
		List allRules = target.getRollupRules();
		if (allRules == null) {
			return null;
		}
		int rc = allRules.size();
		if (rc <= 0) {
			return null;
		}
		// help make a homogeneous list of rules for just progress rules
		List incompleteRules = null;
		List completeRules = null;
		for (Iterator itr = allRules.iterator(); itr.hasNext();) {
			RollupRule rule = (RollupRule) itr.next();
			int action = rule.getAction();
			if (action == 3) {
				if (incompleteRules == null) {
					incompleteRules = new ArrayList(rc);
				}
				incompleteRules.add(rule);
			} else if (action == 2) {
				if (completeRules == null) {
					completeRules = new ArrayList(rc);
				}
				completeRules.add(rule);
			}
		}
		// check for any progress rules at all
		// even though they were not null, it doesnt mean they were filled with any elements
		// may have been progress rules but non-progress as well, so we have to add them in to see
		int total = 0;
		if (incompleteRules != null) {
			total += incompleteRules.size();
		}
		if (completeRules != null) {
			total += completeRules.size();
		}
		if (total <= 0) {
			return null;
		}
		// good to send them to the process for further raccomodation
		List processed = new ArrayList(total);
		if (incompleteRules != null) {
			processed.addAll(incompleteRules);
		}
		if (completeRules != null) {
			processed.addAll(completeRules);
		}
		return processed;
	}

	/**
	 * @param target The activity owning the properties, against which the rollup is done
	 * @exception IOException Exception thrown when I/O error occurs while accessing a persistent
	 *                storage.
	 */
	public static void handleRollup(Activity target) throws IOException {
		s_logger.entering(CLASS_NAME, METHOD_HANDLE_ROLLUP);
		Progress progress = target.getProgress();
		// Without a Progress on the target there is nothing to write, so neither rollup runs.
		if (progress == null) {
			return;
		}
		List rollupRules = getRollupRules(target);
		// Rules with other actions never select the rule-based path, and the numeric average is
		// used instead.
		if ((rollupRules != null) && (rollupRules.size() > 0)) {
			computeRuleBasedRollup(target, rollupRules);
		} else {
			computeNumericRollup(target);
		}
	}
}
