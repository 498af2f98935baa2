package com.ibm.workplace.util;

import java.util.StringTokenizer;

public final class StringUtil {
	/**
	 * Neither separator string is read within this class except simpleSeparator in main.
	 */
	public static final String separator = "$$!!::()";	
	public static final String simpleSeparator = ";;";	
	
	/**
	 * Only the double quote is changed, into a backslash-escaped quote: a"b becomes a\"b. <, > and
	 * & pass through.
	 */
	public static final String escapeXML(final String in) {
		StringBuffer out = new StringBuffer();	
		char c;	
		for (int i = 0, len = in.length(); i < len; i++){
			c = in.charAt(i);
			switch (c) {
			case '\"' : out.append("\\\""); break;
			default : out.append(c);
			}
		}
		return out.toString();
	}
	
	/**
	 * Replaces the first occurance of the specified String with another String.
	 * @return String - the provided String with the first occurance of specified String replaced with another String.
	 * @param originalString String - the original String.
	 * @param valueToBeRemoved String - the String value to be replasced.
	 * @param valueToBeWrittenInItsPlace String - the String value to replace the originla String value.
	 */
	public static String replaceFirst(String originalString, String valueToBeRemoved, String valueToBeWrittenInItsPlace) {
		
		// An empty valueToBeRemoved is found at 0, so the replacement is prefixed.
		int i = originalString.indexOf(valueToBeRemoved);
		if(i == -1) // not found, return the original
			return originalString;
		int stopSearchIndex = i+valueToBeRemoved.length();
		return originalString.substring(0,i) + valueToBeWrittenInItsPlace + originalString.substring(stopSearchIndex, originalString.length()); 
	}
	
	
	/**
	 * Replaces all occurances of the specified String with another String.
	 * @param originalString String - the original String.
	 * @param valueToBeRemoved String - the String value to be replasced.
	 * @param valueToBeWrittenInItsPlace String - the String value to replace the originla String value.
	 * @return String - the provided String with all occurances of specified String replaced with another String
	 */
	public static String replaceAll(
		String originalString,
		String valueToBeRemoved,
		String valueToBeWrittenInItsPlace) {
		
		// valueToBeRemoved must be non-empty; with an empty value and empty replacement pos never
		// advances and the recursion does not end.
		if (originalString.indexOf(valueToBeRemoved) == -1) // not found, return
			// the original
			return originalString;

		return replaceAll(0, originalString, valueToBeRemoved, valueToBeWrittenInItsPlace);
	}
	
	/**
	 * Replaces the occurrences of valueToBeRemoved found at or after pos,
	 * continuing the search right after each inserted replacement.
	 */
	private static String replaceAll(
		int pos,
		String originalString,
		String valueToBeRemoved,
		String valueToBeWrittenInItsPlace) {
		
		
		int i = originalString.indexOf(valueToBeRemoved, pos);
		if (i == -1) // not found, return the original
			return originalString;
		int stopSearchIndex = i + valueToBeRemoved.length();
		String replaced = originalString.substring(0, i) + valueToBeWrittenInItsPlace;
		// The search resumes after the inserted text, so it is never rescanned. For example,
		// replacing "a" with "aa" in "aa" gives "aaaa". Each match adds one stack frame.
		return replaceAll(
			replaced.length(),
			replaced
				+ originalString.substring(stopSearchIndex, originalString.length()),
			valueToBeRemoved,
			valueToBeWrittenInItsPlace);
	}
	
	/**
	 * 
	 * Receives a String and a delimeter and returns an array of Strings.
	 * @return String[]
	 * @param toParse String
	 * @param delimeters String
	 */
	public static String[] split(String toParse, String delimeters) {
	
		
		// Each char of delimeters is a separate delimiter and empty tokens are dropped. So ";;"
		// acts like ";", and "x;;y;;" gives ["x", "y"].
		StringTokenizer st = new StringTokenizer(toParse, delimeters);
		String[] array = new String[st.countTokens()];
		for(int i =0 ; i < array.length; i++) {
			array[i] = st.nextToken();
		}
		return array;
	}
	
	/**
	 *	Returns the first part of the string removed but prefix + 1
	 *  Example:
	 *		String stringToBeShaved = this/is/a/string
	 *		String prefix = this
	 *		Returned String = is/a/string
	 */
	public static String minus(String stringToBeShaved, String prefix) {
		// Drops prefix plus one further char without checking that the string starts with prefix.
		// For example, "this/is" with "this" gives "is".
		return stringToBeShaved.substring(prefix.length()+1,stringToBeShaved.length());
	}
	

	public static void main(String[] args) {
		
		String toSlit = "VAR1=kskls\nVAR2=ksls:/dkd\nVAR3=ksls:/dkd";
		String[] k = StringUtil.split(toSlit,"\n");
		System.out.println("one: "+k[0]+ " two: "+k[1]+" three: "+k[2]);
		System.out.println("done");
		
		String userFiles = "d:\\dev5.0\\JobSub~1\\WebCon~2\\userFiles/jdoe@mail.example/uploadedFiles\\wps_2004.03.28-01.13.14.log"+StringUtil.simpleSeparator+"d:\\dev5.0\\JobSub~1\\WebCon~2\\userFiles/jdoe@mail.example/uploadedFiles\\wps_2004.03.26-11.46.02.log"+StringUtil.simpleSeparator+"d:\\dev5.0\\JobSub~1\\WebCon~2\\userFiles/jdoe@mail.example/uploadedFiles\\wps_2004.03.26-13.07.52.log"+StringUtil.simpleSeparator;
		String[] l = StringUtil.split(userFiles, StringUtil.simpleSeparator);
		System.out.println("one: "+l[0]);
		System.out.println("two: "+l[1]);
		System.out.println("three: "+l[2]);
		System.out.println("done");
	}
}
