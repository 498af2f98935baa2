/*
 * Filters active content from a string by sending its UTF-8 bytes to the Notes background thread
 * through the plugin's Notes service. An XML request carrying the option flags goes with the
 * bytes, and the filtered reply is decoded back to a string. One shared instance is reached
 * through getInstance. The constants are distinct bit values for the options argument.
 */
package com.ibm.workplace.internal.notes.security.acf;

import com.ibm.rcp.internal.security.auth.acf.ActiveContentFilter;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;

import java.io.UnsupportedEncodingException;

public class NotesActiveContentFilter implements ActiveContentFilter {

	private static NotesActiveContentFilter INSTANCE = new NotesActiveContentFilter();
	
	public static final long MIME_ACF_DEFAULT = 0x0000;
	public static final long MIME_ACF_NO_FILTER = 0x0001;
	public static final long MIME_ACF_NO_TARGET = 0x0002;
	public static final long MIME_ACF_DWA_QUIRKS = 0x0004;
	public static final long MIME_ACF_CPP_QUIRKS = 0x0008;
	public static final long MIME_ACF_DEBUG_MODE = 0x0010;
	public static final long MIME_ACF_FILTER_INLINEIMAGE = 0x0020;
	public static final long MIME_ACF_NO_REMOTE = 0x0080;
	public static final long MIME_ACF_QUICKR_QUIRKS = 0x0100;
	public static final long MIME_ACF_MAKE_URL_LINK = 0x0200;

	public static final NotesActiveContentFilter getInstance() { return INSTANCE; }
	
	private NotesActiveContentFilter() {}
	
	
	public String filter( String content ){
		return filter(content, MIME_ACF_DEFAULT);		
	}
	
	public String filter( String content, long options ){
		byte[] byteData = null;
		
		try {
			byteData = content.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// A failed encoding, or input over 32000 UTF-8 bytes, returns null without calling the
		// service.
		if( byteData == null || byteData.length > 32000 )
		{
			return null;
		}
		
		byte[][] response = new byte[3][];
			
		SecurityPlugin.getDefault().getNotesService().sendExtendedMessageToBackgroundThread( getXml( options ), byteData, response );
			
		// The filtered text is read from the third response slot. If that slot is missing or
		// empty, the method returns null.
		if( response.length <= 2 || response[2] == null || response[2].length <= 0 )
			return null;
			
		String retVal = null;
		try {
			// If decoding fails, the stack trace is printed and null is returned.
			retVal = new String( response[2], "UTF-8" );
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return retVal;
	}
	
	private static String getXml( long flags ) {
		StringBuffer buf = new StringBuffer( );
		buf.append("<request>" );
		buf.append("<mimeacf");
		// Flags are written as a decimal number, so options 0x0201 produce flags="513".
		buf.append(" flags=\"" + flags + "\"" );
		buf.append("></mimeacf>");
		buf.append("</request>");
		return buf.toString();		
	}
}
