/*
 * Master details form that reads its master from the selected node of the CatalogMastersWizard in
 * the session.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.MasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ManageMasterDetailsForm extends MasterDetailsForm {
	private static final long serialVersionUID = 1L;

	/**
	 * Expects that wizard to be present and its selected node to be a MasterHelper.
	 */
	protected MasterHelper getMaster(HttpServletRequest request) {
		HttpSession session = request.getSession();
		CatalogMastersWizard wizard = (CatalogMastersWizard) session
				.getAttribute("wizard");
		return (MasterHelper) wizard.getSelectedNode();
	}

}
