package com.ibm.workplace.noteswc.util;

/**
 * State of the plug-in that its parts share.
 */
public class NoteswcPluginUtil {

	/** the id of the first mail client perspective opened in this session, or null */
	private static String s_firstNotesPerspectiveOpened;

	private NoteswcPluginUtil() {
	}

	public static synchronized String getFirstNotesPerspectiveOpened() {
		return s_firstNotesPerspectiveOpened;
	}

	public static synchronized void setFirstNotesPerspectiveOpened(String perspectiveId) {
		s_firstNotesPerspectiveOpened = perspectiveId;
	}
}
