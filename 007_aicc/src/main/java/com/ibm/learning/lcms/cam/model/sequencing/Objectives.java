/*
 * Holds one primary objective apart from a list of further objectives. Code that needs every
 * objective must read both fields, and either field may be null.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

import java.util.List;

/**
 * The <objectives> element. Objective holds Objective.
 */
public class Objectives
{
    private PrimaryObjective mPrimaryObjective = null;
    private List mObjective = null;

    public PrimaryObjective getPrimaryObjective()
    {
        return mPrimaryObjective;
    }

    public void setPrimaryObjective(PrimaryObjective primaryObjective)
    {
        mPrimaryObjective = primaryObjective;
    }

    public List getObjective()
    {
        return mObjective;
    }

    public void setObjective(List objective)
    {
        mObjective = objective;
    }
}
