/*
 * Holds one e-mail address and an optional label as a mutable pair. Either value may be null, and
 * the label provider tests for a null address or label.
 */
package com.ibm.workplace.typeahead.people;

public class Email implements IEmail {

	/**
	 * the email address
	 */
	String	_email	= null;

	/**
	 * the email label (e.g. "Home", "Office", blank)
	 */
	String	_label	= null;

	public Email(String email, String label) {
		_email = email;
		_label = label;
	}

	@Override
	public String getEmail() {
		return _email;
	}

	@Override
	public void setEmail(String email) {
		_email = email;
	}

	@Override
	public String getLabel() {
		return _label;
	}

	@Override
	public void setLabel(String label) {
		_label = label;
	}
}
