package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.BuildInfo;
import com.ibm.workplace.elearn.api.LMSVersionAPI;

import java.rmi.RemoteException;

public class LMSVersionAPIService extends BaseWebService
    implements LMSVersionAPI
{

    /**
     * No setup beyond BaseWebService. The methods below read only static BuildInfo and never call
     * initializeRequest.
     */
    public LMSVersionAPIService() throws RemoteException {
        super();
    }

    /**
     * Gets the build of the eWP LMS application: the build date and
     * the build time, separated by a space.
     * @return build The build of the eWP LMS application.
     */
    public String getBuild() {
        // Date and time are joined by exactly one space, which is the format callers split on.
        return (BuildInfo.getBuildDate() + " " + BuildInfo.getBuildTime());
    }

    /**
     * Gets the (major) version number of the eWP LMS application
     * @return version The version number of the eWP LMS application.
     */
    
    public String getVersion() {
        return BuildInfo.getAppVersion();
    }
    
}
