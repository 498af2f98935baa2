/*
 * Handles the renewal-list step of the certificate master wizard. On an "updateWizard" event it
 * takes the masters collected in the session wizard and adds each one as a node to the current
 * certificate master's flat renew-course tree, creating that tree on first use. It then clears the
 * collected list. For every event, control then passes to the parent's doPerform. getMaster and
 * validateWizard both read the session "wizard" object, and saveMaster has an empty body, so a
 * call to it persists nothing here.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MasterCertificateRenewalListAction extends MasterRenewalListAction {


	/**
	 * @see com.ibm.workplace.elearn.action.catalog.MasterRenewalListAction#getNavKey()
	 */
	protected String getNavKey() {
		// Navigation key handed to the parent; it names the renewable certificate master's
		// set-renewal page.
		return "catalog.createMaster.certificateMasterRenewable.setRenewal";
	}

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.MasterRenewalListAction#saveMaster(BaseMasterHelper master)
	 */
	public void saveMaster(BaseMasterHelper master)
		throws ServiceException, SystemBusinessException{
			// Empty override: the certificate master is not persisted at this step.
			return;
	}

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.MasterRenewalListAction#getMaster(HttpServletRequest request)
	 */
	protected BaseMasterHelper getMaster (HttpServletRequest request){
		// The cast is unchecked. A missing "wizard" attribute fails with a NullPointerException on
		// the next line, and a wizard of another type fails with a ClassCastException.
		MasterCertificateWizard wizard =
			(MasterCertificateWizard) request.getSession().getAttribute("wizard");
		return wizard.getCurrentMaster();
	}

	
	/**
	 * @see com.ibm.workplace.elearn.action.LMSAction#validateWizard(HttpServletRequest)
	 */
	public boolean validateWizard(HttpServletRequest request)
	{
		Object checkWizard = getWizard(request);
		// instanceof is already false for null, so a missing wizard and a wizard of another type
		// both give false.
		if ((checkWizard != null) && (checkWizard instanceof MasterCertificateWizard ) )
			return true;
		else
			return false;		
	}
	
	protected ActionForward doPerform(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException {
			request.getSession();
			JspUtil.getLanguageAsString(request);
			JspUtil.getLocale(request);
			MasterCertificateRenewalListForm actionForm = (MasterCertificateRenewalListForm) form;
			MasterCertificateWizard wizardForm =
				(MasterCertificateWizard) getWizard(request);
			String userEvent = actionForm.getUserEvent();
			// Read before the event check but used only in the updateWizard branch, which relies
			// on the wizard holding a current master.
			CertificateMasterHelper currentMaster = wizardForm.getCurrentMaster();
			if ("updateWizard".equals(userEvent)){
				//Update the wizard (Preserving the old renew course list from being destroyed)
				List masters = wizardForm.getMasters();
				// A null or empty collection adds nothing, but the collection is still cleared
				// below.
				if (null != masters && masters.size() > 0) {
					FlatMetaDataTreeHelper renewList = currentMaster.getFlatRenewCourseTree();
					Iterator it = masters.iterator();
					while (it.hasNext()) {
						BaseMasterHelper master = (BaseMasterHelper) it.next();
						// The tree is created lazily inside the loop, so at most once. Later
						// iterations reuse it through renewList.
						if (null == renewList) {
							GroupCurriculumTreeNodeHelper renewListRootNode = new GroupCurriculumTreeNodeHelper();
							renewList = new FlatMetaDataTreeHelper(renewListRootNode);
							currentMaster.setFlatRenewCourseTree(renewList);
						}
						MasterCurriculumTreeNodeHelper newNode = new MasterCurriculumTreeNodeHelper(master);
						// Every node goes in at index 0. If insertNode inserts at the front,
						// collected masters A, B, C end up as C, B, A, ahead of any older entries.
						renewList.insertNode(0, newNode);
					}
				}
				//cleanup the wizard, so no stale data would present.
				wizardForm.setMasters(null);
	
			}
			// Reached for every event, including after updateWizard, so the parent decides the
			// resulting page.
			return super.doPerform(mapping, form, request, response);
		}
	}
