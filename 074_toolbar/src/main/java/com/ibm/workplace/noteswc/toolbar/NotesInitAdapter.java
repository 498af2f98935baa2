package com.ibm.workplace.noteswc.toolbar;

import com.ibm.workplace.noteswc.INotesInitAdapter;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Implements INotesInitAdapter with no behavior; every callback, including setInitializationData,
 * returns without doing anything.
 */
public class NotesInitAdapter implements INotesInitAdapter {
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement cfig,
				String propertyName, Object data) throws CoreException {
	}
	// implement the notesInitialized() method 
	// and handle anything that needs to be done
	// at Notes initialization
	public void notesInitialized() {
	}

	/**
	 * Does nothing, so calling it has no effect on bookmarks.
	 */
	public void refreshBookmarks() {
	}
}
