/*
 * Holds one item's settings as strings, plus an optional LvcRequirement, on top of what
 * ItemContainer carries. Every field starts null, and each setter stores its argument as given,
 * with no conversion or check. A getter therefore returns null for any value that was never set.
 */
package com.ibm.learning.lcms.cam.model;

import com.ibm.learning.lcms.cam.model.ibmext.LvcRequirement;
import com.ibm.learning.lcms.cam.model.structure.ItemContainer;

/**
 * The <item> element: one node of an activity tree. Its values are kept as the text of the
 * package, so the depositor decides how to parse them.
 */
public class Item extends ItemContainer
{
    private String mIdentifierref = null;
    private String mIsvisible = null;
    private String mParameters = null;
    private String mMaxtimeallowed = null;
    private String mTimeLimitAction = null;
    private String mDataFromLMS = null;
    /**
     * Kept as text, so a score such as "80" reaches the caller unparsed; any number or range check
     * is the caller's to make.
     */
    private String mMasteryscore = null;
    private String mMaxscore = null;
    /**
     * Also text rather than a boolean.
     */
    private String mIncompleteuntilpassed = null;
    /**
     * Stays null unless a requirement is set for this item.
     */
    private LvcRequirement mLvc_Requirement = null;

    public String getIdentifierref()
    {
        return mIdentifierref;
    }

    public void setIdentifierref(String identifierref)
    {
        mIdentifierref = identifierref;
    }

    public String getIsvisible()
    {
        return mIsvisible;
    }

    /**
     * Stored as given; "true", "false" or any other text is accepted alike.
     */
    public void setIsvisible(String isvisible)
    {
        mIsvisible = isvisible;
    }

    public String getParameters()
    {
        return mParameters;
    }

    public void setParameters(String parameters)
    {
        mParameters = parameters;
    }

    public String getMaxtimeallowed()
    {
        return mMaxtimeallowed;
    }

    public void setMaxtimeallowed(String maxtimeallowed)
    {
        mMaxtimeallowed = maxtimeallowed;
    }

    public String getTimeLimitAction()
    {
        return mTimeLimitAction;
    }

    public void setTimeLimitAction(String timeLimitAction)
    {
        mTimeLimitAction = timeLimitAction;
    }

    public String getDataFromLMS()
    {
        return mDataFromLMS;
    }

    public void setDataFromLMS(String dataFromLMS)
    {
        mDataFromLMS = dataFromLMS;
    }

    public String getMasteryscore()
    {
        return mMasteryscore;
    }

    public void setMasteryscore(String masteryscore)
    {
        mMasteryscore = masteryscore;
    }

    public String getMaxscore()
    {
        return mMaxscore;
    }

    public void setMaxscore(String maxscore)
    {
        mMaxscore = maxscore;
    }

    public String getIncompleteuntilpassed()
    {
        return mIncompleteuntilpassed;
    }

    public void setIncompleteuntilpassed(String incompleteuntilpassed)
    {
        mIncompleteuntilpassed = incompleteuntilpassed;
    }

    public LvcRequirement getLvc_Requirement()
    {
        return mLvc_Requirement;
    }

    /**
     * Stores the reference itself, so later changes to that LvcRequirement are seen through this
     * item.
     */
    public void setLvc_Requirement(LvcRequirement lvc_Requirement)
    {
        mLvc_Requirement = lvc_Requirement;
    }
}
