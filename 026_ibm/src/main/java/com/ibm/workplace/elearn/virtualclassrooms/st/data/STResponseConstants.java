/*
 * Names used when reading response bodies: the default body encoding, element and attribute names
 * of a meeting or an error, and HTML fragments that mark an HTML page or a login page in place of
 * data.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.data;

public class STResponseConstants {

	public static final String DEFAULT_RESPONSE_BODY_ENCODING = "ISO-8859-1";

	public static final String ELEMENT_NAME_MEETINGID = "id";

	/**
	 * Alternate element name for the meeting id, besides "id".
	 */
	public static final String ELEMENT_NAME_MEETINGID_ALT = "meetingid";

	public static final String ELEMENT_NAME_MEETING_NAME = "name";

	public static final String ELEMENT_NAME_MEETING_DESCRIPTION = "description";

	public static final String ELEMENT_NAME_STARTDATETIME = "startdatetime";

	public static final String ELEMENT_NAME_DURATION = "duration";

	public static final String ELEMENT_NAME_MODERATOR = "moderator";

	public static final String ELEMENT_NAME_ATTEND_URL = "attendURL";

	public static final String ELEMENT_NAME_DETAILS_URL = "detailsURL";

	public static final String ELEMENT_NAME_MEETING = "meeting";

	public static final String ELEMENT_NAME_ERROR = "error";

	public static final String ELEMENT_NAME_ERROR_ATTRIBUTE_MESSAGE = "message";

	public static final String ELEMENT_NAME_HTML = "html";

	/**
	 * Text that marks a login page's title.
	 */
	public static final String HTML_LOGIN_FRAGMENT = "<title>Log In";
	
	public static final String HTML_FRAGMENT = "<html";
	
}
