package com.selmevio.pluto.transfer;

/**
 * This class wraps up some static constants to be used by Pluto Transfer
 * when logging them to a resource bundle. These constants reference the topic
 * keys of specific log messages.
 */
public class TransferBundleKeyConstants 
{
    /**
     * Base name of the bundle holding transfer messages. Each key constant below equals its own
     * name.
     */
    public static final String BUNDLE_NAME = "com.selmevio.pluto.transfer.transfer";
    
    public static final String SERV_ERROR_CREATING_PATHS_TO_FILES = "SERV_ERROR_CREATING_PATHS_TO_FILES";
    
    public static final String SERV_ERROR_CREATION_IMAGES_DIR_FAILED = "SERV_ERROR_CREATION_IMAGES_DIR_FAILED";
    
    public static final String SERV_ERROR_SAVING_FILE = "SERV_ERROR_SAVING_FILE";
    
}
