/*
 * Shared HTTP header names and values kept as constants; the class is never instantiated.
 */
package com.ibm.workplace.elearn.util;

public class HttpConstants {
    /** http domain header fields */
    public static final String HTTP_HEADER_AUTH = "Authorization";
    /**
     * The trailing space lets encoded credentials be appended directly after the scheme name.
     */
    public static final String HTTP_HEADER_VALUE_AUTH_BASIC = "Basic ";
    public static final String HTTP_HEADER_ACCEPT_LANGUAGE = "Accept-Language";

    /**
     * disable HttpConstants instantiation.
     */
    private HttpConstants() {
    }
}
