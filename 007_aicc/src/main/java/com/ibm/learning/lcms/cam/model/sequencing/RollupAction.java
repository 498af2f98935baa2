/*
 * Holds the single action string of a rollup rule, null until set.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

/**
 * The <rollupAction> element.
 */
public class RollupAction
{
    private String mAction = null;

    public String getAction()
    {
        return mAction;
    }

    public void setAction(String action)
    {
        mAction = action;
    }
}
