/*
 * Service contract that accepts a help-desk submission and reports failure as a BusinessException.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.HelpDeskSubmission;

public interface HelpDeskModule {
	/**
	 * Although it is not marked final, an interface field is implicitly public static final.
	 */
	public static String SERVICE_NAME = "com.ibm.workplace.elearn.module.HelpDeskModule";
	
	public static final String HELPDESK_TO_ADDRESS_ERROR = "error.HELPDESK_TO_ADDRESS_ERROR";
	public static final String HELPDESK_MIME_TYPE_ERROR = "error.HELPDESK_MIME_TYPE_ERROR";
		
	public void submit(HelpDeskSubmission submission) 
			throws BusinessException;
		
}
