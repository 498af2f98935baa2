package com.ibm.workplace.elearn.sequencing.rollupprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;
import com.ibm.workplace.elearn.sequencing.rolluprules.RollupRule;
import com.ibm.workplace.elearn.sequencing.rolluprules.SatisfiedConditionHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Implementation of the objective related rollup behavior.
 */
public final class ObjectiveRollupProcess {

	private static final String CLASS_NAME = ObjectiveRollupProcess.class.getName();
	private static final String METHOD_HANDLE_ROLLUP = "handleRollup";
	private static Logger s_logger = Logger.getLogger(CLASS_NAME);
    /**
     * This handler is created on the first default rollup and reused by every later call.
     */
    private static SatisfiedConditionHandler mDefaultSatisfiedHandler = null;

    /**
     * Private constructor. Since all methods are static, the constructor need not be public.
     *  
     */
    private ObjectiveRollupProcess() {
        super();
    }

    /**
     * Default, non-rule-based objective rollup.
     * 
     * @param aTarget An activity including the objective for which a rollup is requested. Never
     *            <code>null</code>.
     * @exception IOException Exception thrown when I/O error occurs while accessing a persistent
     *                storage.
     */
    private static void computeDefaultRollup(Activity aTarget) throws IOException {
        if (mDefaultSatisfiedHandler == null) {
            mDefaultSatisfiedHandler = new SatisfiedConditionHandler();
        }
        Boolean currentPrimaryObjectiveSatisfiedStatus = null;
        for (Iterator itr = aTarget.children(); itr.hasNext();) {
            Activity child = (Activity) itr.next();
            if (child.isTracked() == false) {
                continue;
            }
            // Only tracked children that contribute to satisfied status take part. With none, the
            // status below stays null.
            if (child.getRollupSatisfiedStatus() == false) {
                continue;
            }
            Boolean conditionResult = mDefaultSatisfiedHandler.evaluate(child);
            if (conditionResult == null) {
                // One child with an unknown result makes the whole status unknown, discarding any
                // result already collected.
                currentPrimaryObjectiveSatisfiedStatus = null;
                break;
            }
            // Any false result wins: TRUE is set only while the status is still null, and a later
            // TRUE never replaces FALSE. For example, true, false, true gives FALSE.
            if (conditionResult.booleanValue() == true) {
                if (currentPrimaryObjectiveSatisfiedStatus == null) {
                    currentPrimaryObjectiveSatisfiedStatus = Boolean.TRUE;
                }
            } else {
                currentPrimaryObjectiveSatisfiedStatus = Boolean.FALSE;
            }
        }
        // handleRollup has already checked that the primary objective is non-null.
        Objective primaryObjective = aTarget.getPrimaryObjective();
        primaryObjective.setIsSatisfied(currentPrimaryObjectiveSatisfiedStatus);
        primaryObjective.commit();
    }

    /**
     * Derives the satisfied status of the objective from its normalized measure.
     * 
     * @param aTarget The objective for which a measure based rollup is requested. Never
     *            <code>null</code>.
     * @exception IOException Exception thrown when I/O error occurs while accessing a persistent
     *                storage.
     */
	private static void computeMeasureBasedRollup(Objective aTarget) throws IOException {
        aTarget.setIsSatisfiedFromNormalizedMeasure();
        aTarget.commit();
    }

    /**
     * Objective rollup rules in custom rolluprules.
     * 
     * @param aTarget An activity including the objective for which a rollup is requested. Never
     *            <code>null</code>.
     * @param rollupRules
     * @exception IOException Exception thrown when I/O error occurs while accessing a persistent
     *                storage.
     */
    private static void computeRuleBasedRollup(Activity aTarget, List rollupRules) throws IOException {
        List children = new ArrayList(8);
        for (Iterator i = aTarget.children(); i.hasNext();) {
            Activity child = (Activity) i.next();
            if ((child.isTracked()) && (child.getRollupSatisfiedStatus())) {
                children.add(child);
            }
        }
        // With no contributing children, the objective keeps its previous status. This differs
        // from the default rollup, which writes null.
        if (children.isEmpty()) {
            return;
        }
        // The first rule that validates decides the status. Rules with action 4 come before action
        // 1 rules, so a matching action 4 rule beats a matching action 1 rule.
        for (Iterator itr = rollupRules.iterator(); itr.hasNext();) {
            RollupRule rule = (RollupRule) itr.next();
            if (RollupRulesProcess.validate(rule, children)) {
                Objective primaryObjective = aTarget.getPrimaryObjective();
                int ruleAction = rule.getAction();
                if (ruleAction == 4) {
                    primaryObjective.setIsSatisfied(Boolean.FALSE);
                } else if (ruleAction == 1) {
                    primaryObjective.setIsSatisfied(Boolean.TRUE);
                }
                primaryObjective.commit();
                break;
            }
        }
    }

    /**
     * Returns only the rules with action 4 or 1, with action 4 first and each group in its
     * original order. For example, [1a, 3, 4a, 1b] gives [4a, 1a, 1b]. Returns null when there are
     * no such rules.
     */
    private static List getRollupRules(Activity aTarget) {
        List allRules = aTarget.getRollupRules();
        if (allRules == null) {
            return null;
        }
        int rc = allRules.size();
        if (rc <= 0) {
            return null;
        }
        List notSatisfiedRules = null;
        List satisfiedRules = null;
        for (Iterator itr = allRules.iterator(); itr.hasNext();) {
            RollupRule rule = (RollupRule) itr.next();
            int action = rule.getAction();
            if (action == 4) {
                if (notSatisfiedRules == null) {
                    notSatisfiedRules = new ArrayList(rc);
                }
                notSatisfiedRules.add(rule);
            } else if (action == 1) {
                if (satisfiedRules == null) {
                    satisfiedRules = new ArrayList(rc);
                }
                satisfiedRules.add(rule);
            }
        }
        int total = 0;
        if (notSatisfiedRules != null) {
            total += notSatisfiedRules.size();
        }
        if (satisfiedRules != null) {
            total += satisfiedRules.size();
        }
        // This is reached when every rule has some other action, so those rules fall back to the
        // default rollup.
        if (total <= 0) {
            return null;
        }
        List processed = new ArrayList(total);
        if (notSatisfiedRules != null) {
            processed.addAll(notSatisfiedRules);
        }
        if (satisfiedRules != null) {
            processed.addAll(satisfiedRules);
        }
        return processed;
    }

    /**
     * @param aTarget An activity including the objective for which a rollup is requested. Never
     *            <code>null</code>.
     * @exception IOException Exception thrown when I/O error occurs while accessing a persistent
     *                storage.
     */
	public static void handleRollup(Activity aTarget) throws IOException {
		s_logger.entering(CLASS_NAME, METHOD_HANDLE_ROLLUP);
		Objective primaryObjective = aTarget.getPrimaryObjective();
		// Without a primary objective there is nothing to roll up into, so nothing is written.
		if (primaryObjective == null) {
			return;
		}
		// an objective satisfied by measure takes its status from the normalized measure
		if (primaryObjective.getSatisfiedByMeasure()) {
			computeMeasureBasedRollup(primaryObjective);
			return;
		}
		// "otherwise"
		List rollupRules = getRollupRules(aTarget);
		// The measure-based path above takes precedence over any rules. Without objective rules,
		// the default rollup always writes a status, which may be null.
		if ((rollupRules != null) && (rollupRules.size() > 0)) {
			computeRuleBasedRollup(aTarget, rollupRules);
		} else {
			computeDefaultRollup(aTarget);
		}
	}
}
