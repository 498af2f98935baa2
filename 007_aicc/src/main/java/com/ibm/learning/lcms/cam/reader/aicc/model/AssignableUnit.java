/*
 * Holds the fields of one assignable unit from AICC course data: identifiers, file name, scores,
 * time limits, launch data and a password. Strings are stored as given and are null until set. The
 * two scores are primitive doubles that start at 0.0, so an unset score cannot be told apart from
 * a real score of zero.
 */
package com.ibm.learning.lcms.cam.reader.aicc.model;

/**
 * A row of the .AU file: one launchable assignable unit.
 */
public class AssignableUnit
{
    private String mSystemId = null;
    private String mType = null;
    private String mFileName = null;
    /**
     * Both scores are plain doubles with no range check, so values of 100.0 and -5.0 are stored
     * alike.
     */
    private double mMaxScore = 0.0;
    private double mMasteryScore = 0.0;
    /**
     * Time allowed is kept as text in whatever form the source gave; it is not converted to
     * seconds here.
     */
    private String mMaxTimeAllowed = null;
    private String mTimeLimitAction = null;
    private String mDevelopmentSystem = null;
    /**
     * Launch data and web launch parameters are opaque strings, passed through exactly as set.
     */
    private String mLaunchData = null;
    private String mWebLaunchParameters = null;
    /**
     * Held as an ordinary String and returned unchanged by getAuPassword.
     */
    private String mAuPassword = null;

    public String getSystemId()
    {
        return mSystemId;
    }

    public void setSystemId(String systemId)
    {
        mSystemId = systemId;
    }

    public String getType()
    {
        return mType;
    }

    public void setType(String type)
    {
        mType = type;
    }

    public String getFileName()
    {
        return mFileName;
    }

    public void setFileName(String fileName)
    {
        mFileName = fileName;
    }

    public double getMaxScore()
    {
        return mMaxScore;
    }

    public void setMaxScore(double maxScore)
    {
        mMaxScore = maxScore;
    }

    public double getMasteryScore()
    {
        return mMasteryScore;
    }

    public void setMasteryScore(double masteryScore)
    {
        mMasteryScore = masteryScore;
    }

    public String getMaxTimeAllowed()
    {
        return mMaxTimeAllowed;
    }

    public void setMaxTimeAllowed(String maxTimeAllowed)
    {
        mMaxTimeAllowed = maxTimeAllowed;
    }

    public String getTimeLimitAction()
    {
        return mTimeLimitAction;
    }

    public void setTimeLimitAction(String timeLimitAction)
    {
        mTimeLimitAction = timeLimitAction;
    }

    public String getDevelopmentSystem()
    {
        return mDevelopmentSystem;
    }

    public void setDevelopmentSystem(String developmentSystem)
    {
        mDevelopmentSystem = developmentSystem;
    }

    public String getLaunchData()
    {
        return mLaunchData;
    }

    public void setLaunchData(String launchData)
    {
        mLaunchData = launchData;
    }

    public String getWebLaunchParameters()
    {
        return mWebLaunchParameters;
    }

    public void setWebLaunchParameters(String webLaunchParameters)
    {
        mWebLaunchParameters = webLaunchParameters;
    }

    public String getAuPassword()
    {
        return mAuPassword;
    }

    public void setAuPassword(String auPassword)
    {
        mAuPassword = auPassword;
    }
}
