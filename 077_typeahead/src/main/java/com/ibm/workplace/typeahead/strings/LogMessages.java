/*
 * Fills the public static log message strings from the logmessages bundle on first class load; the
 * private constructor stops instantiation.
 */
package com.ibm.workplace.typeahead.strings;

import org.eclipse.osgi.util.NLS;

/**
 *  log messages class.
 */
public final class LogMessages extends NLS
{
	private static final String BUNDLE_NAME= "com.ibm.workplace.typeahead.strings.logmessages"; //$NON-NLS-1$
	
	public static String livenameService;

	public static String livenameServiceAdapter;
    
    public static String closePopUp;

	
	/*
	 * process the resource bundle.
	 */
	static
	{
		NLS.initializeMessages(BUNDLE_NAME, LogMessages.class);
	}
	
	private LogMessages() {}

}
