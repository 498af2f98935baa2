/*
 * Renders a course as an HTML button whose onClick runs the launch call built by the base class.
 * It renders an empty string when the base class rules refuse the launch: a null course, a course
 * not online, a course type other than 2, 4 or 5, or a launch URL without http.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.workplace.learning.lms.data.common.Course;

/**
 * The LaunchButton class extends the LaunchOption class. It takes a launch
 * object and outputs a button to launch it.
 */
public class LaunchButton extends LaunchOption {
	
	private static final String ATT_CLASS = "class=\"";
	private static final String ATT_ID = "id=\"";
	private static final String ATT_NAME = "name=\"";
	private static final String ATT_ON_CLICK = "onClick=\"";
	private static final String BUTTON_CLOSE = "type=\"button\">";
	private static final String BUTTON_END = "</button>";
	private static final String BUTTON_OPEN = "<button value=\"";
	private static final String END_QUOTES = "\" ";
	private static final String ID_SLASH_NAME = "launchCourseButton";
	private static final String WCL_IMAGE = "<img src=\"/wps/themes/html/psw/wcl/images/o.gif\" height=\"16px\" width=\"0\" border=\"0\" align=\"middle\" alt=\"\" />";

	/**
	 * Constructs the output HTML
	 */
	public String constructOutput(Course currentLaunchObject) {
		String output = "";
		if (isLaunchPermissable(currentLaunchObject)) {
			output += "";
			// Assignment starts the tag fresh. Each attribute ends with a quote and a space, so
			// text Launch and class btn give <button value="Launch" name="launchCourseButton"
			// id="launchCourseButton" class="btn" onClick="..." type="button">.
			output = BUTTON_OPEN + getText() + END_QUOTES;
			output += ATT_NAME + ID_SLASH_NAME + END_QUOTES;
			output += ATT_ID + ID_SLASH_NAME + END_QUOTES;
	    if (getStyleClass() != null) {
		    output += ATT_CLASS + getStyleClass() + END_QUOTES;
	    }
	    output += ATT_ON_CLICK + getLearningLaunch(currentLaunchObject) + END_QUOTES;
	    output += BUTTON_CLOSE;
	    output += WCL_IMAGE;
	    if (getText() != null) {
	    	output += getText();
	    }
	    output += BUTTON_END;
		}
		// Empty when the launch is not permitted.
		return output;
	}	
}
