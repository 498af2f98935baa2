/*
 * Holds the technical values of a LOM record: format and location strings, platform requirements,
 * remarks, a duration and extra launch settings. Lists are stored by reference, so a caller that
 * changes a returned list changes this object. Any field stays null until a setter has stored a
 * value in it.
 */
package com.ibm.learning.lcms.cam.model.metadata;

import com.ibm.learning.lcms.cam.model.metadata.ibmext.LaunchSettings;

import java.util.List;

/**
 * The LOM technical category. Format and Location hold String, Requirement holds Requirement.
 */
public class Technical
{
    /**
     * Raw List expected to hold String values; nothing here enforces that.
     */
    private List mFormat = null;
    private List mLocation = null;
    /**
     * Each entry is a Requirement, whose OrComposite list holds the platform alternatives.
     */
    private List mRequirement = null;
    private LangStringList mInstallationRemarks = null;
    private LangStringList mOtherPlatformRequirements = null;
    private Duration mDuration = null;
    /**
     * Null unless a setter has stored a LaunchSettings object, so read it with a null check.
     */
    private LaunchSettings mLaunchSettings = null;

    public List getFormat()
    {
        return mFormat;
    }

    public void setFormat(List format)
    {
        mFormat = format;
    }

    public List getLocation()
    {
        return mLocation;
    }

    public void setLocation(List location)
    {
        mLocation = location;
    }

    public List getRequirement()
    {
        return mRequirement;
    }

    public void setRequirement(List requirement)
    {
        mRequirement = requirement;
    }

    public LangStringList getInstallationRemarks()
    {
        return mInstallationRemarks;
    }

    public void setInstallationRemarks(LangStringList installationRemarks)
    {
        mInstallationRemarks = installationRemarks;
    }

    public LangStringList getOtherPlatformRequirements()
    {
        return mOtherPlatformRequirements;
    }

    public void setOtherPlatformRequirements(LangStringList otherPlatformRequirements)
    {
        mOtherPlatformRequirements = otherPlatformRequirements;
    }

    public Duration getDuration()
    {
        return mDuration;
    }

    public void setDuration(Duration duration)
    {
        mDuration = duration;
    }

    public LaunchSettings getLaunchSettings()
    {
        return mLaunchSettings;
    }

    public void setLaunchSettings(LaunchSettings launchSettings)
    {
        mLaunchSettings = launchSettings;
    }
}
