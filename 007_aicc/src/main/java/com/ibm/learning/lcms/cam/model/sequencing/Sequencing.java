/*
 * Serves as the root of the sequencing data attached to a learning object, linking control mode,
 * rule lists, limits, rollup rules, objectives and delivery controls. Each part is its own object
 * and may be null, so code walking the tree must check every step, for example getRollupRules()
 * before getRollupRule().
 */
package com.ibm.learning.lcms.cam.model.sequencing;

import java.util.List;

/**
 * The IMS Simple Sequencing <sequencing> element. SequencingRules holds SequencingRules.
 */
public class Sequencing
{
    private ControlMode mControlMode = null;
    /**
     * A list rather than one object, so several SequencingRules groups can be held, and each entry
     * must be cast on read.
     */
    private List mSequencingRules = null;
    private LimitConditions mLimitConditions = null;
    private RollupRules mRollupRules = null;
    private Objectives mObjectives = null;
    private DeliveryControls mDeliveryControls = null;

    public ControlMode getControlMode()
    {
        return mControlMode;
    }

    public void setControlMode(ControlMode controlMode)
    {
        mControlMode = controlMode;
    }

    public List getSequencingRules()
    {
        return mSequencingRules;
    }

    public void setSequencingRules(List sequencingRules)
    {
        mSequencingRules = sequencingRules;
    }

    public LimitConditions getLimitConditions()
    {
        return mLimitConditions;
    }

    public void setLimitConditions(LimitConditions limitConditions)
    {
        mLimitConditions = limitConditions;
    }

    public RollupRules getRollupRules()
    {
        return mRollupRules;
    }

    public void setRollupRules(RollupRules rollupRules)
    {
        mRollupRules = rollupRules;
    }

    public Objectives getObjectives()
    {
        return mObjectives;
    }

    public void setObjectives(Objectives objectives)
    {
        mObjectives = objectives;
    }

    public DeliveryControls getDeliveryControls()
    {
        return mDeliveryControls;
    }

    public void setDeliveryControls(DeliveryControls deliveryControls)
    {
        mDeliveryControls = deliveryControls;
    }
}
