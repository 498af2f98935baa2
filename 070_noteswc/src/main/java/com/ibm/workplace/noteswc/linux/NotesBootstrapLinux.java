package com.ibm.workplace.noteswc.linux;

import com.ibm.workplace.noteswc.NotesBootstrap;

import java.io.File;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * The bootstrap of the native mail client on Linux, the twin of the macOS one: the client's program
 * folder is NOTESBIN, and the window operations are in the client's libnotesbootstrap.so, loaded
 * on the SWT UI thread. Without the library the class still loads; a window operation then
 * throws UnsatisfiedLinkError.
 */
public class NotesBootstrapLinux extends NotesBootstrap {
	private static final String NOTESWC_LIBRARY = "libnoteswc.so"; //$NON-NLS-1$
	private static final String NOTES_EXECUTABLE = "notes"; //$NON-NLS-1$

	static {
		try {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					System.loadLibrary("notesbootstrap"); //$NON-NLS-1$
				}
			});
		} catch (Throwable e) {
			System.err.println("The mail client's bootstrap library is not loaded: " + e); //$NON-NLS-1$
		}
	}

	public int addToPath(String path) {
		return 0;
	}

	public String getNotesPath() {
		return System.getenv("NOTESBIN"); //$NON-NLS-1$
	}

	public int setParent(long handle, long parent) {
		return SetParent(handle, parent);
	}

	public int setFocus(long handle) {
		return SetFocus(handle);
	}

	public Point getWindowSize(long handle) {
		final int[] result = new int[2];
		GetWindowSize(handle, result);
		// fall back to a default size when the native side reports none
		if (result[0] == 0) {
			result[0] = 400;
		}
		if (result[1] == 0) {
			result[1] = 200;
		}
		return new Point(result[0], result[1]);
	}

	final static native int SetParent(long handle, long parent);
	final static native int SetFocus(long handle);
	final static native void GetWindowSize(long handle, int[] result);
	final static native boolean CanNotesProcessRequest();

	public boolean isNotesClientSupportedVersion() {
		String path = getNotesPath();
		return path != null && new File(path, NOTESWC_LIBRARY).exists();
	}

	public boolean isNotesClientInstalled() {
		String path = getNotesPath();
		return path != null && new File(path, NOTES_EXECUTABLE).exists();
	}

	public boolean showWindow(long hwnd, int nCmdShow) {
		return false;
	}

	public boolean canNotesProcessRequest() {
		return CanNotesProcessRequest();
	}

	/** the GTK widget of the control */
	public long getControlHandle(Control control) {
		return control == null ? 0 : control.handle;
	}
}
