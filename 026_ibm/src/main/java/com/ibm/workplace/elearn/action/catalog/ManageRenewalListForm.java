/*
 * Renewal list form for the masters wizard, which takes its master from the selected node of the
 * CatalogMastersWizard in the session.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ManageRenewalListForm extends RenewalListForm {
	private static final long serialVersionUID = 1L;

	/**
	 * Expects that wizard to be present and its selected node to be a BaseMasterHelper.
	 */
	protected BaseMasterHelper getMaster(HttpServletRequest request) {
		HttpSession session = request.getSession();
		CatalogMastersWizard wizard = (CatalogMastersWizard) session
				.getAttribute("wizard");
		return (BaseMasterHelper) wizard.getSelectedNode();
	}

}
