/*
 * Holds the four control mode attributes of a sequencing element as strings, exactly as set and
 * not converted to booleans. A null means no value was set, and callers apply any default
 * themselves.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

/**
 * The <controlMode> element.
 */
public class ControlMode
{
    private String mChoice = null;
    private String mChoiceExit = null;
    private String mFlow = null;
    private String mForwardOnly = null;

    public String getChoice()
    {
        return mChoice;
    }

    public void setChoice(String choice)
    {
        mChoice = choice;
    }

    public String getChoiceExit()
    {
        return mChoiceExit;
    }

    public void setChoiceExit(String choiceExit)
    {
        mChoiceExit = choiceExit;
    }

    public String getFlow()
    {
        return mFlow;
    }

    public void setFlow(String flow)
    {
        mFlow = flow;
    }

    public String getForwardOnly()
    {
        return mForwardOnly;
    }

    public void setForwardOnly(String forwardOnly)
    {
        mForwardOnly = forwardOnly;
    }
}
