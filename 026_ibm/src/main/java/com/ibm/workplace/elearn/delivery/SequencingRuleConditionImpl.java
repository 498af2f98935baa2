/*
 * Wraps a stored sequencing rule condition bean as a SequencingRuleCondition, copying its
 * threshold, NOT flag, objective reference and condition type into fields at construction.
 * toString turns the numeric type into a readable label for logs and debugging.
 */
package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.SequencingRuleConditionBean;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRuleCondition;

public class SequencingRuleConditionImpl implements SequencingRuleCondition {

    /**
     * Stays 0.0 when the bean gives no threshold.
     */
    private double mMeasureThreshold = 0.0;
    /**
     * 0 means the condition is used as is, 1 means it is negated.
     */
    private int mOperator = 0;
    private String mObjectiveOid = null;
    /**
     * Numeric condition type; toString names types 1 to 12 and reports any other value, including
     * the default 0, as undefined.
     */
    private int mType = 0;

    public SequencingRuleConditionImpl(SequencingRuleConditionBean bean)
    {
        // A null bean leaves every field at its default: threshold 0.0, operator 0, no objective,
        // type 0.
        if (bean != null)
        {
            Double measureThreshold = bean.getMeasureThreshold();

            if (measureThreshold != null)
                mMeasureThreshold = measureThreshold.doubleValue();

            if (bean.getOperator()) // NOT is true, we want not to be 1
                mOperator = 1;

            mObjectiveOid = bean.getObjectiveOid();
            mType = bean.getCondition();
        }

    }

    // Retrieve the measure percentage from the sequencing rule condition
    // representation
    public double getMeasureThreshold() {
        return mMeasureThreshold;
    }

    // Retrieve the alternative operator from the sequencing rule condition
    // representation
    public int getOperator() {
        return mOperator;
    }

    // Retrieve the referenced objective from the sequencing rule condition
    // representation
    public String getReferencedObjective() {
        return mObjectiveOid;
    }

    // Retrieve the type of sequencing rule condition
    public int getType() {
        return mType;
    }

    /**
     * Builds the label from the type, then wraps it in parentheses after the interface name, with
     * "!" in front when negated; for example, type 4, objective "obj1", threshold 0.6 and operator
     * 1 give "...SequencingRuleCondition: !(Objective (obj1) Measure Greater Than 0.6)".
     */
    public String toString() {

        String s = null;

        switch (mType) {

            case 1:
                // Unlike the other objective types, this label has no "Objective" prefix.
                s = "(" + getReferencedObjective() + ")" + " Satisfied";
                break;
            case 2:
                s = "Objective (" + getReferencedObjective() + ")"
                        + " Status Known";
                break;
            case 3:
                s = "Objective (" + getReferencedObjective() + ")"
                        + " Measure Known";
                break;
            case 4:
                s = "Objective (" + getReferencedObjective() + ")"
                        + " Measure Greater Than " + mMeasureThreshold;
                break;
            case 5:
                s = "Objective (" + getReferencedObjective() + ") "
                        + "Measure Less Than " + mMeasureThreshold;
                break;
            case 6:
                s = "Completed";
                break;
            case 7:
                s = "Progress Known";
                break;
            case 8:
                s = "Attempted";
                break;
            case 9:
                s = "Attempt Limit Exceeded";
                break;
            case 10:
                s = "Time Limit Exceeded";
                break;
            case 11:
                s = "Outside Available Time Range";
                break;
            case 12:
                s = "Always";
                break;
            default:
                s = "Undefined (" + mType + ")";
                break;
        }

        StringBuffer sb = new StringBuffer(128);
        sb.append(SequencingRuleCondition.class.getName());
        sb.append(": ");
        sb.append(mOperator == 0 ? "" : "!");
        sb.append("(" + s + ")");

        return sb.toString();
    }
}
