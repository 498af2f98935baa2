package com.ibm.workplace.noteswc.swt;

import org.eclipse.swt.widgets.Composite;

/**
 * A control that shows a document or view of the native mail client, known by its URL.
 */
public abstract class AbstractNotesControl extends NotesControl {

	private String _url;

	public AbstractNotesControl(Composite parent, int style, long handle, String url) {
		super(parent, style, handle);
		_url = url;
	}

	public String getUrl() {
		return _url;
	}

	public void setUrl(String url) {
		_url = url;
	}
}
