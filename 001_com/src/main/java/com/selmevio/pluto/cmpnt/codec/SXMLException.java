package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.PlutoException;

import java.util.Locale;

/*
 * Component Exception
 * This subclass PLuto Exception and should be throw as any checked exception
 * in Pluto 
 */
public class SXMLException extends PlutoException {

	private SXMLErrors m_errors;
	
	/**
	 * A null list is stored as is, and getMessage then falls back to the superclass message.
	 */
	public SXMLException(SXMLErrors errors) throws NullPointerException {
		m_errors = errors;
	}

/** 
 * 
 * Constructs a SXMLException object.
 *
 * @param lineNumber
 *
 * @param detail
 */
	public SXMLException (int lineNumber, String detail) {
		m_errors = new SXMLErrors();
		m_errors.add(lineNumber, detail);
	}

/** 
 * 
 * Constructs a SXMLException object.
 *
 * @param message
 */
	public SXMLException (String message) {
		// This leaves m_errors null, so getErrors returns null and both getMessage forms use this
		// message.
		super(message);
	}

/** 
 * 
 * Constructs a SXMLException object.
 *
 * @param message
 *
 * @param cause
 */
	public SXMLException (String message, Throwable cause) {
		super(message, cause);
	}

	public SXMLErrors getErrors() { return m_errors; }

	public String getMessage() {
		StringBuilder msg = new StringBuilder(128);

		// A non-empty error list replaces the superclass message entirely.
		if (m_errors != null && !m_errors.isEmpty())
			msg.append(m_errors);
		else
			msg.append(super.getMessage());

		return msg.toString();
	}
	
	public String getMessage(Locale loc) {
		StringBuilder msg = new StringBuilder(128);

		// Only the error list is localized; the fallback message is not.
		if (m_errors != null && !m_errors.isEmpty())
			msg.append(m_errors.getMessage(loc));
		else
			msg.append(super.getMessage());

		return msg.toString();
	}

}
