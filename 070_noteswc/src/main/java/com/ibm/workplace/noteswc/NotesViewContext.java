package com.ibm.workplace.noteswc;

/**
 * What a view of the native mail client shows: the notes:// URL of the document or view, and the
 * alias of the design (form) it is shown with.
 */
public class NotesViewContext {

	private String _url;

	private String _designAlias;

	public NotesViewContext(String url, String designAlias) {
		_url = url;
		_designAlias = designAlias;
	}

	public String getUrl() {
		return _url;
	}

	public void setUrl(String url) {
		_url = url;
	}

	public String getDesignAlias() {
		return _designAlias;
	}

	public void setDesignAlias(String designAlias) {
		_designAlias = designAlias;
	}
}
