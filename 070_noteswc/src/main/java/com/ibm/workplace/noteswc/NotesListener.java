package com.ibm.workplace.noteswc;

import java.util.Hashtable;

import org.eclipse.swt.widgets.Display;

/**
 * Takes the calls the native mail client makes into Java: it closing down, and the views it
 * embeds going away.
 */
public class NotesListener {

	/** set once the native client has exited; no message reaches it after that */
	public static volatile boolean s_notesExited = false;

	/** the embedded views, by their native window handle */
	private static final Hashtable s_views = new Hashtable();

	private NotesListener() {
	}

	/**
	 * Called by the native client when it exits.
	 */
	public static void notesExited() {
		s_notesExited = true;
	}

	/**
	 * Registers the control that embeds the native window of this handle.
	 */
	public static void addView(long handle, org.eclipse.swt.widgets.Control control) {
		s_views.put(new Long(handle), control);
	}

	/**
	 * Called by the native client, on its thread, when the native window of this handle is
	 * destroyed: the control embedding it is disposed on the UI thread before the call returns.
	 */
	public static void disposeNotesViewSync(long handle) {
		final org.eclipse.swt.widgets.Control control = (org.eclipse.swt.widgets.Control) s_views.remove(new Long(handle));
		if (control == null) {
			return;
		}
		Display display = control.getDisplay();
		display.syncExec(new Runnable() {
			public void run() {
				if (!control.isDisposed()) {
					control.dispose();
				}
			}
		});
	}
}
