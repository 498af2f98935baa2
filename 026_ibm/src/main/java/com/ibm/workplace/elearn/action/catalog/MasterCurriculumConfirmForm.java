/*
 * Form for the curriculum confirm page that reuses the details form's fields. prepopulate copies
 * the title and description of the session wizard's current master. It also picks up any
 * BusinessException left in the "businessException" request attribute, so the page can show it.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.module.BusinessException;

import javax.servlet.http.HttpServletRequest;

public class MasterCurriculumConfirmForm extends MasterCurriculumDetailsForm {
	private static final long serialVersionUID = 1L;

	protected BusinessException mBusinessException;
	public MasterCurriculumConfirmForm() {
		super();
	}

	public BusinessException getBusinessException() {
		return mBusinessException;
	}

	public void setBusinessException(BusinessException businessException) {
		mBusinessException = businessException;
	}
	
	public void prepopulate (HttpServletRequest request) {
			// No null check: a missing wizard or a missing current master fails with a
			// NullPointerException.
			MasterCurriculumWizard wizard =
				(MasterCurriculumWizard) request.getSession().getAttribute("wizard");
	
		CurriculumMasterHelper currentMaster = wizard.getCurrentMaster();
		setTitle(currentMaster.getTitle());
		setDescription(currentMaster.getDescription());

		// An absent attribute gives null and no error. An attribute of another type throws a
		// ClassCastException.
		mBusinessException =
			(BusinessException) 
			request.getAttribute("businessException");
	}
}
