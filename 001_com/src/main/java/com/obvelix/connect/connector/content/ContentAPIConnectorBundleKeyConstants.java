/*
 * Holds the resource bundle base name and the message keys for this package's localized error
 * messages. Each key constant's value equals its own name. The exception classes pass the bundle
 * name and a key to ResourceBundleUtils to build their messages. In those uses, keys ending in _1
 * take one argument and keys ending in _2 take two.
 */
package com.obvelix.connect.connector.content;

/**
 * National Language keys.
 * 
 */
public final class ContentAPIConnectorBundleKeyConstants
{
    /**
     * Base name of the resource bundle in which all keys below are looked up.
     */
    public static final String  FRAM_CONNECTOR_BUNDLE_NAME                      = "com.obvelix.connect.connector.content.contentapi";
    public static final String  FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE               = "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE";
    public static final String  FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1             = "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1";
    public static final String  FRAM_METHOD_NOT_IMPLEMENTED_1                   = "FRAM_METHOD_NOT_IMPLEMENTED_1";
    public static final String  FRAM_UNABLE_TO_RETRIEVE_ITEM_1                  = "FRAM_UNABLE_TO_RETRIEVE_ITEM_1";
    /**
     * Used by ItemRetrievalException with the item key and version as its two arguments.
     */
    public static final String  FRAM_UNABLE_TO_RETRIEVE_ITEM_2                  = "FRAM_UNABLE_TO_RETRIEVE_ITEM_2";
    public static final String  FRAM_UNABLE_TO_RETRIEVE_ITEM_VERSION_1          = "FRAM_UNABLE_TO_RETRIEVE_ITEM_VERSION_1";
    public static final String  FRAM_UNABLE_TO_ACQUIRE_JCR_CONFIG_OBJECT_1      = "FRAM_UNABLE_TO_ACQUIRE_JCR_CONFIG_OBJECT_1";
    /**
     * Used without arguments by ItemDoesNotExistException's no-argument constructor; the _1
     * variant below adds the item key as an argument.
     */
    public static final String  FRAM_ITEM_DOES_NOT_EXIST                        = "FRAM_ITEM_DOES_NOT_EXIST";
    public static final String  FRAM_ITEM_DOES_NOT_EXIST_1                      = "FRAM_ITEM_DOES_NOT_EXIST_1";
    public static final String  FRAM_FILE_SERVICE_DOES_NOT_EXIST                = "FRAM_FILE_SERVICE_DOES_NOT_EXIST";
    public static final String  FRAM_VERSION_SERVICE_DOES_NOT_EXIST             = "FRAM_VERSION_SERVICE_DOES_NOT_EXIST";
    public static final String  FRAM_ERROR_CONVERT_2                            = "FRAM_ERROR_CONVERT_2";
    public static final String  UNABLE_TO_LOCATE_CONTENT_ITEM_SERVICE_1         = "UNABLE_TO_LOCATE_CONTENT_ITEM_SERVICE_1";
    public static final String  UNABLE_TO_ACCESS_DOCUMENT                       = "UNABLE_TO_ACCESS_DOCUMENT";

}
