package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.BaseMasterSearchWizard;
import com.ibm.workplace.elearn.action.search.MasterSearchComponent;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.MasterHelper;

import java.util.List;

/**
 * Session state for replacing a master with an imported one and for the master search popup.
 */
public class UpdateMasterWizard implements BaseMasterSearchWizard, Wizard
{
	private static final long serialVersionUID = -2970590039847688998L;

	private MasterHelper mCurrentMaster;
	private PageIterator mPageIterator = null;
	
	/**
	 * Reads 0 until set; the defined values are TRAIL_STANDARD and TRAIL_USE_IMPORT.
	 */
	private int mTrailVersion = 0;

	// Breadcrumb trail versions
	public static final int TRAIL_STANDARD	   = 1;
	public static final int TRAIL_USE_IMPORT   = 2;
	
	// the OID of the imported master used to replace the current one
	private String mImportedMasterOid;
	// the imported master title being used to replace the current one
	private String mImportedMasterTitle;
	// the imported master description being used to replace the current one
	private String mImportedMasterDesc;
	// the imported CP package name being used to replace the current one
	private String mImportedMasterPkgNm;
	// the size of the CP package that is being used to replace the current one
	private String mImportedMasterPkgSize;
	
	// Has the master any active (published or waiting for publication) catalog entries
	
	private boolean mMasterHasActiveCatalogEntries = false;
	
	/**
	 * @return Imported master title
	 */
	public String getImportedMasterTitle() {
		return mImportedMasterTitle;
	}
	/**
	 * Sets the imported master title
	 * @param importedTitle String
	 */
	public void setImportedMasterTitle(String importedTitle) {
		mImportedMasterTitle = importedTitle;
	}

	/**
	 * @return Imported master description
	 */
	public String getImportedMasterDescription() {
		return mImportedMasterDesc;
	}
	/**
	 * Sets the imported master description
	 * @param importedDesc String
	 */
	public void setImportedMasterDescription(String importedDesc) {
		mImportedMasterDesc = importedDesc;
	}
	
	/**
	 * Indicates whether a master has active (published or waiting for publishing) catalog entries
	 */
	public boolean getMasterHasActiveCatalogEntries() {
		return mMasterHasActiveCatalogEntries;
	}
	/**
	 * Sets a flag telling whether the master has an active catalog entry
	 * 
	 * @param masterHasActiveCatalogEntries Master flag
	 */
	public void setMasterHasActiveCatalogEntries(boolean masterHasActiveCatalogEntries) {
		mMasterHasActiveCatalogEntries = masterHasActiveCatalogEntries;
	}

	/**
	 * @return Imported master package name
	 */
	public String getImportedMasterPackageName() {
		return mImportedMasterPkgNm;
	}
	
	/**
	 * Sets the Content Package name of the imported master used to replace current one 
	 * @param importedPkgName String
	 */
	public void setImportedMasterPackageName(String importedPkgName) {
		mImportedMasterPkgNm = importedPkgName;
	}
	
	/**
	 * @return size of the imported Content Package
	 */
	public String getImportedMasterPackageSize() {
		return mImportedMasterPkgSize;
	}
	
	/**
	 * Sets the size of the imported Content Package 
	 * @param importedSize String
	 */
	public void setImportedMasterPackageSize(String importedSize) {
		mImportedMasterPkgSize = importedSize;
	}	
	
	/**
	 * @return OID of the imported master
	 */
	public String getImportedMasterOid() {
		return mImportedMasterOid;
	}
	
	/**
	 * Sets the OID of the imported master 
	 * @param importedMasterOid String
	 */
	public void setImportedMasterOid(String importedMasterOid) {
		mImportedMasterOid = importedMasterOid;
	}
	
	public int getTrailVersion() {
		return mTrailVersion;
	}

	public void setTrailVersion(int i) {
		mTrailVersion = i;
	}

	/**
	 * @return Returns the currentMaster.
	 */
	public MasterHelper getCurrentMaster() {
		return mCurrentMaster;
	}
	/**
	 * @param currentMaster The currentMaster to set.
	 */
	public void setCurrentMaster(MasterHelper currentMaster) {
		mCurrentMaster = currentMaster;
	}
	
	/**
	 * Shares mPageIterator with getImportedMasters, so setting either list replaces the other.
	 */
	public PageIterator getMastersWithPendingUpdates() {
		return mPageIterator;
	}
	
	public void setMastersWithPendingUpdates(PageIterator pageIterator) {
		mPageIterator = pageIterator;
	}
	
	/**
	 * Same field as getMastersWithPendingUpdates; the last setter called wins.
	 */
	public PageIterator getImportedMasters() {
		return mPageIterator;
	}
	
	public void setImportedMasters(PageIterator pageIterator) {
		mPageIterator = pageIterator;
	}
	
	
	
	
	
	//Master search Component needed for search action
	private MasterSearchComponent mMasterSearchComponent = null;
	private List mMasters = null;
	private BaseMasterHelper mMaster = null;

	/**
	 * @return Returns the masterSearchComponent.
	 */
	public MasterSearchComponent getMasterSearchComponent() {
		return mMasterSearchComponent;
	}
	/**
	 * @param masterSearchComponent The masterSearchComponent to set.
	 */
	public void setMasterSearchComponent(MasterSearchComponent masterSearchComponent) {
		mMasterSearchComponent = masterSearchComponent;
	}
	/**
	 * @return Returns the master.
	 */
	public BaseMasterHelper getMaster() {
		return mMaster;
	}
	/**
	 * @param master The master to set.
	 */
	public void setMaster(BaseMasterHelper master) {
		// Takes the wider BaseMasterHelper type and is separate from mCurrentMaster, which the
		// search never changes.
		mMaster = master;
	}
	/**
	 * @return Returns the masterList.
	 */
	public List getMasters() {
		return mMasters;
	}
	/**
	 * @param masters The masters to set.
	 */
	public void setMasters(List masters) {
		mMasters = masters;
	}
	/**
	 * Name of the opener form that is submitted when the search popup closes; null until a request
	 * passes formName.
	 */
	private String  mFormName = null;
	
	public String getFormName()
	{
		return mFormName;
	}

	public void setFormName(String formName)
	{
		mFormName = formName;
	}

}
