/*
 * Holds localized message strings that NLS loads once, when the class initializes, from the
 * properties bundle named by BUNDLE_NAME. Each public static field receives the entry whose key
 * matches its field name.
 */
package com.ibm.workplace.internal.notes.security.accounts;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
    private static final String BUNDLE_NAME = 
    	"com.ibm.workplace.internal.notes.security.accounts.accounts"; //$NON-NLS-1$

    public static String IPC_FAILED ; 
    
    public static String ADD_FAILED;
    
    public static String UPDATE_FAILED;
    
    public static String REMOVE_FAILED;
    
    public static String DISPATCHER_SERVICE_NOT_FOUND;

    public static String SERVER_VALUE_REQUIRED;

    public static String INVALID_FIELD_VALUE;  
    static {   
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
