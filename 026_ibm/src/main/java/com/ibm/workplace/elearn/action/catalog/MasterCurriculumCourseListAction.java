/*
 * Course-list step of the curriculum master wizard. "updateWizard" adds the masters collected in
 * the session wizard to the front of the current master's flat course tree and then clears the
 * collection. "continue" runs the parent's processing, then prepares the folder step: it stores
 * the path to root and a folders-only listing from CatalogModule in the wizard, and forwards to
 * "success" with the setFolder nav key. All other events, and updateWizard after its work, fall
 * through to the parent's doPerform. saveMaster is empty, so nothing is persisted at this step.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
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

public class MasterCurriculumCourseListAction
	extends MasterCourseListAction {

	/**
	 * Navigation key of the curriculum master course list page.
	 */
	protected String getNavKey() {
		// Navigation key of the course-list page, handed to the parent.
		return "catalog.createMaster.curriculumMaster.courseList";
	}

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.MasterCourseListAction#saveMaster(BaseMasterHelper master)
	 */
	public void saveMaster(BaseMasterHelper master)
		throws ServiceException, SystemBusinessException{
			return;
	}

	/**
	 * Returns the current master of the curriculum wizard in the session.
	 */
	protected BaseMasterHelper getMaster (HttpServletRequest request){
		// Unchecked cast of the session "wizard". A missing wizard or a wizard of another type
		// throws.
		MasterCurriculumWizard wizard =
			(MasterCurriculumWizard) request.getSession().getAttribute("wizard");
		return wizard.getCurrentMaster();
	}

	
	/**
	 * @see com.ibm.workplace.elearn.action.LMSAction#validateWizard(HttpServletRequest)
	 */
	public boolean validateWizard(HttpServletRequest request)
	{
		Object checkWizard = getWizard(request);
		if ((checkWizard != null) && (checkWizard instanceof MasterCurriculumWizard ) )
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
		MasterCurriculumListForm actionForm = (MasterCurriculumListForm) form;
		MasterCurriculumWizard wizardForm =
			(MasterCurriculumWizard) getWizard(request);
		String userEvent = actionForm.getUserEvent();
		CurriculumMasterHelper currentMaster = wizardForm.getCurrentMaster();
		if ("updateWizard".equals(userEvent)){
			//Update the wizard (Preserving the old course list from being destroyed)
			List masters = wizardForm.getMasters();
			if (null != masters && masters.size() > 0) {
				// The master must already hold a course tree. None is created here, unlike the
				// certificate renewal action, so a null tree with a non-empty collection throws on
				// insertNode.
				FlatMetaDataTreeHelper courseTree = currentMaster.getFlatCourseTree();
				Iterator it = masters.iterator();
				while (it.hasNext()) {
					BaseMasterHelper master = (BaseMasterHelper) it.next();
					MasterCurriculumTreeNodeHelper newNode = new MasterCurriculumTreeNodeHelper(master);
					// Each node goes in at index 0. If insertion is at the front, collected A, B,
					// C end up as C, B, A.
					courseTree.insertNode(0, newNode);
				}
			}
			//cleanup the wizard, so no stale data would present.
			wizardForm.setMasters(null);

		} else if ("continue".equals(userEvent)) {
			// The returned forward is ignored. The nav attribute set next and the explicit forward
			// below decide the page.
			super.doPerform(mapping, form, request, response); 
		
			request.setAttribute("nav","catalog.createMaster.curriculumMaster.setFolder");
			CatalogModule catalogModule =
				(CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
			// The path to root and the folder listing are stored in the wizard, so the folder page
			// reads them from the session.
			wizardForm.setParentTrail(catalogModule.getPathToRoot(0, null));
			PageIterator folderContentsFoldersOnly =
				catalogModule.getFolderContentsFoldersOnly(0, null, 200, JspUtil.getLanguageAsString(request));
			// The iterator is prepared for this request before being kept in the wizard for later
			// paging.
			JspUtil.initializePageIterator(request, folderContentsFoldersOnly);
			wizardForm.setPages(folderContentsFoldersOnly);
			return (mapping.findForward("success"));
		}
		 
		// Reached for updateWizard and for every event other than "continue".
		return super.doPerform(mapping, form, request, response);
		}
	}
