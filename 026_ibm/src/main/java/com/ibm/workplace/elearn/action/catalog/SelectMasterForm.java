/*
 * Form bean for the page listing unregistered course masters. prepopulate pulls the page iterator
 * from the session's CreateMasterWizard. The posted selection and page number feed
 * SelectMasterAction's continue, page and delete events.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SelectMasterForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;
	private PageIterator mPgIterator = null;
	private String mData = null;
	/**
	 * Defaults to "-1", the value SelectMasterAction treats as NONE, so a continue without a
	 * choice starts a new master.
	 */
	private String mSelectedMaster = "-1";
	private boolean mRecordsPresent = false;

	public String getData()
	{
		return mData;
	}

	public PageIterator getPageIterator()
	{
		return mPgIterator;
	}
	public boolean getRecordsPresent(){
		return mRecordsPresent;
	}

	
	public String getSelectedMaster()
	{
		return mSelectedMaster;
	}

	public void prepopulate(HttpServletRequest request)
	{
		CreateMasterWizard wizard =
			(CreateMasterWizard) getWizard(request);

		if ( wizard != null)
		{
			PageIterator iterator = wizard.getUnregisteredMasters();
			this.setPageIterator(iterator);
			// This is the only place recordsPresent is set; with a null or empty iterator it keeps
			// its false default.
			if(null != iterator && iterator.getNumRecs() > 0)
			{
				this.setRecordsPresent(true);
			}						
		}

	}

	public void setData(String data)
	{
		mData = data;
	}

	public void setPageIterator(PageIterator pageIterator)
	{
		mPgIterator = pageIterator;
	}

	public void setRecordsPresent(boolean recordsPresent){
		mRecordsPresent = recordsPresent;
	}

	

	public void setSelectedMaster(String selectedCourseMaster)
	{
		mSelectedMaster = selectedCourseMaster;
	}

}
