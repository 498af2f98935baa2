package com.ibm.workplace.typeahead.strings;

import org.eclipse.osgi.util.NLS;

/**
 *  error messages class.
 */
public final class ErrorMessages extends NLS
{
	private static final String BUNDLE_NAME= "com.ibm.workplace.typeahead.strings.errors"; //$NON-NLS-1$
	
    /**
     * not logged in message.
     */
	public static String notLoggedIn;

    /**
     * no results message.
     */
	public static String noResults;

    /**
     * too many results message.
     */
	public static String tooManyResults;
	
	/*
	 * process the resource bundle.
	 */
	static
	{
		// Runs once at class load. It fills each public static String field from the errors bundle
		// entry whose key equals the field name.
		NLS.initializeMessages(BUNDLE_NAME, ErrorMessages.class);
	}
	
	private ErrorMessages() {}

}
