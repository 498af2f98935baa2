package com.selmevio.pluto.cmpnt;

/**
 * This class is a container for constants that are used as the lookup key in
 * the resource bundle that contains the localizable text messages for log
 * messages and exceptions.
 */
public final class FEDCmpntBundleKeyConstants
{
    // ----------------------------------------------------------------------
    //
    //                              CONSTANTS
    //
    // ----------------------------------------------------------------------
    public static final String BUNDLE_NAME = "com.selmevio.pluto.cmpnt.fed";
    
    /**
     * Each key value equals its constant name. Both keys are looked up in BUNDLE_NAME when a
     * reference fails to resolve.
     */
    public static final String SERV_FED_CMPNT_NOT_RESOLVED = "SERV_FED_CMPNT_NOT_RESOLVED";
    public static final String SERV_FED_NO_CMPNTS_RESOLVED = "SERV_FED_NO_CMPNTS_RESOLVED";
}
