/*
 * Holds message bundle keys for the handlers and cannot be instantiated.
 */
package com.ibm.workplace.elearn.api.handlers;

class HandlerConstants {
	
	private HandlerConstants() {}
    //
	// Message Bundle keys
    //	   
    static final String ERR_USER_AUTHENTICATION_FAILED="err_user_authentication_failed";
    
 }
