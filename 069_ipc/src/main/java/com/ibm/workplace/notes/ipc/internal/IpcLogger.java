package com.ibm.workplace.notes.ipc.internal;

import java.util.logging.Logger;

/**
 * The logger of the IPC plug-in.
 */
public class IpcLogger {

	private static final Logger _logger = Logger.getLogger("com.ibm.workplace.notes.ipc"); //$NON-NLS-1$

	private IpcLogger() {
	}

	public static Logger get() {
		return _logger;
	}
}
