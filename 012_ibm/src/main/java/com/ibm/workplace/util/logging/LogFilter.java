package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.ByteString;
import com.ibm.workplace.util.global.GlobalResources;

/**
 * Filter out non-printable characters in trace or message text,
 * so it can be logged or displayed.
 */
public class LogFilter {

	/**
	 * This property is used to control the amount
	 * of data logged for any trace string.  If the user
	 * enables data logging (trace) the message text
	 * must be limited to a reasonable size to prevent
	 * excessive trace files.
	 */
	private static final String MAX_ARG_LEN="workplace.logging.max.arg.len";
	
	/**
	 * This is read once when the class loads; the default is 127 characters.
	 */
	private static final int _maxArgLen = GlobalResources.getInt(MAX_ARG_LEN, 127);
	
	/**
	 * Filter non-printable characters in arguments
	 * to a logging event.
	 * 
	 * @param src the source string
	 * @return filtered string
	 */
	public static String filterString(String src) {
		
		// With the default, a 300-character argument keeps its first 127 characters. src must not
		// be null.
		int len = src.length() < _maxArgLen ? src.length() : _maxArgLen;
		ByteString b1 = ByteString.copyString(src.substring(0, len));
		
		// An empty argument gives "".
		if ((len=b1.length()) > 0) {
			// The extra half of capacity leaves room for escape sequences.
			ByteString b2= ByteString.newString(len+len/2);
			for (int x=0; x < len; x++) {
				byte b = b1.getByte(x);
				// Java bytes are signed, so values 128-255 arrive negative and are caught by b <
				// 32. A tab (9) becomes "{9}" and byte 0xE9 becomes "{ffffffe9}".
				if ( (b > 127) || (b < 32) )
					b2.append("{"+Integer.toHexString(b)+"}");
				else {
					b2.append(b);
				} 
			}
			return b2.toString();
		}
		return ""; 
	}
	/**
	 * Filter non-printable characters in arguments
	 * to a logging event.
	 * 
	 * @param args the logging event args
	 * @return String[]
	 */
	public static Object[] filterObjectArray(Object[] args) {
		
		if (args != null) {
			//Allocate a seperate array for logging.
			int len = args.length;
			// A new String array is filled, so the caller's array is left as it was. Non-strings
			// are filtered through toString(), and null entries stay null.
			Object[] tokens= new String[args.length];
			// Loop thru the args and filter each one
			for (int i=0; i<len; i++) {
				if (args[i] != null) {
					if (args[i] instanceof String) {
						tokens[i] = filterString((String)args[i]);
					}
					else {
						tokens[i] = filterString(args[i].toString());
					}
				}
			}
			if (tokens != null) {
				return tokens;
			}
		} 
	// Reached only when args is null, so null is returned.
	return args;	
	}		
}
