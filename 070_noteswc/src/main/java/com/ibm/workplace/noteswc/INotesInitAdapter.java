package com.ibm.workplace.noteswc;

import org.eclipse.core.runtime.IExecutableExtension;

/**
 * A plug-in's hook into the start of the native mail client, contributed as an executable
 * extension: told when the client has started and when its bookmarks need to be read again.
 */
public interface INotesInitAdapter extends IExecutableExtension {

	public void notesInitialized();

	public void refreshBookmarks();
}
