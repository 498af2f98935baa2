package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.search.MasterSearchComponent;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.view.CalendarDataBean;

/**
 * Session state of the certificate master wizard: the master being built, its parent folder,
 * search and calendar beans, folder pages and prerequisite masters.
 */
public class MasterCertificateWizard
	extends CatalogMastersWizard
	implements BaseMasterCreatePrereqWizard {

	private static final long serialVersionUID = 1L;
	private CertificateMasterHelper mCurrentMaster = null;
	private String mParentFolderID = null;
	private MasterSearchComponent mMasterSearchComponent = null;
	private CalendarDataBean mCalendarDataBean = null;
	
	/**
	 * @return Return the mCurrentMaster.
	 */
	public CertificateMasterHelper getCurrentMaster() {
		return mCurrentMaster;
	}
	/**
	 * @return Return the mCalendarDataBean.
	 */
	public CalendarDataBean getCalendarDataBean() {
		return mCalendarDataBean;
	}
	/**
	 * @return Return the folder pages.
	 */
	public PageIterator getFolders() {
		// Folder pages live in the inherited page iterator, so getFolders and getPages share one
		// value, and setting either one replaces it.
		return super.getPages();
	}
	/**
	 * @return Return the mParentFolderID.
	 */
	public String getParentFolderID() {
		return mParentFolderID;
	}
	/**
	 * @return Return the mMasterSearchComponent.
	 */
	public MasterSearchComponent getMasterSearchComponent() {
		return mMasterSearchComponent;
	}
	/**
	 * @param master The current master to set.
	 */
	public void setCurrentMaster(CertificateMasterHelper master) {
		mCurrentMaster = master;
	}
	/**
	 * @param calendarBean The mCalendarDataBean to set.
	 */
	public void setCalendarDataBean(CalendarDataBean calendarBean) {
		mCalendarDataBean = calendarBean;
	}
	/**
	 * @param pageIterator The folder pages to set.
	 */
	public void setFolders(PageIterator pageIterator) {
		super.setPages(pageIterator);
	}
	/**
	 * @param folderID The mParentFolderID to set; "-1" is stored as null.
	 */
	public void setParentFolderID(String folderID) {
		// After this step, callers cannot tell an explicit "-1" apart from a folder that was never
		// set.
		if ((folderID != null)&&(folderID.equalsIgnoreCase("-1")))
		{
			folderID = null;
		}
		mParentFolderID = folderID;
	}
	/**
	 * @param masterSearchComponent The mMasterSearchComponent to set.
	 */
	public void setMasterSearchComponent(MasterSearchComponent masterSearchComponent) {
		mMasterSearchComponent = masterSearchComponent;
	}
	
	/**
	 * This field is protected, so subclasses can assign it without going through the setter.
	 */
	protected PageIterator mPrerequisiteMasters = null;

	public PageIterator getPrerequisiteMasters() {
		return mPrerequisiteMasters;
	}

	public void setPrerequisiteMasters(PageIterator prerequisiteMasters) {
		mPrerequisiteMasters = prerequisiteMasters;
	}

}
