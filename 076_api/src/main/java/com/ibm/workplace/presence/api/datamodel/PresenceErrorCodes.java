/*
 * Names numeric presence status codes as int constants so callers can compare raw status values
 * against them. getErrorDescription gives readable text for six of these codes.
 */
package com.ibm.workplace.presence.api.datamodel;

public final class PresenceErrorCodes {

    public static final int PS_TRYING      = 100;
    public static final int PS_OK          = 200;
    public static final int PS_BAD_REQUEST = 400;
    public static final int PS_UNAUTHORIZED  = 401;
    public static final int PS_GONE        = 402;
    public static final int PS_NOT_FOUND   = 404;
    public static final int PS_CONDITIONAL_REQUEST_FAILED = 412;
    public static final int PS_REQUEST_ENTITY_TOO_LARGE   = 413;
    public static final int PS_UNSUPPORTED_MEDIA_TYPE= 415;
    public static final int PS_EXTENSION_REQUIRED  = 421;

    public static final int PS_NO_SUCH_REQUEST    = 481;
    public static final int PS_BAD_EVENT          = 489;

    public static final int PS_INTERNAL_ERROR     = 500;

 
    /**
     * getErrorDescription
     * @param errorCode error code
     * @return String error description, or null if none is known
     */
    public static String getErrorDescription(int errorCode) {
    	
        // Only the six listed codes have text. Any other value, including PS_OK (200) and
        // PS_NOT_FOUND (404), falls to default and yields null, so callers must handle a null
        // description. For example, 415 gives "Unsupported Media Type", while 412 gives null.
        switch (errorCode){
            case PS_TRYING:
                return "Still trying to perform the request" ; 
            case PS_BAD_REQUEST:
                return "Sent a bad request" ; 
            case PS_UNAUTHORIZED :
                return "Unauthorized to perform";
            case PS_UNSUPPORTED_MEDIA_TYPE :
                return "Unsupported Media Type";
            case PS_EXTENSION_REQUIRED:
                return "Extension Required";
            case PS_BAD_EVENT:
                return "Bad Event";
            default :
            	return null;
        }
    }
}
