/*
 * Form bean holding a free-form data string and the ids selected on a course roster request.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSActionForm;

public class CourseRosterForm extends LMSActionForm {
	private static final long serialVersionUID = 1L;

	private String mData;
	/**
	 * Starts as an empty array, so getSelectedIds returns a non-null array unless the setter is
	 * given null.
	 */
	private String[] mSelectedIds = new String[0];

	/**
	 * Constructor for CourseRosterForm
	 */
	public CourseRosterForm() {
		super();
	}

	public void setData(String pData) {
		mData = pData;
	}

	public String getData() {
		return mData;
	}

	public void setSelectedIds(String[] pSelectedIds) {
		mSelectedIds = pSelectedIds;
	}

	public String[] getSelectedIds() {
		return mSelectedIds;
	}
}
