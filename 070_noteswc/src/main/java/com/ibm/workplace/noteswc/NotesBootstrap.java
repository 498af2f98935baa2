package com.ibm.workplace.noteswc;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

/**
 * Binds the plug-in to the native mail client of this operating system: where it is installed,
 * and the native window operations that embed its views in the workbench. Each operating system
 * has its own subclass in a fragment (com.ibm.workplace.noteswc.macosx.NotesBootstrapMac...).
 */
public abstract class NotesBootstrap {

	private static final String[][] BOOTSTRAPS = {
		{ Platform.OS_MACOSX, "com.ibm.workplace.noteswc.macosx.NotesBootstrapMac" }, //$NON-NLS-1$
		{ Platform.OS_WIN32, "com.ibm.workplace.noteswc.win32.NotesBootstrapWin32" }, //$NON-NLS-1$
		{ Platform.OS_LINUX, "com.ibm.workplace.noteswc.linux.NotesBootstrapLinux" }, //$NON-NLS-1$
	};

	private static NotesBootstrap s_bootstrap;

	/**
	 * The bootstrap of the running operating system.
	 * 
	 * @throws IllegalStateException when no fragment provides one
	 */
	public static synchronized NotesBootstrap getNotesBootstrap() {
		if (s_bootstrap == null) {
			String os = Platform.getOS();
			for (int i = 0; i < BOOTSTRAPS.length; i++) {
				if (BOOTSTRAPS[i][0].equals(os)) {
					try {
						s_bootstrap = (NotesBootstrap) Class.forName(BOOTSTRAPS[i][1]).newInstance();
					} catch (Exception e) {
						throw new IllegalStateException("Cannot load the native bootstrap " + BOOTSTRAPS[i][1] + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
			if (s_bootstrap == null) {
				throw new IllegalStateException("No native bootstrap for " + os); //$NON-NLS-1$
			}
		}
		return s_bootstrap;
	}

	/** adds a folder to the search path of the native libraries; 0 on success */
	public abstract int addToPath(String path);

	/** the folder the mail client is installed in */
	public abstract String getNotesPath();

	/** makes the native window a child of another; 0 on success */
	public abstract int setParent(long handle, long parent);

	public abstract int setFocus(long handle);

	public abstract Point getWindowSize(long handle);

	public abstract boolean showWindow(long handle, int command);

	/** the native window handle of an SWT control */
	public abstract long getControlHandle(Control control);

	public abstract boolean isNotesClientInstalled();

	public abstract boolean isNotesClientSupportedVersion();

	/** whether the native client can take a request now */
	public abstract boolean canNotesProcessRequest();
}
