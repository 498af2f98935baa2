/*
 * Form bean carrying the enroll choice posted from the confirm page, which EnrollConfirmAction
 * reads.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSActionForm;

public class EnrollConfirmForm extends LMSActionForm {
	private static final long serialVersionUID = 1L;

	private String mEnrollChoice;

	public EnrollConfirmForm() {
		super();

		// Null by default, which EnrollConfirmAction treats as a check only; it acts on "enroll",
		// "joinWaitList" and "none".
		mEnrollChoice = null;
	}

	public void setEnrollChoice(String pEnrollChoice) {
		mEnrollChoice = pEnrollChoice;
	}

	public String getEnrollChoice() {
		return mEnrollChoice;
	}

}
