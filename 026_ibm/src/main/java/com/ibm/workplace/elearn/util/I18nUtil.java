/*
 * Converts between escaped text and characters. convertToUnicode resolves backslash escapes, and
 * convertToUTF8 replaces decimal numeric references of the form &#N; by turning each code point
 * into UTF-8 bytes with unicodeToUTF8 and decoding those bytes again. viewUnicodeContent goes the
 * other way and prints a string's UTF-8 bytes as hex.
 */
package com.ibm.workplace.elearn.util;

import java.io.IOException;

public class I18nUtil {
   
	public static String convertToUnicode(String str) {
        int strLength = str.length(); 
        StringBuffer buf = new StringBuffer(strLength); 
        int i = 0; 
        while(i < strLength) { 
            char c = str.charAt(i++); 
            if (c != '\\') { 
                buf.append(c); 
                continue; 
            } 
            c = str.charAt(i++); 
            if (c != 'u') { 
            	char temp;
            	if (c == 't') { 
            		temp = '\t'; 
            	} else if (c == 'r') { 
            		temp = '\r'; 
            	} else if (c == 'n') { 
            		temp = '\n'; 
            	} else if (c == 'f') { 
            		temp = '\f'; 
            	} else {
                	temp =  c;
            	}
           		buf.append(temp); 
                continue; 
            } 
	        int x = 0; 
	        for (int k = 0; k < 4; k++) { 
	            c = str.charAt(i++); 
	            switch (c) { 
	            case '0': 
	            case '1': 
	            case '2': 
	            case '3': 
	            case '4': 
	            case '5': 
	            case '6': 
	            case '7': 
	            case '8': 
	            case '9': 
	                x = (x << 4) + c - '0'; 
	                break; 
	
	            case 'a': 
	            case 'b': 
	            case 'c': 
	            case 'd': 
	            case 'e': 
	            case 'f': 
	                x = (x << 4) + 10 + c - 'a'; 
	                break; 
	
	            case 'A': 
	            case 'B': 
	            case 'C': 
	            case 'D': 
	            case 'E': 
	            case 'F': 
	                x = (x << 4) + 10 + c - 'A'; 
	                break; 
	
	            default: 
	                throw new IllegalArgumentException("Malformed \\uxxxx encoding."); 
	            } 
	        } 
	        buf.append((char)x); 
        }  
        return buf.toString();
    } 
        
	/*
	* Only transforms numeric character references such as &#26143;
	*/
	public static String convertToUTF8(String src) throws IOException {
		int strLength = src.length(); 
		StringBuffer buf = new StringBuffer(strLength); 
		int i = 0; 
		while(i < strLength) { 
			char c = src.charAt(i++);	
			if (c != '&') { 
				buf.append(c); 
				continue; 
			} 
			
			// An '&' at the end or not followed by '#' is copied unchanged.
			if (i >= strLength || src.charAt(i) != '#') { 
				buf.append(c); 
				continue; 
			} 
			i++;
			
			// decimal code point between '&#' and ';'
			String unicode =  src.substring(i, src.indexOf(';',i));
			Integer inum = new Integer(unicode);
			int inumValue = inum.intValue();
			// The length picks how many of the four returned bytes to decode, using the same
			// limits as unicodeToUTF8; 26143 is at most 65535, so three bytes are used.
			int len = inumValue <= 127 ? 1 : inumValue <= 2047 ? 2 : inumValue <= 65535 ? 3 : 4;
			String utf8string= new String(unicodeToUTF8(inum),0,len,"UTF-8");
			buf.append(utf8string);		
			// skip the digits and the ';'
			i = i + unicode.length() + 1;
		}  
		return buf.toString();
	} 

	/* 
	* Transforms a code point into its UTF-8 bytes; unused trailing
	* bytes of the 4-byte array stay 0.
	*/ 
	public static byte[] unicodeToUTF8(int inum) {
		// Lead bytes add 192, 224 or 240 to the high bits and trailing bytes add 128 to six bits
		// each; 233 gives 192+(233>>6)=195 and 128+(233&63)=169. Values above 1114111 return four
		// zero bytes.
		byte[] temp={0,0,0,0}; 
		
		if ( inum <= 127){
			// one utf8
			temp[0] = new Integer(inum).byteValue();
		} 
		else if ( inum <= 2047){
			// two utf8
			temp[0] = new Integer(192 + (inum >> 6)).byteValue();
			temp[1] = new Integer(128 + (inum & 63)).byteValue();
		} 
		else if ( inum <= 65535){
			// three utf8
			temp[0] = new Integer(224 + (inum >> 12)).byteValue();
			temp[1] = new Integer(128 + ((inum >> 6)& 63)).byteValue();
			temp[2] = new Integer(128 + (inum & 63)).byteValue();
		} 
		else if ( inum <= 1114111){
			// four utf8
			temp[0] = new Integer(240 + (inum >> 18)).byteValue();
			temp[1] = new Integer(128 + ((inum >> 12)& 63)).byteValue();
			temp[2] = new Integer(128 + ((inum >> 6)& 63)).byteValue();
			temp[3] = new Integer(128 + (inum & 63)).byteValue();
		}
		return temp;
	}
		
	public static String viewUnicodeContent(String myChar) {
		
		// hex dump of the UTF-8 bytes
		char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', 
		 	 '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		
		try {
		  	byte[] byteText = myChar.getBytes("UTF-8");
	
		  	StringBuffer str = new StringBuffer();
			for (int i = 0; i < byteText.length; i++) {
				// Masking after the shift removes the sign extension of negative bytes; byte 195
				// is stored as -61, and (-61>>4)&0x0F is 12, giving 'C', so 233 prints as "C3A9".
				// Any exception, such as null input, yields null.
				str.append(digits[(byteText[i]>>4) & 0x0F]);
				str.append(digits[(byteText[i]>>0) & 0x0F]);
			}
			return str.toString();
		} 
		catch (Exception ex) {
		    // do nothing
		}
		return null;
	}
}
