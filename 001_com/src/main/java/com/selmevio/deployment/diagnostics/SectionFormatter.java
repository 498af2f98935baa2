package com.selmevio.deployment.diagnostics;

/**
 * Builds one table row: "| ", then numSections right-aligned fields of the given width joined by "
 * | ", then "|". Example: size 4 with 2 sections gives "| %4s | %4s|".
 */
public class SectionFormatter {
	public static final String NULL_VALUE = "null";

	public enum Justify {
		CENTER
	}

	private final int m_sectionSize;
	private final int m_numSections;
	private String m_formatPattern = null;

	private static final String TABLE_BORDER = " | ";
	private static final String BORDER = "|";
	private static final String BORDER_LEFT = "| ";

	/**
	 * Create a new formatter, which formats elements into sections of the given
	 * size and number
	 * 
	 * @param size
	 *            The size of each section
	 * @param numSections
	 *            The number of sections
	 */
	public SectionFormatter(int size, int numSections) {
		m_sectionSize = size;
		m_numSections = numSections;
	}

	public String format(Object[] obj) {
		return format(obj, Justify.CENTER);
	}

	public String format(Object obj[], Justify just) {
		// A null array prints the literal "null". Elements must be non-null, since each one has
		// toString called on it.
		if (obj == null) {
			return NULL_VALUE;
		}
		for (Object o : obj) {
			switch (just) {
			case CENTER:
				String s = o.toString();
				if (s.length() > m_sectionSize) {
					s.substring(0, m_sectionSize - 1);
				}
				break;
			default:
				break;
			}
		}
		// The array must supply an argument for every %s in the pattern, or String.format throws
		// MissingFormatArgumentException; extra elements are ignored.
		return String.format(getFormatString(), obj);
	}
	
	/**
	 * The pattern is built once and cached. A pattern set through setformatPattern takes its place
	 * and is never rebuilt.
	 */
	private String getFormatString() {
		if (m_formatPattern == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(BORDER_LEFT);
			for (int i = 0; i < m_numSections; i++) {
				sb.append('%');
				sb.append(m_sectionSize);
				sb.append('s');
				if (i != m_numSections - 1) {
					sb.append(TABLE_BORDER);
				}
			}
			sb.append(BORDER);
			m_formatPattern = sb.toString();
		}
		return m_formatPattern;
	}

	/**
	 * @return the formatPattern
	 */
	public String getformatPattern() {
		return m_formatPattern;
	}

	/**
	 * @param formatPattern the formatPattern to set
	 */
	public void setformatPattern(String formatPattern) {
		this.m_formatPattern = formatPattern;
	}
}
