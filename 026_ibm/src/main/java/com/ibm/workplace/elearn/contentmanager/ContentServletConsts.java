package com.ibm.workplace.elearn.contentmanager;

/**
 * Constants used by ContentServlet.
 */
public interface ContentServletConsts 
{
	public static final String 
		REQUEST_USERNAME = "username",
		REQUEST_PASSWORD = "password",
		REQUEST_COURSE_STRUCTURE_ID = "course_structure_id";
	/**
	 * Response header names; Content-Length is set by ContentServlet for the marker line and the
	 * file bytes.
	 */
	public static final String 
		RESPONSE_COURSE_CONTENT_ID = "course_content_id",
		RESPONSE_ERROR = "application_error",
		RESPONSE_CONTENT_LENGTH = "Content-Length",
		RESPONSE_X_CONTENT_LENGTH = "X-Old-Content-Length";
	public static final String 
		HTTP_PROTOCOL = "HTTP";
	public static final int 
		HTTP_STATUS_OK = 200;
	/**
	 * Written as its own line before the package bytes, marking where the body starts.
	 */
	public static final String 
		HTTP_HEADER_END="<!@#--END_HEADER--$%^>";
}
