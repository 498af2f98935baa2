/*
 * Course list form whose master comes from the CatalogOfferingsWizard stored in the session under
 * "wizard".
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ManageEntryCourseListForm extends CourseListForm {
	private static final long serialVersionUID = 1L;

	/**
	 * Expects that wizard to be present and to be of that type.
	 */
	protected BaseMasterHelper getMaster(HttpServletRequest request) {
		HttpSession session = request.getSession();
		CatalogOfferingsWizard wizard = (CatalogOfferingsWizard) session
				.getAttribute("wizard");
		return wizard.getCurrentMaster();
	}

}
