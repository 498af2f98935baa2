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
 * <code>CheckActivityProcess</code> is used to verify that the <code>Activity</code> 
 * is able to be delivered. The limit conditions of the <code>Activity</code> are checked first,
 * then its sequencing rules with action 2 are evaluated; the first one that evaluates TRUE
 * disallows delivery of the <code>Activity</code>.
 */
/* package */
class CheckActivityProcess {

    private static final String CLASS_NAME = CheckActivityProcess.class.getName();

    private static final String METHOD_EXECUTE = "execute";

    private static Logger s_logger = Logger.getLogger(CLASS_NAME);

    /**
     * Private constructor, this is a utility class.
     */
    private CheckActivityProcess() {
    }

    /**
     * Verifies that the specified <code>Activity</code> can be delivered. If the <code>Activity</code>
     * fails Sequencing rules or Limit Conditions a <code>SequencingException</code> is thrown, 
     * and subsequent rules will not be evaluated.
     * 
     * @param activity The <code>Activity</code> To Verify
     * @throws SequencingException Thrown if specified <code>Activity</code> fails 
     * Sequencing rules or Limit Conditions
     */
    protected static void execute(Activity activity) throws SequencingException {

        s_logger.entering(CLASS_NAME, METHOD_EXECUTE);

        // check limit conditions
        LimitConditionsProcess.execute(activity);

        // CHECK SequencingRules

        List sequencingRules = activity.getSequencingRules();
        // Limit conditions have already passed by this point, so their exception takes precedence
        // over code 30. A null rule list means only the limit conditions apply.
        if (sequencingRules != null) {
            Iterator iterator = sequencingRules.iterator();
            SequencingRule rule;

            while (iterator.hasNext()) {
                rule = (SequencingRule) iterator.next();

                // Rules are taken in list order. Only action 2 is acted on; rules with any other
                // action are never evaluated here.
                switch (rule.getAction()) {
                    case 2:
                        if (SequencingRuleHandler.evaluate(rule, activity)) {
                            // The first action-2 rule that evaluates true ends the check, and
                            // later rules are never evaluated.
                            throw new SequencingException(30);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
