package com.selmevio.util;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * <p>Provides static methods for encoding content for JavaScript, XML, and JSON.</p>
 * 
 *
 */
public class JSEncoder {
	/**
	 * <p>Escape a string for inserting into a JavaScript string literal.</p>
	 * @param content The string to escape
	 * @return Original string with special characters JavaScript marks as meaningful escaped
	 * @see {@link #escapeForJavaScript(String, boolean)}
	 */
    public static String escapeForJavaScript(String content) {
    	// Passes false, so quotes and backslashes get a backslash but no HTML entities are added.
    	return escapeForJavaScript(content, false);
    }

	/**
	 * <p>Escape a string for inserting into a JavaScript string literal.</p>
	 * @param content The string to escape
	 * @param areFramework Whether the content should additionally be HTML-escaped so that it is safe for consumption
	 * @return Original string with special characters JavaScript marks as meaningful escaped
	 * @see {@link JSEncoder#escapeForJavaScript(String, Appendable, boolean)}
	 */
	public static String escapeForJavaScript (String content, boolean areFramework) {
		// Null or empty input is handed back as is, so null stays null rather than becoming "".
		if (content == null || content.length() <= 0)
			return content;
		
		// Starts the builder 25% larger than the input, e.g. 8 chars gives capacity 10; the
		// builder still grows past that if needed.
		int bufferSize = (int) (content.length() * (1 + .25)); // estimate 25% growth
		StringBuilder result = new StringBuilder(bufferSize);

		try {
			// The catch is left empty because appending to a StringBuilder cannot raise
			// IOException.
			escapeForJavaScript(content, result, areFramework);
		} catch (IOException e) {
			// StringBuilder does not throw IOException
		}

		return result.toString();
	}

	/**
	 * <p>Escape a string for inserting into a JavaScript string literal.</p>
	 * 
	 * @param content The string to escape
	 * @param result An Appendable to dump the escaped string to
	 * @param areFramework Whether the content should additionally be HTML-escaped so that it is safe for consumption
	 * @throws IOException If anything happens while reading from the source string or writing to the output string
	 * @see #escapeForJavaScript(Reader, Appendable, boolean)
	 */
	public static void escapeForJavaScript(String content, Appendable result, boolean areFramework) throws IOException {
		// Null or empty input appends nothing to result.
		if (content == null || content.length() <= 0)
			return;

		// Wrapping the string in a reader lets every overload share the one escaping loop below.
		escapeForJavaScript(new StringReader(content), result, areFramework);
	}

	/**
	 * <p>Escape a string for inserting into a JavaScript string literal.</p>
	 * 
	 * @param content The string to escape
	 * @param result An Appendable to dump the escaped string to
	 * @param areFramework Whether the content should additionally be HTML-escaped so that it is safe for consumption
	 * @throws IOException If anything happens while reading from the reader or writing to the output string
	 */
	public static void escapeForJavaScript(Reader content, Appendable result, boolean areFramework) throws IOException {
		int i;
		char ch;

		// Reads one char at a time until read returns -1. A surrogate pair passes through as two
		// unchanged chars.
		while ((i = content.read()) != -1) {
			ch = (char) i;

			// This only writes the backslash prefix. The character itself is always written by the
			// code below, e.g. a"b becomes a\"b.
			switch (ch) {
			case '"':
			case '\'':
				// Fall through
			case '\\':
				result.append("\\");
				break;
			case '\n':
				result.append("\\");
				ch = 'n';
				break;
			case '\r':
				result.append("\\");
				ch = 'r';
				break;
			}

			// For framework controls, we need to escape to ensure
			// that we're not putting unsafe content on the rendered page.
			if (areFramework) {
				// The backslash from above is already written, so with areFramework a"b becomes
				// a\&quot;b, and a<b becomes a&lt;b with no backslash.
				switch (ch) {
				case 0x003c:
					result.append("&lt;");
					break;
				case 0x003E:
					result.append("&gt;");
					break;
				case 0x0026: 
					result.append("&amp;");
					break;
				case '\'':
					result.append("&#39;");
					break;
				case '"':
					result.append("&quot;");
					break;
				default:
					result.append(ch);
				}
			} else {
				result.append(ch);
			}
		}
	}
	
	/**
	 * <p>Escape HTML content so it is safe for inserting into content. This escapes
	 * HTML entities, <, >, &, ', and ".</p>
	 * 
	 * @param content The content to escape
	 * @param result The appendable to add the escaped content to
	 * @throws IOException If anything happens while reading from the source string or writing to the output
	 */
	public static void escapeXML(String content, Appendable result) throws IOException {
		if (content == null || content.length() <= 0)
			return;

		escapeXML(new StringReader(content), result);
	}
	
	/**
	 * <p>Escape XML content so it is safe. This escapes < > & ' "</p>
	 * @param content The content to escape
	 * @return The escaped content
	 */
	public static String escapeXML(String content) {
		if (content == null || content.length() <= 0)
			return content;
		
		int bufferSize = (int) (content.length() * (1 + .25)); // estimate 25% growth
		StringBuilder result = new StringBuilder(bufferSize);

		try {
			escapeXML(content, result);
		} catch (IOException e) {
			// StringBuilder does not throw IOException
		}

		return result.toString();
	}
	
	/**
	 * <p>Escape XML content so it is safe for content. This escapes < > & ' "</p>
	 * @param content The content to escape
	 * @param result An Appendable to dump the escaped string to
	 * @throws IOException If anything happens while reading from the reader or writing to the output string
	 */
	public static void escapeXML(Reader content, Appendable result) throws IOException {
		int i;
		char ch;

		while ((i = content.read()) != -1) {
			ch = (char) i;

			// Ampersand gets its own entity so existing entity text is not read back as markup,
			// e.g. a&lt; becomes a&amp;lt;. The single quote uses the numeric form &#39;.
			switch (ch) {
				case '<':
					result.append("&lt;");
					break;
				case '>':
					result.append("&gt;");
					break;
				case '&': 
					result.append("&amp;");
					break;
				case '\'':
					result.append("&#39;");
					break;
				case '"':
					result.append("&quot;");
					break;
				default:
					result.append(ch);
			}
		}
	}
	
	/**
	 * <p>Convert a string literal into a JSON string literal.</p>
	 * 
	 * @param value String to convert
	 * @return String a JavaScript string literal evaluating back to value
	 */
    public static String escapeForJSON(String value) {
    	return escapeForJSON(value, true);
    }
    
	/**
	 * <p>Convert a string literal into a JSON string literal or part of one.</p>
	 * 
	 * @param value String to convert
	 * @param addQuotes If lieteral quotes should be added to the result or not
	 * @return String a JavaScript string literal evaluating back to value, optionally wrapped in quotes
	 * @see JSEncoder#escapeForJSON(Object, Writer, boolean)
	 */
    public static String escapeForJSON(String value, boolean addQuotes) {    	
		// Buffers into a StringWriter, so the empty catch below never runs.
		StringWriter result = new StringWriter();
		
		try {
			escapeForJSON(value, result, addQuotes);
		} catch (IOException e) {
			// Note that we should never get an exception on StringWriter anyway
		}
		
		return result.toString();
    }
    
	/**
	 * <p>Convert an object into a JSON string literal.</p>
	 * 
	 * @param value Object to convert
	 * @param result Writer to push string to
	 * @throws IOException If we are unable to write to result
	 * @see JSEncoder#escapeForJSON(Object, Writer, boolean)
	 */
	public static void escapeForJSON(Object value, Writer result) throws IOException {
		escapeForJSON(value, result, true);
	}
    
	/**
	 * <p>Convert an object into a JSON string literal.</p>
	 * 
	 * @param value Object to convert
	 * @param result Writer to push string to
	 * @param addQuotes If lieteral quotes should be added to the result or not
	 * @throws IOException If we are unable to write to result
	 */
	public static void escapeForJSON(Object value, Writer result, boolean addQuotes) throws IOException {
    	// Null and empty input both write "" (two quote characters) when addQuotes is true, and nothing otherwise.
    	if (value == null) {
    		if (addQuotes) result.write("\"\"");
    		
    		return;
    	}
    	
    	// Any object is written as a JSON string of its toString() text, so the number 5 becomes
    	// "5", not 5.
    	String source = value.toString();
    	
    	if (source.length() == 0) {
    		if (addQuotes) result.write("\"\"");
    		return;
    	}
    	
    	int length = source.length();
    	
		if (addQuotes) {
    		result.write('"');
    	}
    	
    	for (int i = 0; i < length; i += 1) {    		
    		char ch = source.charAt(i);
    		
    		switch (ch) {
        	    case '"':
        	    case '\\':
        	    // Escaping '/' as \/ means the output never contains the sequence "</".
        	    case '/':
        	    	result.write('\\');
        	    	result.write(ch);
        	    	break;
        	    case '\b':
        	    	result.write("\\b");
        	    	break;
        	    case '\t':
        	    	result.write("\\t");
        	    	break;
        	    case '\n':
        	    	result.write("\\n");
        	    	break;
        	    case '\f':
        	    	result.write("\\f");
        	    	break;
        	    case '\r':
        	    	result.write("\\r");
        	    	break;
        	    default:
    	    		if (ch < ' ' 
    	    			|| ch >= 0x80 && ch < 0xA0
    	    			|| ch >= 0x2000 && ch < 0x2100) {
    	                String ss = "000" + Integer.toHexString(ch);
    	                result.write("\\u" + ss.substring(ss.length() - 4));
    	            } else {
    	                result.write(ch);
    	            }
    	    	}
		}
		
    	if (addQuotes) {
    		result.write('"');
    	}
    }
}
