/*
 * Backs the catalog tree page. Beyond the course search fields of its parent it keeps tree
 * navigation state (expanded node, parent trail, search mode, page iterator), folder permissions
 * that decide whether the create-folder link shows, a business error to display, and the selected
 * entry's type and string flags. prepopulate fills the navigation state from the session wizard,
 * which must implement TreeStateController, after the parent form has prepopulated.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.action.search.CourseSearchForm;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.taglib.TreeBranchController;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class CatalogTreeForm extends CourseSearchForm implements TreeBranchController
{
    private static final long serialVersionUID = 1L;

    private boolean mAdvancedSearch     = false;
    private String mExpandID            = null;
    private String mData                = null;
    
    private String mKeywordSearch       = null;
    private List mParentTrail           = null;
    private boolean mSearchMode         = false;
    private String mSubMode             = null;
    private Boolean mUseParentFolder    = new Boolean(false);
    private String mMasterType          = null;
    private BusinessException mBusinessException = null;
    private boolean mIsRootFolder       = false;
    private boolean mHasAccessToFolderContent = true;
    private boolean mDisplayCreateFolderLink = true;
	/**
	 * Offering type of the selected entry, 0 until a subclass such as CatalogOfferingsTreeForm
	 * sets it.
	 */
	private int mType = 0;
	/**
	 * These three flags are held as strings, each "false" until set from the selected entry.
	 */
	private String mHasEnrollments = "false";
	private String mHasCopies = "false";
	private String mIsCopy = "false";
    

	public int getType() {
		return mType;
	}
	public void setType(int aType) {
		mType = aType;
	}
	    
    public boolean getIsRootFolder () {
       return mIsRootFolder;
    }
    /**
     * Read by prepopulate, so it must be set before prepopulate runs for the create-folder rule to
     * apply.
     */
    public void setIsRootFolder(boolean aIsRootFolder){
        mIsRootFolder = aIsRootFolder;
    }
    public boolean getHasAccessToFolderContent () {
       return mHasAccessToFolderContent;
    }
    public void setHasAccessToFolderContent(boolean aHasAccessToFolderContent){
        mHasAccessToFolderContent = aHasAccessToFolderContent;
    }
    public boolean getDisplayCreateFolderLink () {
       return mDisplayCreateFolderLink;
    }
    public void setDisplayCreateFolderLink(boolean aDisplayCreateFolderLink){
        mDisplayCreateFolderLink = aDisplayCreateFolderLink;
    }
    
    public BusinessException getBusinessException () {
            return mBusinessException;
    }
    public void setBusinessException(BusinessException aBusinessException){
            mBusinessException = aBusinessException;
    }

    public boolean getAdvancedSearch()
    {
        return mAdvancedSearch;
    }
    public String getExpandID()
    {
        return mExpandID;
    }
    
    public String getData()
    {
        return mData;
    }
    
    public String getKeywordSearch()
    {
        return mKeywordSearch;
    }
    
    /**
     * Pages are not stored here; they delegate to the parent form's page iterator, so getPages and
     * setPages share state with getPageIterator.
     */
    public PageIterator getPages()
    {
        return super.getPageIterator();
    }

    public List getParentTrail()
    {
        return mParentTrail;
    }
    public boolean getSearchMode()
    {
        return mSearchMode;
    }
    public String getSubMode()
    {
        return mSubMode;
    }
    public Boolean getUseParentFolder()
    {
        return mUseParentFolder;
    }
    
    public void setAdvancedSearch(boolean aAdvancedSearch)
    {
        mAdvancedSearch = aAdvancedSearch;
    }
    
    public void setExpandID(String aExpandID)
    {
        mExpandID = aExpandID;
    }
    
    public void setData(String aData)
    {
  	    mData = aData;
    }
    
    public void setKeywordSearch(String aKeywordSearch)
    {
        mKeywordSearch = aKeywordSearch;
    }
    
    public void setPages(PageIterator aPages)
    {
        super.setPageIterator(aPages);
    }

    public void setParentTrail(List aparentTrail)
    {
        mParentTrail = aparentTrail;
    }
    public void setSearchMode(boolean aSearchMode)
    {
        mSearchMode = aSearchMode;
    }
    public void setSubMode(String aSubMode)
    {
         mSubMode = aSubMode;
    }
    public void setUseParentFolder(Boolean useParentFolder)
    {
        mUseParentFolder = useParentFolder;
    }

    /////////////////////////
    // Interface TreeBranchController
    /////////////////////////
    
    /**
     * There are no current nodes in Course Catalog for selecting a node
     * from a list.
     */
    public List getCurrentNodes()
    {
        return null;
    }

    public String getMasterType() {
        return mMasterType;
    }
    public void setMasterType(String aMasterType) {
         mMasterType = aMasterType;
    }
	public void setHasEnrollments(String aHasEnrollments) {
		this.mHasEnrollments = aHasEnrollments;
	}
	public String getHasEnrollments() {
		return mHasEnrollments;
	}
	public void setHasCopies(String aHasCopies) {
		this.mHasCopies = aHasCopies;
	}
	public String getHasCopies() {
		return mHasCopies;
	}
	public void setIsCopy(String aIsCopy) {
		this.mIsCopy = aIsCopy;
	}
	public String getIsCopy() {
		return mIsCopy;
	}
	public void prepopulate(HttpServletRequest aRequest)
    {        
        super.prepopulate(aRequest);
        
        // Throws ClassCastException if the session wizard does not implement TreeStateController.
        TreeStateController wizard = (TreeStateController)getWizard(aRequest);
        // Search mode, pages and parent trail are taken from the wizard on every prepopulate,
        // overwriting any values set earlier on the form.
        setSearchMode(wizard.getSearchMode());
        setPages(wizard.getPages());
        setParentTrail(wizard.getParentTrail());
        
        // Root folders and folders without content access hide the create-folder link; for
        // example, a root folder with access still gives false. This step only ever clears the
        // flag, so otherwise it keeps its prior value, true by default.
        if(getIsRootFolder() || !getHasAccessToFolderContent())
            setDisplayCreateFolderLink(false);
        
        // An exception stored under the businessException request attribute is copied for display;
        // when absent, the form's previous exception is left unchanged.
        BusinessException e = (BusinessException)aRequest.getAttribute("businessException");
        if(null != e)
            setBusinessException(e);
        
    }
	
}
