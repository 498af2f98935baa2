/*
 * Serializable holder for deployment target settings: a host name, user name and password, a
 * server location, and an integer location type. It can be filled all at once through the
 * five-argument constructor, or built empty and filled through the setters.
 */
package com.ibm.workplace.elearn.lcms.distribution;

import java.io.Serializable;

public class DeploymentHelper implements Serializable
{
    private static final long serialVersionUID = -6724621987011534156L;

    private String mServerLocation;

    /**
     * No check limits this to the values in DeploymentHelperConst; with the no-arg constructor it
     * stays 0, which equals FTP_DEPLOYMENT.
     */
    private int mLocationType;

    private String mHostName;

    private String mUserName;

    private String mPassword;

    public DeploymentHelper()
    {
    };

    public DeploymentHelper(String hostName, String userName, String password,
            String serverLocation, int locationType)
    {
        mServerLocation = serverLocation;
        mLocationType = locationType;

        mHostName = hostName;
        mUserName = userName;
        mPassword = password;
    }

    public void setHostName(String hostName)
    {
        this.mHostName = hostName;
    }

    public String getHostName()
    {
        return mHostName;
    }

    public void setUserName(String userName)
    {
        this.mUserName = userName;
    }

    public String getUserName()
    {
        return mUserName;
    }

    public void setPassword(String password)
    {
        this.mPassword = password;
    }

    public String getPassword()
    {
        return mPassword;
    }

    public void setServerLocation(String serverLocation)
    {
        this.mServerLocation = serverLocation;
    }

    public String getServerLocation()
    {
        return mServerLocation;
    }

    public void setLocationType(int locationType)
    {
        this.mLocationType = locationType;
    }

    public int getLocationType()
    {
        return mLocationType;
    }
}
