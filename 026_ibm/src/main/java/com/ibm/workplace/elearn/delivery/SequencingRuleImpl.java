/*
 * Turns a stored sequencing rule bean into a SequencingRule. The constructor copies the action,
 * evaluation order, combination and type, and wraps each condition bean in a
 * SequencingRuleConditionImpl, keeping the bean list's order. toString names the rule type and
 * action and joins the conditions' own strings with the combination operator, one condition per
 * line.
 */
package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.SequencingRuleBean;
import com.ibm.workplace.elearn.model.SequencingRuleConditionBean;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRule;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRuleCondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequencingRuleImpl implements SequencingRule {

    /**
     * Stays null when the bean or its condition list is null, so callers of getConditions must
     * handle null.
     */
    private List mConditions = null;
    private int mAction = 0;
    /**
     * 1 joins conditions with AND in toString; any other value is shown as OR.
     */
    private int mConditionCombination = 1;
    private int mEvaluationOrder = 0;
    /**
     * -1 marks a rule built from a null bean; toString shows it as undefined.
     */
    private int mType = -1;

    public SequencingRuleImpl(SequencingRuleBean bean)
    {
        if (bean != null) {
            mAction = bean.getRuleAction();
            mEvaluationOrder = bean.getEvaluationOrder();
            mConditionCombination = bean.getConditionCombination();
            // A combination of 0 from the bean is treated as the default 1.
            if (mConditionCombination == 0)
                mConditionCombination = 1;

            List beanList = bean.getConditions();

            if (beanList != null) {
                // Sized to the bean list; every element is cast to SequencingRuleConditionBean, so
                // a list holding other types would throw ClassCastException.
                mConditions = new ArrayList(beanList.size());
                SequencingRuleConditionBean srcb = null;
                SequencingRuleCondition src = null;

                Iterator iter = beanList.iterator();

                while (iter.hasNext()) {
                    srcb = (SequencingRuleConditionBean) iter.next();
                    // A null element becomes a condition with default values rather than being
                    // skipped.
                    src = new SequencingRuleConditionImpl(srcb);
                    mConditions.add(src);
                }
            }

            mType = bean.getRuleType();
        }
    }

    // Retrieve the action to apply when the sequencing rule evaluates true
    public int getAction() {
        return mAction;
    }

    // Retrieve the combination of conditions to use when evaluating the
    // sequencing rule
    public int getConditionCombination() {
        return mConditionCombination;
    }

    // Retrieve a list of references to sequencing rule condition
    // representations
    public List getConditions() {
        // Returns the internal list itself, so changes made by a caller also change this rule.
        return mConditions;
    }

    // Retrieve the sequencing rule evaluation order
    public int getEvaluationOrder() {
        return mEvaluationOrder;
    }

    // Retrieve the type of sequencing rule
    public int getType() {
        return mType;
    }

    /**
     * Produces the interface name, the evaluation order in brackets, the type and action labels,
     * then each condition on its own tab-indented line; for example, order 2, type 0, action 1 and
     * two AND-combined conditions give "...SequencingRule[2] Type: Precondition, Action: Skip,
     * Conditions:", then "\t<first> &" and "\t<second>".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(128);

        sb.append(SequencingRule.class.getName());
        sb.append("[");
        sb.append(mEvaluationOrder);
        sb.append("]");

        String s = null;
        switch (mType) {
            case 0: // pre-condition
                s = "Precondition";
                break;
            case 1: // exit
                s = "Exit";
                break;
            case 2: // post-condition
                s = "Post condition";
                break;
            default:
                s = "Undefined (" + mType + ")";
                break;
        }

        String a = null;
        switch (mAction) {
            case 1: // skip
                a = "Skip";
                break;
            case 2: // disabled
                a = "Disabled";
                break;
            case 3: // hidden from choice
                a = "Hidden From Choice";
                break;
            case 4: // stop forward traversal
                a = "Stop Forward Traversal";
                break;
            case 5: // exit parent
                a = "Exit Parent";
                break;
            case 6: // exit all
                a = "Exit All";
                break;
            case 7: // retry
                a = "Retry";
                break;
            case 8: // retry all
                a = "Retry All";
                break;
            case 9: // continue
                a = "Continue";
                break;
            case 10: // previous
                a = "Previous";
                break;
            case 11: // exit
                a = "Exit";
                break;
            default:
                a = "Undefined (" + mAction + ")";
                break;
        }

        sb.append(" Type: " + s + ", Action: " + a);

        // The conditions part is left out when the list is null or empty.
        if (mConditions != null && mConditions.size() > 0) {
            // Uses the platform line separator, so the output differs between operating systems.
            String nl = System.getProperty("line.separator");
            Iterator iter = mConditions.iterator();
            Object o = null;
            String cc = null;

            if (mConditionCombination == 1)
                cc = "&";
            else
                cc = "||";

            sb.append(", Conditions:" + nl);
            while (iter.hasNext()) {
                o = iter.next();
                sb.append("\t" + o);

                // The operator goes only between conditions, never after the last one.
                if (iter.hasNext())
                    sb.append(" " + cc + nl);
            }
        }

        return sb.toString();
    }
}
