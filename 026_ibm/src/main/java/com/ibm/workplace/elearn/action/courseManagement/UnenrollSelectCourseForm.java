package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSActionForm;

/**
 * Unenroll user from class
 * 
 * This class acts as the form model for the unenroll class selection web
 * forms.
 */

public class UnenrollSelectCourseForm extends LMSActionForm {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, not null, so a submission without selections yields zero courses instead of a
	 * null array.
	 */
	private String [] mSelectedIds = new String [0];

	/** Setters/getters  */
	public void setSelectedIds(String[] ids) {
		mSelectedIds = ids;
	}
	
	public String[] getSelectedIds() {
		return mSelectedIds;
	}

}//UnenrollSelectCourseForm
