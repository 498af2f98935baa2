/*
 * Extends the master course list step for certificate masters edited in the masters wizard.
 * getMaster and saveMaster bind MasterCourseListAction to the wizard's selected node and to
 * MastersModule.saveCertificateMaster. Before handing off to the inherited doPerform, an
 * updateWizard event copies the masters picked in the search wizard into the selected master's
 * flat course tree and then clears the pick list.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.search.BaseMasterSearchWizard;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCertificateCourseListAction extends MasterCourseListAction {

	protected String getNavKey() {
		return "catalog.manageMasters.certificateMasterCourseList";
	}

	protected BaseMasterHelper getMaster(HttpServletRequest request) {
		HttpSession session = request.getSession();
		CatalogMastersWizard wizard = (CatalogMastersWizard) session
				.getAttribute("wizard");
		// The session attribute is cast to CatalogMastersWizard, the type validateWizard checks,
		// and the selected node is returned without a null check.
		return (BaseMasterHelper) wizard.getSelectedNode();
	}

	public void saveMaster(BaseMasterHelper master)
			throws MethodCheckException, ServiceException,
			SystemBusinessException {
		// The master must be a CertificateMasterHelper, or this cast fails.
		MastersModule module = (MastersModule) ServiceLocator
				.getService("com.ibm.workplace.elearn.module.MastersModule");
		module.saveCertificateMaster((CertificateMasterHelper) master);
	}

	public boolean validateWizard(HttpServletRequest request) {
		boolean valid = false;
		Object wizard = this.getWizard(request);
		if (wizard != null && wizard instanceof CatalogMastersWizard) {
			valid = true;
		}

		return valid;
	}

	/**
	 * Performs the requested user operation.
	 * 
	 * @param request
	 *            Request Object
	 * @return and Action Forward Object
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws MethodCheckException, IOException,
			ServletException, ServiceException,
			SystemBusinessException {

		request.getSession();

		ManageCourseListForm courseListForm = (ManageCourseListForm) form;
		BaseMasterSearchWizard wizard = (BaseMasterSearchWizard) this
				.getWizard(request);

		//Check for a curriculum search request
		if ("updateWizard".equals(courseListForm.getUserEvent())) {
			// The selected node is cast to CurriculumMasterHelper below, so it must be one.
			BaseMasterHelper master = this.getMaster(request);
			List masters = wizard.getMasters();
			if (null != masters && masters.size() > 0) {
				Iterator iter = masters.iterator();
				while (iter.hasNext()) {
					BaseMasterHelper helper = (BaseMasterHelper) iter.next();
					// Only type 1 entries are wrapped and added; other types are skipped. Each
					// insert goes to index 0, so picks [A, B] leave B ahead of A at the front of
					// the tree.
					switch (helper.getType()) {
					case 1:
						MasterCurriculumTreeNodeHelper node = 
							 new MasterCurriculumTreeNodeHelper(helper);
						 ((CurriculumMasterHelper)master).getFlatCourseTree().
							 insertNode(0, node);
						break;
					}
				}
			}
			// Clearing the list keeps a later updateWizard request from inserting the same masters
			// again. It runs even when the list was null or empty.
			wizard.setMasters(null);
		}

		// Every request, including updateWizard after its inserts, then continues in the inherited
		// doPerform.
		return super.doPerform(mapping, form, request, response);
	}

}
