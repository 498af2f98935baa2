/*
 * Folder-selection step for certificate masters, built by filling in the SetFolderAction hooks.
 * Each navigation hook casts the wizard to MasterCertificateWizard and returns the renewable or
 * the plain variant of a page key, based on the current master's getIsRenewable flag.
 * handleSaveEvent creates the master when its bean is new, registers it in the selected folder
 * through CatalogModule, and sets the "nav" request attribute to the matching confirm page.
 * validateWizard accepts only a MasterCertificateWizard from the session.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;

public class MasterCertificateSetFolderAction extends SetFolderAction {

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#getCatalogId()
	 */
	protected int getCatalogId() {
		return 0;
	}

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#getConfirmNavKey(TreeStateController)
	 */
	protected String getConfirmNavKey(TreeStateController wizard) {
		// The cast requires a MasterCertificateWizard, and the wizard must hold a current master;
		// otherwise this throws a ClassCastException or a NullPointerException.
		if (((MasterCertificateWizard)wizard).getCurrentMaster().getIsRenewable()){
			return "catalog.createMaster.certificateMasterRenewable.confirm";
		} else {
			return "catalog.createMaster.certificateMaster.confirm";
		}
	}

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#getSetFolderNavKey(TreeStateController)
	 */
	protected String getSetFolderNavKey(TreeStateController wizard) {
		// Same renewable or plain choice as getConfirmNavKey, here for the folder page itself.
		if (((MasterCertificateWizard)wizard).getCurrentMaster().getIsRenewable()) {
			return "catalog.createMaster.certificateMasterRenewable.setFolder";
		} else {
			return "catalog.createMaster.certificateMaster.setFolder";
		}		
	}

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#getCancelNavKey(TreeStateController)
	 */
	protected String getCancelNavKey(TreeStateController wizard) {
		if (((MasterCertificateWizard)wizard).getCurrentMaster().getIsRenewable()) {
			// Cancelling returns to the course-list page of the same variant.
			return "catalog.createMaster.certificateMasterRenewable.courseList";
		} else {
			return "catalog.createMaster.certificateMaster.courseList";
		}	
	}

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#getCatalogItem(TreeStateController)
	 */
	protected Object getCatalogItem(TreeStateController wizard) {
		MasterCertificateWizard wizardForm =
			(MasterCertificateWizard) wizard;
		// The master itself is the catalog item. handleSaveEvent later registers it by its oid.
		return wizardForm.getCurrentMaster();
	}

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#handleSaveEvent(SetFolderForm, TreeStateController, HttpServletRequest)
	 */
	protected void handleSaveEvent(
		SetFolderForm actionForm,
		TreeStateController wizardForm,
		HttpServletRequest request)
		throws
			MethodCheckException,
			ServiceException,
			ApplicationBusinessException,
			SystemBusinessException {
		MasterCertificateWizard certificateWizard = (MasterCertificateWizard) wizardForm;
		CertificateMasterHelper currentMaster = certificateWizard.getCurrentMaster();  
		MastersModule mastersModule =
			(MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
		// Only a new bean is created through MastersModule, so an existing master is registered
		// again without being recreated. Creation runs before registerMaster, which reads
		// currentMaster.getOid().
		if (currentMaster.getMasterBean().isNew()){
			mastersModule.createCertificateMaster(currentMaster);
		}
		CatalogModule catalogModule =
			(CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
		// 3 is the certificate master type
		catalogModule.registerMaster(actionForm.getSelectedFolderID(), currentMaster.getOid(), 3, true);
		// Makes the same choice as getConfirmNavKey, written directly into the "nav" request
		// attribute.
		if (((MasterCertificateWizard)wizardForm).getCurrentMaster().getIsRenewable()){
			request.setAttribute("nav", "catalog.createMaster.certificateMasterRenewable.confirm");
		}else {
			request.setAttribute("nav", "catalog.createMaster.certificateMaster.confirm");
		}
	}

	/**
	 * @see com.ibm.workplace.elearn.action.LMSAction#validateWizard(HttpServletRequest)
	 */
	public boolean validateWizard(HttpServletRequest request) {
		Object checkWizard = getWizard(request);
					// instanceof is false for null, so both a missing wizard and a wizard of
					// another type return false.
					if ((checkWizard != null) && (checkWizard instanceof MasterCertificateWizard ) )
						return true;
					else
						return false;		
	}

}
