/*
 * Holds seven launch options as raw strings, with no parsing, defaults or validation, so each
 * value reaches callers exactly as it was set, or null. Values that read like switches, such as
 * newwindow and tracking, are therefore text, and converting them is up to the caller.
 */
package com.ibm.learning.lcms.cam.model.metadata.ibmext;

/**
 * The launch settings of the technical category (package extension).
 */
public class LaunchSettings
{
    private String mNewwindow = null;
    private String mTracking = null;
    private String mTrackinghref = null;
    /**
     * The password is held as an ordinary String and returned unchanged by getPassword.
     */
    private String mPassword = null;
    private String mVolumelabel = null;
    private String mWorkdir = null;
    /**
     * Kept as a single string; it is not split into separate parameters here.
     */
    private String mSubparams = null;

    public String getNewwindow()
    {
        return mNewwindow;
    }

    public void setNewwindow(String newwindow)
    {
        mNewwindow = newwindow;
    }

    public String getTracking()
    {
        return mTracking;
    }

    public void setTracking(String tracking)
    {
        mTracking = tracking;
    }

    public String getTrackinghref()
    {
        return mTrackinghref;
    }

    public void setTrackinghref(String trackinghref)
    {
        mTrackinghref = trackinghref;
    }

    public String getPassword()
    {
        return mPassword;
    }

    public void setPassword(String password)
    {
        mPassword = password;
    }

    public String getVolumelabel()
    {
        return mVolumelabel;
    }

    public void setVolumelabel(String volumelabel)
    {
        mVolumelabel = volumelabel;
    }

    public String getWorkdir()
    {
        return mWorkdir;
    }

    public void setWorkdir(String workdir)
    {
        mWorkdir = workdir;
    }

    public String getSubparams()
    {
        return mSubparams;
    }

    public void setSubparams(String subparams)
    {
        mSubparams = subparams;
    }
}
