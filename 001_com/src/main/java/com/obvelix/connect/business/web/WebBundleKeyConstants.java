/*
 * Holds the name of the web resource bundle and the keys of messages and labels within it, grouped
 * by the class that looks them up. SubPageAggregator passes the bundle name with one of its keys
 * to ResourceBundleUtils.getString to get its module name, its service name and description, and
 * its parameter descriptions. The private constructor keeps the class from being instantiated, so
 * its members are used only through the class name.
 */
package com.obvelix.connect.business.web;

/**
 * Contains the bundle keys used in error handling and messaging.
 */
public final class WebBundleKeyConstants
{
    // No instantiation.
    private WebBundleKeyConstants()
    {
    }

    // Bundle name
    public final static String FRAM_WEB_BUNDLE_NAME = "com.obvelix.connect.business.web.web";

    // General module keys
    public final static String FRAM_MODULE_CONFIG_RELOADED = "FRAM_MODULE_CONFIG_RELOADED";

    // BLWebserver keys
    public final static String FRAM_BLWEBSERVER_RETRIEVING_2 = "FRAM_BLWEBSERVER_RETRIEVING_2";
    /**
     * Each key's value is the same text as its constant name, so a key found in the bundle file
     * maps back to its constant by name alone.
     */
    public final static String FRAM_MALFORMEDURLEXCEPTION_1 = "FRAM_MALFORMEDURLEXCEPTION_1";
    public final static String FRAM_NULL_RESPONSE_FROM_HTTPCONNECTOR = "FRAM_NULL_RESPONSE_FROM_HTTPCONNECTOR";
    public final static String FRAM_EXCEPTION_CAUGHT_GETTING_URL_2 = "FRAM_EXCEPTION_CAUGHT_GETTING_URL_2";
    public final static String FRAM_UNKNOWN_REQUEST_NOT_HANDLED_BY_BLWEBSERVER_3 = "FRAM_UNKNOWN_REQUEST_NOT_HANDLED_BY_BLWEBSERVER_3";
    public final static String FRAM_COULD_NOT_RESOLVE_URL_IN_FORM_ACTION_2 = "FRAM_COULD_NOT_RESOLVE_URL_IN_FORM_ACTION_2";
    public final static String FRAM_MODULENAME_WEB = "FRAM_MODULENAME_WEB";
    public final static String FRAM_MODULEDESCRIPTION_WEB = "FRAM_MODULEDESCRIPTION_WEB";
    public final static String FRAM_SERVICENAME_HTML = "FRAM_SERVICENAME_HTML";
    public final static String FRAM_SERVICEDESCRIPTION_HTML = "FRAM_SERVICEDESCRIPTION_HTML";
    public final static String FRAM_SERVICENAME_WML = "FRAM_SERVICENAME_WML";
    public final static String FRAM_SERVICEDESCRIPTION_WML = "FRAM_SERVICEDESCRIPTION_WML";
    public final static String FRAM_PARAMDESCRIPTION_WEBACTION = "FRAM_PARAMDESCRIPTION_WEBACTION";

    // BLWebProxyResponseMerger keys
    public final static String FRAM_PRIMARY_CONTENT_NOT_EXPECTED_TYPE_1 = "FRAM_PRIMARY_CONTENT_NOT_EXPECTED_TYPE_1";
    public final static String FRAM_NO_PRIMARY_RESPONSE_1 = "FRAM_NO_PRIMARY_RESPONSE_1";
    public final static String FRAM_MERGING_RESPONSES = "FRAM_MERGING_RESPONSES";
    public final static String FRAM_RESPONSEMERGER_RETURNING_UNMERGED_CONTENT_1 = "FRAM_RESPONSEMERGER_RETURNING_UNMERGED_CONTENT_1";
    public final static String FRAM_CONTENT_IS_NULL_SKIPPING_2 = "FRAM_CONTENT_IS_NULL_SKIPPING_2";
    public final static String FRAM_COULD_NOT_MERGE_2 = "FRAM_COULD_NOT_MERGE_2";

    // SubPageAggregator keys
    public final static String FRAM_MODULENAME_SUBPAGEAGGREGATOR = "FRAM_MODULENAME_SUBPAGEAGGREGATOR";
    /**
     * buildInfo looks up this key and the next one to name and describe the AGGREGATE service that
     * it registers on the module info, while FRAM_MODULENAME_SUBPAGEAGGREGATOR gives the name of
     * the module itself.
     */
    public final static String FRAM_SERVICENAME_SUBPAGEAGGREGATOR_AGGREGATE = "FRAM_SERVICENAME_SUBPAGEAGGREGATOR_AGGREGATE";
    public final static String FRAM_SERVICEDESCRIPTION_SUBPAGEAGGREGATOR_AGGREGATE = "FRAM_SERVICEDESCRIPTION_SUBPAGEAGGREGATOR_AGGREGATE";
    /**
     * buildInfo uses this key and the next one as descriptions for the ACTION and START parameters
     * in the AGGREGATE service's parameter list.
     */
    public final static String FRAM_PARAMDESCRIPTION_SUBPAGEACTION = "FRAM_PARAMDESCRIPTION_SUBPAGEACTION";
    public final static String FRAM_PARAMDESCRIPTION_SUBPAGESTART = "FRAM_PARAMDESCRIPTION_SUBPAGESTART";
    public final static String FRAM_PARAMDESCRIPTION_SUBPAGEEND = "FRAM_PARAMDESCRIPTION_SUBPAGEEND";
}
