package com.ibm.workplace.elearn.lcms.distribution;

/**
 * DeploymentHelperConst is interface to hold constants values for
 * DeploymentHelper
 * 
 */
public interface DeploymentHelperConst
{
    /**
     * Values for DeploymentHelper's locationType. 0 is also the default of a new helper.
     */
    public static final int FTP_DEPLOYMENT = 0;

    public static final int FILE_DEPLOYMENT = 1;
}
