/*
 * Collects parse errors, each tied to a line number and holding either a literal detail text with
 * an optional cause or a resource-bundle key with arguments, and joins their rendered messages
 * with "<br>" separators. Callers add errors through the add overloads and then read them back
 * through toString or getMessage(Locale). Each rendering formats every error through one of two
 * bundle templates, chosen by whether the error still has a cause.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hold errors for components in a page's body.
 */
public class SXMLErrors implements Serializable {

	private static final Logger s_log = 
		WCMLogger.getLogger(SXMLErrors.class);
	/**
	 * Raw list whose elements are always Error instances, so getMessage casts each one back to
	 * Error.
	 */
	private ArrayList m_errors;
	
/** 
 * 
 * Constructs an SXMLErrors object.
 */
	public SXMLErrors() {
		m_errors = new ArrayList();
	}

	public void add(int lineNumber, String bundleName, String key, 
					 Object[] args) {
		m_errors.add(new Error(lineNumber, bundleName, key, args));
	}

		public void add(int lineNumber, String msg, Exception cause) {
			m_errors.add(new Error(lineNumber, msg, cause));
		}

	public void add(int lineNumber, String msg) {
		m_errors.add(new Error(lineNumber, msg, null));
	}

	public void add(String msg) {
		// A line number of -1 marks an error that has no source position.
		m_errors.add(new Error(-1, msg, null));
	}

	public void addAll(SXMLErrors errors) {
		// Adds the other collection's Error references rather than copies, so both collections
		// then share the same Error objects.
		m_errors.addAll(errors.m_errors);
	}

	public int size() { return m_errors.size(); }

	public boolean isEmpty() { return m_errors.isEmpty(); }

	public String toString() {
		// Addition binds tighter than the shift, so the capacity is (size + 1) * 32; for example,
		// 2 errors give 96 chars.
		StringBuilder buffer = new StringBuilder(m_errors.size() + 1 << 5 );

		if (!m_errors.isEmpty()) {
			Iterator iter = m_errors.iterator();
			// The first entry is appended without a separator, so "<br>" appears only between
			// entries; 3 errors give two separators.
			buffer.append(iter.next());
			while (iter.hasNext()) {
				buffer.append("<br>");
				buffer.append(iter.next());
			}
		}

		return buffer.toString();
	}

	public String getMessage(Locale loc) {
		StringBuilder buffer = new StringBuilder(m_errors
				.size() + 1 << 5);

		if (!m_errors.isEmpty()) {
			Iterator iter = m_errors.iterator();
			buffer.append(((Error)iter.next()).getMessage(loc));
			while (iter.hasNext()) {
				buffer.append("<br>");
				buffer.append(((Error)iter.next()).getMessage(loc));
			}
		}

		return buffer.toString();
	}
 
	/**
	 * An error holds either detail plus cause or bundle, key and arguments; a non-null m_key
	 * selects the keyed form.
	 */
	protected static class Error implements Serializable {
		private int m_lineNumber;
		private String m_detail;
		private String m_bundle;
		private String m_key;
		private Object[] m_arguments;
		private Exception m_cause;

/** 
 * 
 * Constructs an Error object.
 *
 * @param lineNumber
 *
 * @param detail
 *
 * @param cause
 */
		public Error(int lineNumber, String detail, Exception cause) {
			m_lineNumber = lineNumber;
			m_detail = detail;
			m_cause = cause;
			// A null key keeps getMessage from overwriting the literal detail.
			m_key = null;
		}
		
/** 
 * 
 * Constructs an Error object.
 *
 * @param lineNumber
 *
 * @param bundleName
 *
 * @param key
 *
 * @param args
 */
		public Error(int lineNumber, String bundleName, String key, 
				     Object[] args) {
			m_lineNumber = lineNumber;
			m_bundle = bundleName;
			m_key = key;
			m_arguments = args;
		}

		public String toString() {
			s_log.log(Level.WARNING, "SXMLErrors: " +
					"is m_cause == null" + (m_cause != null));
			
			String str = null;
			
			// With a cause, the three-argument template takes the line, detail and cause message;
			// otherwise the two-argument template omits the cause. A null detail renders as an
			// empty string.
			if (m_cause != null)
				str = ResourceBundleUtils.getFormattedString(
						"com.selmevio.pluto.cmpnt.cmpnt",
						"SERV_SXML_ERROR_TOSTRING_3",
						new Object[] { 	new Integer(m_lineNumber),
										( m_detail != null ? m_detail
												   				: "" ),
										( m_cause != null ? m_cause
														   		.getMessage()
														  		: "" ) });
			else
				str = ResourceBundleUtils.getFormattedString(
						"com.selmevio.pluto.cmpnt.cmpnt", "SERV_SXML_ERROR_TOSTRING_2" ,
						new Object[] { 	new Integer(m_lineNumber),
										( m_detail != null ? m_detail
														   		: "" ) });
			
			s_log.log(Level.WARNING, "SXMLErrors: " +
					"is m_cause == null" + (m_cause == null));
			
			s_log.log(Level.WARNING, "SXMLErrors: " + str);
			
			return  str; 
		}

		public String getMessage(Locale locale) {
			s_log.log(Level.WARNING, "SXMLErrors:getMessage() " +
					"is m_cause == null" + (m_cause != null));
		
			if (m_key != null) {
				// A keyed error is resolved in the requested locale and stored into m_detail, and
				// its cause is cleared so the two-argument template applies. This changes the
				// error, so a later toString shows the last resolved text.
				m_detail = ResourceBundleUtils.getFormattedString(m_bundle, 
						m_key, m_arguments, locale);
				m_cause = null;
			}
			String str = null;
			
			if (m_cause != null)
				str = ResourceBundleUtils.getFormattedString(
						"com.selmevio.pluto.cmpnt.cmpnt",
						"SERV_SXML_ERROR_TOSTRING_3",
						new Object[] { 	new Integer(m_lineNumber),
										( m_detail != null ? m_detail
												   				: "" ),
										( m_cause != null ? m_cause
														   		.getMessage()
														  		: "" ) },
					locale);
			else
				str = ResourceBundleUtils.getFormattedString(
						"com.selmevio.pluto.cmpnt.cmpnt", "SERV_SXML_ERROR_TOSTRING_2" ,
						new Object[] { 	new Integer(m_lineNumber),
										( m_detail != null ? m_detail
														   		: "" ) }, 
						locale);
			
			s_log.log(Level.WARNING, "SXMLErrors:getMessage() " +
					"is m_cause == null" + (m_cause == null));
			
			s_log.log(Level.WARNING, "SXMLErrors:getMessage() " + str);
			
			return  str; 
		}
	}
}
