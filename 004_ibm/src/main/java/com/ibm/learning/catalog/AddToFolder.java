package com.ibm.learning.catalog;

import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.learning.test.model.BrowseBean;
import com.ibm.learning.test.model.DetailsBean;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;

/**
 * Page bean that lists the user's learning folders and adds the item shown in #{details} to the
 * chosen folder.
 */
public class AddToFolder extends CourseCatalogJSFBean {

	protected HtmlSelectOneMenu menuFolderChoices;

	protected String folder;

	protected List folderList;

	protected HtmlCommandExButton btnFolderSave;

	protected HtmlCommandExButton btnFolderCancel;

	// start field details
	private DetailsBean details;

	// end field details

	/**
	 * Get method for the HtmlSelectOneMenu main.menuFolderChoices.
	 * 
	 * @return HtmlSelectOneMenu
	 */
	protected HtmlSelectOneMenu getMenuFolderChoices() {
		if (menuFolderChoices == null) {
			menuFolderChoices = (HtmlSelectOneMenu) findComponentInRoot("menuFolderChoices");
		}
		return menuFolderChoices;
	}

	/**
	 * Get method for folder.
	 * 
	 * @return String
	 */
	public String getFolder() {
		return folder;
	}

	/**
	 * Set method for folder.
	 * 
	 * @param newFolder
	 */
	public void setFolder(String newFolder) {
		folder = newFolder;
	}

	/**
	 * Get method for List that populates the folder choices.
	 * 
	 * @return List
	 */
	public List getFolderList() {
		// The folder service is queried on every call and nothing is cached. Each menu item has
		// the folder name as its label and the folder OID as its value.
		LearningFolderServiceDelegate folderService = (LearningFolderServiceDelegate) LearningFolderServiceDelegateFactory.INSTANCE
				.create();
		HttpServletRequest request = (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
		ArrayList menuItems = new ArrayList();
		try {
			// get all folders for user
			LearningFolder[] folderList = folderService
					.getAllLearningFoldersWithLearningObjectsForUser(this
							.getLanguage());

			// if user doesn't have any folders, create one for them now
			if (folderList == null) {
				// Only a null result creates the default folder; an empty array gives an empty
				// menu. The name and description are localized from the MyLearning bundle.
				LearningFolder folder = folderService.createLearningFolder(
						PortletUtil.getString(request,
								"manageFolders.defaultFolderName",
								CourseCatalogView.MYLEARNING_RESOURCE),
						PortletUtil.getString(request,
								"manageFolders.defaultFolderDescription",
								CourseCatalogView.MYLEARNING_RESOURCE));
				LearningFolder[] folderArray = new LearningFolder[1];
				folderArray[0] = folder;
				folderList = folderArray;
			}

			// For each folder for user
			for (int i = 0; i < folderList.length; i++) {
				SelectItem menuItem = new SelectItem();
				menuItem.setLabel(folderList[i].getName());
				menuItem.setValue(folderList[i].getFolderOid());
				menuItems.add(menuItem);
			}
		} catch (LmsSecurityException ex) {
			// Service failures are only logged, so the caller gets whatever items were built,
			// possibly none, and the page does not fail.
			if (LOGGER.isLoggable(Level.SEVERE))
				LOGGER.log(Level.SEVERE, "err_LmsSecurityException", ex);
		} catch (LmsServiceException ex) {
			if (LOGGER.isLoggable(Level.SEVERE))
				LOGGER.log(Level.SEVERE, "err_LmsServiceException", ex);
		}

		return menuItems;
	}

	/**
	 * Operation to add a catalog item to a learning folder
	 * 
	 * @return ActionResult
	 */
	public String folderOkBtnAction() {
		LearningFolderServiceDelegate folderService = (LearningFolderServiceDelegate) LearningFolderServiceDelegateFactory.INSTANCE
				.create();
		// The course type must be a decimal integer string. Otherwise new Integer throws
		// NumberFormatException, which is not caught here.
		String pageType = getDetails().getCourseTypeNoPrint();
		String catalogItemOid = getDetails().getOid();
		try {
			// folder holds the selected folder OID and is passed as is, even when no choice was
			// made. A service exception maps to the "FolderFailure" outcome.
			folderService.addLearningObjectToFolder(catalogItemOid,
					new Integer(pageType), folder);
			return "FolderSuccess";
		} catch (LmsSecurityException ex) {
			if (LOGGER.isLoggable(Level.SEVERE))
				LOGGER.log(Level.SEVERE, "err_LmsSecurityException", ex);
			return "FolderFailure";
		} catch (LmsServiceException ex) {
			if (LOGGER.isLoggable(Level.SEVERE))
				LOGGER.log(Level.SEVERE, "err_LmsServiceException", ex);
			return "FolderFailure";
		}
	}

	/**
	 * Operation from the folderCancelBtn button action.
	 * 
	 * @return ActionResult
	 */
	public String folderCancelBtnAction() {
		return "FolderCancel";
	}

	/**
	 * Get method for the managed bean details
	 * 
	 * @return Managed Bean
	 */
	protected DetailsBean getDetails() {
		if (details == null) {
			// Resolved once from #{details} and then reused for the life of this bean.
			details = (DetailsBean) getFacesContext()
					.getApplication()
					.createValueBinding("#{details}")
					.getValue(getFacesContext());
		}
		return details;
	}

	/**
	 * Get method for HtmlCommandExButton folderSave.btnFolderSave.
	 * 
	 * @return HtmlCommandExButton
	 */
	public HtmlCommandExButton getBtnFolderSave() {
		if (btnFolderSave == null) {
			btnFolderSave = (HtmlCommandExButton) findComponentInRoot("btnFolderSave");
		}
		return btnFolderSave;
	}

	/**
	 * Get method for HtmlCommandExButton folderCancel.btnFolderCancel.
	 * 
	 * @return HtmlCommandExButton
	 */
	public HtmlCommandExButton getBtnFolderCancel() {
		if (btnFolderCancel == null) {
			btnFolderCancel = (HtmlCommandExButton) findComponentInRoot("btnFolderCancel");
		}
		return btnFolderCancel;
	}

	/**
	 * The logger is named after BrowseBean, so these messages appear under that class's logger
	 * name.
	 */
	private static final Logger LOGGER = Logger.getLogger(BrowseBean.class
			.getName());

}
