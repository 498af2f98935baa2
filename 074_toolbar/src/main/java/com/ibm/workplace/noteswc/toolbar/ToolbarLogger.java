/*
 * Holds one shared java.util.logging Logger, named after this package and bound to a resource
 * bundle, for all toolbar classes.
 */
package com.ibm.workplace.noteswc.toolbar;

import java.util.logging.Logger;

public class ToolbarLogger
{
	private static final Logger _logger = Logger.getLogger( ToolbarLogger.class
		.getPackage().getName(), "com.ibm.workplace.noteswc.toolbar.toolbar" );

	/**
	 * prevent creation
	 */
	private ToolbarLogger()
	{

	}

	public static final Logger get()
	{
		return _logger;
	}
}
