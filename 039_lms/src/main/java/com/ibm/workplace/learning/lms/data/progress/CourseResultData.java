package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject;

public class CourseResultData extends BaseLearningDataObject {
	private static final long serialVersionUID = 1L;
	//fields
	private boolean moreResults;
	private Result[] courseResults;
    
	/**
	 * Gets the moreResults
	 * @return Returns a boolean
	 */
	public boolean isMoreResults() {
		return moreResults;
	}

	/**
	 * Sets the moreResults
	 * @param moreResults The moreResults to set
	 */
	public void setMoreResults(boolean moreResults) {
		this.moreResults = moreResults;
	}

	/**
	 * Gets the courseResults
	 * @return Returns a Result[]
	 */
	public Result[] getCourseResults() {
		return courseResults;
	}

	/**
	 * Sets the courseResults
	 * @param userCourseResults The courseResults to set
	 */
	public void setCourseResults(Result[] userCourseResults) {
		this.courseResults = userCourseResults;
	}

}
