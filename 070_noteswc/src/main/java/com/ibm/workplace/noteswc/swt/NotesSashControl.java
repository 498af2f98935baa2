package com.ibm.workplace.noteswc.swt;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;

/**
 * A mail client control split in two: the native view and, while a document is browsed (read in
 * a web page), a browser beside it.
 */
public class NotesSashControl extends AbstractNotesControl {

	private Browser _browser;

	public NotesSashControl(Composite parent, int style, long handle, String url) {
		super(parent, style, handle, url);
	}

	/**
	 * The browser that shows the browsed document, or null when none is browsed.
	 */
	public Browser getBrowser() {
		return (_browser == null || _browser.isDisposed()) ? null : _browser;
	}

	public void setBrowser(Browser browser) {
		_browser = browser;
	}
}
