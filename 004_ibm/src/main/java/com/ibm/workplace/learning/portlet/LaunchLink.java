package com.ibm.workplace.learning.portlet;

import com.ibm.workplace.learning.lms.data.common.Course;

/**
 * The LaunchLink class extends the LaunchOption class. It takes a launch
 * object and outputs a link to launch it.
 */
public class LaunchLink extends LaunchOption {

	private static final String HTML_CLOSE_ANCHOR = "</a>";
	private static final String HTML_CLOSE_TAG = "\">";
	private static final String HTML_OPEN_ANCHOR = "<a href=\"";

	/**
	 * Construct the output HTML.
	 */
	public String constructOutput(Course currentLaunchObject) {

		String output = "";
		if (isLaunchPermissable(currentLaunchObject)) {

			// The href holds the javascript launch call and stays open here.
			// HTML_STYLE_CLASS_ATTRIBUTE closes the href and opens the class attribute.
			output += HTML_OPEN_ANCHOR + getLearningLaunch(currentLaunchObject);
			if (getStyleClass() != null && getStyleClass().length() > 0) {
				output += HTML_STYLE_CLASS_ATTRIBUTE + getStyleClass();
			}
			// This closes whichever attribute value was opened last, either the href or the class.
			output += HTML_CLOSE_TAG;
			
			if (getText() != null && getText().length() > 0 ) {
				output += getText();
			}
			
			output += HTML_CLOSE_ANCHOR;
		}
		return output;
	}
}
