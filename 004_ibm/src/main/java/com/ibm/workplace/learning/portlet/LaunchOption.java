package com.ibm.workplace.learning.portlet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.ibm.wkplc.utils.learningserver.LearningServerURL;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;

/**
 * An abstract class to hold a link or button for launch functionality.
 */
public abstract class LaunchOption {

	/**
	 * It begins with a quote so that it closes the preceding href value before adding the class
	 * attribute.
	 */
	protected static final String HTML_STYLE_CLASS_ATTRIBUTE = "\" class=\"";
	protected static final String JAVASCRIPT_CALL = "javascript:learningLaunch('";
	protected static final String JAVASCRIPT_CALL_END = "');";
	protected static final String JAVASCRIPT_PARAMETERS = "', '";
	private static final String URL_REDIRECT = 
		"/redirect.do?ignoreTimeout=true&LMSRedirectUrl=";
	/**
	 * These default to no preview, with null text and style class, until the setters are called.
	 */
	private boolean _preview;
	private String _text;
	private String _styleClass;
	
	/**
	 * Constructs and returns the appropriate object for this developer class. 
	 * 
	 * @param currentLaunch the learning object to construct into HTML
	 */
	public abstract String constructOutput(Course currentLaunch);

	/**
	 * Constructs the learning launch URL.
	 * 
	 * @param currentLaunch
	 *          The course to create the launch call for.
	 * @return String containing the javascript launch call.
	 */
	protected String getLearningLaunch(Course currentLaunch) {

		String launchURL = "";
		String javaScriptParams = "";
		String serverURL = "";
		String launchMode = "hideReturnLink";
		
		// If the server URL cannot be read, the failure is ignored and the link starts at
		// "/redirect.do", relative to the current host.
		try {
			serverURL = LearningServerURL.getLearningServerURLValue();
		} catch (Exception ex) {	
		}
		 
		serverURL += URL_REDIRECT;
		// The preview URL is used only when preview is switched on and the course is a
		// CourseDetail. Otherwise the course's launch URL is used.
		if (isPreviewable(currentLaunch)) {
			serverURL += encodeUrl(((CourseDetail)currentLaunch).getPreviewUrl());
 		} else {
 			serverURL += encodeUrl(currentLaunch.getLaunchUrl());
 		}
		
		javaScriptParams = serverURL + JAVASCRIPT_PARAMETERS + launchMode;
		launchURL += JAVASCRIPT_CALL + javaScriptParams + JAVASCRIPT_CALL_END;
		return launchURL;
	}

	/**
	 * Encodes a URL so that it can be passed as a single query parameter value.
	 */
	private static String encodeUrl(String url) {
		try {
			return URLEncoder.encode(String.valueOf(url), "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex.getMessage());
		}
	}

	/**
	 * Gets the CSS style class of the launch control.
	 * 
	 * @return the style class
	 */
	public String getStyleClass() {
		return _styleClass;
	}

	/**
	 * Gets value of instance variable text. put it on the screen.
	 * 
	 * @return the value of text
	 */
	public String getText() {
		return _text;
	}

	/**
	 * Navigates through rules to see if we should construct a launch link.
   *
	 * @param currentLaunchObject 
	 *   The course to check
	 * @return The following rules must pass for this logic to return true. 
	 *      1) currentLaunchObject must not be null 
	 *      2) Launch Option must be one of url/pif/managed object
	 *      3) LaunchOption must be active and have a launchURL provided for url, 
	 *         pif and managed objects return true or false
	 */
	protected boolean isLaunchPermissable(Course currentLaunchObject) {

		if (null == currentLaunchObject)
			return false;
		
		// The course type must be a numeric string, or parseInt throws NumberFormatException.
		int launchType = Integer.parseInt(currentLaunchObject.getCourseType());

		boolean proceed = true;
		/**
		 * For a URL, PIF, Managed object, determine it is in an active state
		 */
		if (currentLaunchObject.getOnlineStatus() != 1){
			// Only an online status of exactly 1 allows a launch.
			return false;
		}
		
		// Only course types 2, 4 and 5 can be launched, and only when they have a launch URL that
		// isUrlOk accepts.
		if ((launchType != 2 && launchType != 5 && launchType != 4)
				|| !isUrlOk(currentLaunchObject)) {
			proceed = false;
		} else {
			proceed = true;
		}
		return proceed;
	}


	/**
	 * @return the preview
	 */
	public boolean isPreview() {
		return _preview;
	}

	/**
	 * @return true/false
	 */
	public boolean isPreviewable(Course currentLaunch) {
		
		
			// Only a CourseDetail allows for preview of the user portion
		if (isPreview() && currentLaunch instanceof CourseDetail) 
    		return true;
    	else
    		return false;
	}

 	/**
	 * True if the launch url is set and contains "http"
	 */
	protected boolean isUrlOk(Course currentLaunchObject) {
		// The check is a substring match, so "https" URLs pass, and so does any URL containing
		// "http" anywhere.
		if (null == currentLaunchObject
				|| (currentLaunchObject.getLaunchUrl() == null || currentLaunchObject
						.getLaunchUrl().indexOf("http") == -1)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * @param preview
	 *            the preview to set
	 */
	public void setPreview(boolean preview) {
		_preview = preview;
	}

	
	/**
	 * Sets the CSS style class of the launch control.
	 * 
	 * @param styleClass
	 *            the value to set
	 */
	public void setStyleClass(String styleClass) {
		_styleClass = styleClass;
	}

	/**
	 * Sets value of instance variable text. To put in front of the image or put
	 * it on the screen.
	 * 
	 * @param text
	 *            the value to set.
	 */
	public void setText(String text) {
		_text = text;
	}


}
