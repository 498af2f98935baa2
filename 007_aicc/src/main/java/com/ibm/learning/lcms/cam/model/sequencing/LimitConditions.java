/*
 * Holds the nine limit attributes of a sequencing element as raw strings: an attempt count,
 * several duration limits, begin and end time limits, a credit limit and a wait between attempts.
 * No value is parsed, range-checked or defaulted here. A null field means nothing was set, and a
 * malformed value is stored as readily as a valid one, so whichever code enforces the limits must
 * convert and validate each string itself.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

/**
 * The <limitConditions> element.
 */
public class LimitConditions
{
    /**
     * A count kept as text, so for example "3" must be parsed before it can be compared with an
     * attempt number.
     */
    private String mAttemptLimit = null;
    /**
     * The duration limits that follow are strings too and are not turned into time units here.
     */
    private String mAttemptAbsoluteDurationLimit = null;
    private String mAttemptExperiencedDurationLimit = null;
    private String mActivityAbsoluteDurationLimit = null;
    private String mActivityExperiencedDurationLimit = null;
    /**
     * Begin and end limits are separate strings, with no check that the begin limit comes before
     * the end limit.
     */
    private String mBeginTimeLimit = null;
    private String mEndTimeLimit = null;
    private String mCreditIncompletionLimit = null;
    private String mDurationBetweenAttempts = null;

    public String getAttemptLimit()
    {
        return mAttemptLimit;
    }

    public void setAttemptLimit(String attemptLimit)
    {
        mAttemptLimit = attemptLimit;
    }

    public String getAttemptAbsoluteDurationLimit()
    {
        return mAttemptAbsoluteDurationLimit;
    }

    public void setAttemptAbsoluteDurationLimit(String attemptAbsoluteDurationLimit)
    {
        mAttemptAbsoluteDurationLimit = attemptAbsoluteDurationLimit;
    }

    public String getAttemptExperiencedDurationLimit()
    {
        return mAttemptExperiencedDurationLimit;
    }

    public void setAttemptExperiencedDurationLimit(String attemptExperiencedDurationLimit)
    {
        mAttemptExperiencedDurationLimit = attemptExperiencedDurationLimit;
    }

    public String getActivityAbsoluteDurationLimit()
    {
        return mActivityAbsoluteDurationLimit;
    }

    public void setActivityAbsoluteDurationLimit(String activityAbsoluteDurationLimit)
    {
        mActivityAbsoluteDurationLimit = activityAbsoluteDurationLimit;
    }

    public String getActivityExperiencedDurationLimit()
    {
        return mActivityExperiencedDurationLimit;
    }

    public void setActivityExperiencedDurationLimit(String activityExperiencedDurationLimit)
    {
        mActivityExperiencedDurationLimit = activityExperiencedDurationLimit;
    }

    public String getBeginTimeLimit()
    {
        return mBeginTimeLimit;
    }

    public void setBeginTimeLimit(String beginTimeLimit)
    {
        mBeginTimeLimit = beginTimeLimit;
    }

    public String getEndTimeLimit()
    {
        return mEndTimeLimit;
    }

    public void setEndTimeLimit(String endTimeLimit)
    {
        mEndTimeLimit = endTimeLimit;
    }

    public String getCreditIncompletionLimit()
    {
        return mCreditIncompletionLimit;
    }

    public void setCreditIncompletionLimit(String creditIncompletionLimit)
    {
        mCreditIncompletionLimit = creditIncompletionLimit;
    }

    public String getDurationBetweenAttempts()
    {
        return mDurationBetweenAttempts;
    }

    public void setDurationBetweenAttempts(String durationBetweenAttempts)
    {
        mDurationBetweenAttempts = durationBetweenAttempts;
    }
}
