/*
 * Holds the resource bundle name and the message keys looked up in it. MimeObject.clone formats
 * its logged error through ResourceBundleUtils using FRAM_DATA_BUNDLE_NAME and
 * FRAM_ERROR_CLONING_MIME_CONTENT_1. The private constructor below keeps the class from being
 * instantiated, so it is used only through its static fields.
 */
package com.obvelix.connect.data;

/**
 * A collection of constants for use with the data bundle.
 */
public final class DataBundleKeyConstants {

    /* The bundle identifier */
    public static final String FRAM_DATA_BUNDLE_NAME = "com.obvelix.connect.data.data"; //$NON-NLS-1$

    /**
     * MimeObject.clone formats this key with one argument, the text of the exception that stopped
     * the copy.
     */
    public static final String FRAM_ERROR_CLONING_MIME_CONTENT_1 = "FRAM_ERROR_CLONING_MIME_CONTENT_1"; //$NON-NLS-1$

    public static final String FRAM_FAILED_TO_CREATE_NOTES_DOCUMENT_1 = "FRAM_FAILED_TO_CREATE_NOTES_DOCUMENT_1"; //$NON-NLS-1$

    public static final String FRAM_FAILED_TO_CREATE_NOTES_DOCUMENT_SET_1 = "FRAM_FAILED_TO_CREATE_NOTES_DOCUMENT_SET_1"; //$NON-NLS-1$

    public static final String FRAM_EXCEPTION_RETRIEVING_METADATA_FOR_TABLE_1 = "FRAM_EXCEPTION_RETRIEVING_METADATA_FOR_TABLE_1"; //$NON-NLS-1$

    public static final String FRAM_EXCEPTION_DURING_OPERATION_2 = "FRAM_EXCEPTION_DURING_OPERATION_2"; //$NON-NLS-1$

    public static final String FRAM_NO_PRIMARY_KEY_ON_TABLE_1 = "FRAM_NO_PRIMARY_KEY_ON_TABLE_1"; //$NON-NLS-1$

    public static final String FRAM_CANT_USE_SPECIFIED_ENCODING_1 = "FRAM_CANT_USE_SPECIFIED_ENCODING_1"; //$NON-NLS-1$

    public static final String FRAM_TAG_CANT_BE_NULL = "FRAM_TAG_CANT_BE_NULL"; //$NON-NLS-1$

    public static final String FRAM_TAG_CANT_BE_ZERO_LENGTH = "FRAM_TAG_CANT_BE_ZERO_LENGTH"; //$NON-NLS-1$

    public static final String FRAM_CLASS_COULDNT_BE_LOADED_FOR_TAG_1 = "FRAM_CLASS_COULDNT_BE_LOADED_FOR_TAG_1"; //$NON-NLS-1$

    public static final String FRAM_FAILED_TO_LOCATE_CONTENT_SPOT = "FRAM_FAILED_TO_LOCATE_CONTENT_SPOT"; //$NON-NLS-1$

    /**
     * Hidden Constructor.
     */    
    private DataBundleKeyConstants() 
    {
    
    }
}
