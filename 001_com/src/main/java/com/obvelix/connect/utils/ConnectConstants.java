package com.obvelix.connect.utils;

/**
 * Constants used in the core's classes
 */
public interface ConnectConstants {
    // connect specific parameters available from all connectors
    String XML_CONNECT_NAME_PARAM = "FRAME";
    String XML_CONNECT_URL_PARAM = "URL";
    String CONNECT_FORM_GET = "CONNECTFORMGET";

    // for the servlet session
    String SESSION_USE_HOST = "USE_HOST_VALUE";
    /**
     * The leading space and trailing ": " let this sit between a subject and a reason in a
     * concatenated message.
     */
    String COULDNT_OBTAIN_READ_LOCK_2 = " could not obtain read lock, Reason: ";
}
