/*
 * Holds a single java.util.logging Logger for the package, created once in a static initializer
 * with the log-message resource bundle.
 */
package com.ibm.workplace.typeahead;

import java.util.logging.Logger;

public class TypeaheadLogger {
	private static final Logger _logger;
	
	static {
		_logger = Logger.getLogger(TypeaheadLogger.class.getPackage().getName(), "com.ibm.workplace.typeahead.strings.logmessages");
	}

	private TypeaheadLogger() {
		super();
	}

	public final static Logger get() {
		return _logger;
	}
}
