/*
 * Plug-in activator that keeps the running instance in a static field, which the constructor sets
 * and getDefault reads, and that hands out the shared plug-in logger.
 */
package com.ibm.workplace.notes.ipc;

import com.ibm.workplace.notes.ipc.internal.IpcLogger;

import java.util.logging.Logger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the IPC plug-in (com.ibm.workplace.notes.ipc).
 */
public class IpcPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.workplace.notes.ipc"; //$NON-NLS-1$

	private static IpcPlugin _plugin;

	public IpcPlugin() {
		_plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		// Cleared before the base stop, so getDefault returns null from then on.
		_plugin = null;
		super.stop(context);
	}

	public static IpcPlugin getDefault() {
		return _plugin;
	}

	public static Logger getLogger() {
		return IpcLogger.get();
	}
}
