/*
 * Names the PDM resource bundle and the message keys looked up in it; each key's value equals its
 * constant name.
 */
package com.selmevio.pluto.resource;

/**
 * Keys of the PDM resource bundle.
 */
public final class PDMResourceBundleKeyConstants {
    /**
     * Resource bundle
     */
    public static final String BUNDLE_NAME = "com.selmevio.pluto.resource.pdm";

    public static final String SERV_NO_REQUEST_AVAILABLE = "SERV_NO_REQUEST_AVAILABLE";

    public static final String SERV_NO_CONTENT = "SERV_NO_CONTENT";

    public static final String SERV_NO_SITE = "SERV_NO_SITE";

    public static final String SERV_NO_SITEAREA = "SERV_NO_SITEAREA";

    public static final String SERV_NO_PARAMETER_SPECIFIED_1 = "SERV_NO_PARAMETER_SPECIFIED_1";

    public static final String SERV_CMPNT_WRONG_STATE_1 = "SERV_CMPNT_WRONG_STATE_1";

    public static final String SERV_CMPNT_NO_PID = "SERV_CMPNT_NO_PID";

    public static final String SERV_UNABLE_TO_RETRIEVE_DATA = "SERV_UNABLE_TO_RETRIEVE_DATA";

    public static final String SERV_UNABLE_TO_DISCONNECT = "SERV_UNABLE_TO_DISCONNECT";

    /**
     * PDMProxyURLGenerator looks this up when a required WCM setting such as the servlet URL
     * prefix, context path or servlet path is missing. It then throws MissingResourceException.
     */
    public static final String SERV_MISSING_RESOURCE = "SERV_MISSING_RESOURCE";

    public static final String SERV_UNABLE_TO_RETRIEVE_ENTRY_3 = "SERV_UNABLE_TO_RETRIEVE_ENTRY_3";
}
