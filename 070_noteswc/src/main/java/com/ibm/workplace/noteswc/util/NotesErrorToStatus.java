package com.ibm.workplace.noteswc.util;

import com.ibm.workplace.noteswc.NotesNativeCalls;
import com.ibm.workplace.noteswc.NoteswcPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Turns an error code of the native mail client into a status, with the client's text of it.
 */
public class NotesErrorToStatus {

	private NotesErrorToStatus() {
	}

	/**
	 * OK for 0, else an ERROR status whose code is the error and whose message is the client's text
	 * of it (or the number, when the client cannot give it).
	 */
	public static IStatus getStatus(int error, Class caller) {
		if (error == 0) {
			return Status.OK_STATUS;
		}
		String message;
		try {
			message = NotesNativeCalls.getNotesResourceString(error, caller);
		} catch (UnsatisfiedLinkError e) {
			message = null;
		} catch (IllegalStateException e) {
			message = null;
		}
		if (message == null || message.length() == 0) {
			message = "Error " + error; //$NON-NLS-1$
		}
		return new Status(IStatus.ERROR, NoteswcPlugin.PLUGIN_ID, error, message, null);
	}
}
