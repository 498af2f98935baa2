/*
 * Holds the three delivery control attributes as strings with no conversion or default, so
 * tracked, completion-set-by-content and objective-set-by-content each read back exactly as set,
 * or null. Any reading of them as true or false is left to the code that uses them.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

/**
 * The <deliveryControls> element.
 */
public class DeliveryControls
{
    private String mTracked = null;
    private String mCompletionSetByContent = null;
    private String mObjectiveSetByContent = null;

    public String getTracked()
    {
        return mTracked;
    }

    public void setTracked(String tracked)
    {
        mTracked = tracked;
    }

    public String getCompletionSetByContent()
    {
        return mCompletionSetByContent;
    }

    public void setCompletionSetByContent(String completionSetByContent)
    {
        mCompletionSetByContent = completionSetByContent;
    }

    public String getObjectiveSetByContent()
    {
        return mObjectiveSetByContent;
    }

    public void setObjectiveSetByContent(String objectiveSetByContent)
    {
        mObjectiveSetByContent = objectiveSetByContent;
    }
}
