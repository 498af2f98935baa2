package com.ibm.workplace.noteswc.views;

import com.ibm.workplace.noteswc.NotesViewContext;
import com.ibm.workplace.noteswc.swt.NotesControl;

/**
 * A workbench part that shows a window of the native mail client.
 */
public interface NotesView {

	/** what the part shows, or null before it shows anything */
	public NotesViewContext getContext();

	/** the control embedding the native window, or null */
	public NotesControl getNotesControl();
}
