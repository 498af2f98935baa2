/*
 * Handles the edit step for a certificate master in the masters wizard. doPerform passes the
 * wizard's selected certificate master and the submitted form to the inherited processForm. It
 * stays on the edit view when processing fails or when only the validity format changed. Otherwise
 * it saves the master through MastersModule and moves to the details view. Every outcome uses the
 * success forward; only the nav attribute differs.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCertificateDetailsAction extends CertificateDetailsAction {
	/**
	 * User event sent when the validity format selection changes; it redisplays the edit view
	 * without saving.
	 */
	public static final String EVENT_SELECT_VALIDITY_FORMAT = "change";

	/**
	 * Performs the requested user operation.
	 * 
	 * @param request
	 *            the request object
	 * @return the next HTML page to navigate to
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws MethodCheckException, IOException,
			ServletException, ServiceException,
			SystemBusinessException {

		ManageCertificateDetailsForm actionForm = (ManageCertificateDetailsForm) form;
		CatalogMastersWizard wizard = (CatalogMastersWizard) this
				.getWizard(request);
		CertificateMasterHelper master = (CertificateMasterHelper) wizard
				.getSelectedNode();

		String next = "catalog.manageMasters.certificateMasterDetails";

		String languageId = JspUtil.getLanguageAsString(request);

		String userEvent = actionForm.getUserEvent();

		// processForm runs for every event, including a format change. Its boolean result and the
		// event together decide what follows.
		boolean successfullyProcessed = this.processForm(master, actionForm,
				languageId, request);

		// A false result keeps the user on the edit view, and the master is not saved.
		if (!successfullyProcessed) {
			request.setAttribute("nav", "catalog.manageMasters.certificateMdEdit");
			return mapping.findForward("success");
		} else if (EVENT_SELECT_VALIDITY_FORMAT.equals(userEvent)) {
			request.setAttribute("nav", "catalog.manageMasters.certificateMdEdit");
			return mapping.findForward("success");
		} else {
			// Save the data into module
			MastersModule module = null;
			module = (MastersModule) ServiceLocator
					.getService("com.ibm.workplace.elearn.module.MastersModule");

			// Reached only when processing succeeded and the event was not a format change.
			module.saveCertificateMaster(master);
		}

		request.setAttribute("nav", next);
		return mapping.findForward("success");
	}

	/**
	 * Returns true only for a CatalogMastersWizard, the type doPerform casts to.
	 */
	public boolean validateWizard(HttpServletRequest request) {
		boolean valid = false;
		Object wizard = this.getWizard(request);
		if (wizard != null && wizard instanceof CatalogMastersWizard) {
			valid = true;
		}

		return valid;
	}
}
