/*
 * Holds the curriculum master wizard's state between requests: the master being built, the folder
 * page iterator, the parent folder id, the master search component, the calendar bean and the
 * prerequisite masters page. The forms and actions above read it from the session under "wizard"
 * and call getCurrentMaster to reach the shared master.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.search.MasterSearchComponent;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.view.CalendarDataBean;

public class MasterCurriculumWizard
extends CatalogMastersWizard
implements BaseMasterCreatePrereqWizard
{
	private static final long serialVersionUID = 1L;
	private CurriculumMasterHelper mCurrentMaster;
    private PageIterator mFolders = null;
    private String mParentFolderID = null;
    private MasterSearchComponent mMasterSearchComponent = null;
    private CalendarDataBean mCalendarDataBean = null;

    public CurriculumMasterHelper getCurrentMaster() {
        return mCurrentMaster;
    }

    public CalendarDataBean getCalendarDataBean() {
        return mCalendarDataBean;
    }

    public PageIterator getFolders() {
        return mFolders;
    }

    public String getParentFolderID() {
        return mParentFolderID;
    }

    public MasterSearchComponent getMasterSearchComponent()
    {
        return mMasterSearchComponent;
    }


    public void setCurrentMaster( CurriculumMasterHelper helper ) {
        mCurrentMaster = helper;
    }

    public void setCalendarDataBean( CalendarDataBean bean ) {
        mCalendarDataBean = bean;
    }

    public void setFolders(PageIterator i) {
        mFolders = i;
    }

    /**
     * The value "-1" is stored as null, so a request sending -1 clears the parent folder; any
     * other id, including null, is kept as given.
     */
    public void setParentFolderID( String id ) {
        if (id != null && id.equalsIgnoreCase("-1") ) //$NON-NLS-1$
            id = null;

        mParentFolderID = id;
    }

    public void setMasterSearchComponent( MasterSearchComponent h )
    {
        mMasterSearchComponent = h;
    }
    
   	/**
   	 * Page iterator of prerequisite masters, null until set.
   	 */
   	protected PageIterator mPrerequisiteMasters = null;

   	public PageIterator getPrerequisiteMasters() {
   		return mPrerequisiteMasters;
   	}
   	
   	public void setPrerequisiteMasters(PageIterator value) {
   		mPrerequisiteMasters = value;
   	}    
}
