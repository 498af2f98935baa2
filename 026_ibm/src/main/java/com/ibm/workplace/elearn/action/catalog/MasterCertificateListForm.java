package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class MasterCertificateListForm extends CourseListForm {
	private static final long serialVersionUID = 1L;
	private String mTitle = null;
	private String mDescription = null;
	
    public String getDescription() {
		return mDescription;
	}
	public void setDescription(String description) {
		mDescription = description;
	}
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String title) {
		mTitle = title;
	}	
	
	/**
	 * Get the master's model object for the selected type
	 * @param aRequest
	 * @return BaseMasterHelper
	 */
	protected BaseMasterHelper getMaster(HttpServletRequest aRequest)
	{
		return ((MasterCertificateWizard)aRequest.getSession().getAttribute("wizard")).getCurrentMaster(); 
	}

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.action.BaseForm#prepopulate(javax.servlet.http.HttpServletRequest)
     */
    public void prepopulate(HttpServletRequest aRequest)
    {
        aRequest.getSession().getAttribute("wizard");
        // Dropping the list forces a new one below, so entries from an earlier request never carry
        // over.
        mCourseList = null;
        
		// The cast holds only while the wizard's current master is a CurriculumMasterHelper.
		// Otherwise a ClassCastException is thrown.
		CurriculumMasterHelper lMasterHelper = (CurriculumMasterHelper)getMaster(aRequest);

		setTitle(lMasterHelper.getTitle());
		setDescription(lMasterHelper.getDescription());

		// get the flat course tree from the model. It should be complete 
		// at this point (subcourses already added).
		FlatMetaDataTreeHelper aActiveTree = lMasterHelper.getFlatCourseTree();
		
		// use the active tree to initialize the course list
		String lLanguage = JspUtil.getLanguageAsString(aRequest);
		if (null == mCourseList)
		{
			mCourseList = new ArrayList();
		}
		populateCourseList(aRequest, aActiveTree, lLanguage);
		// Trims spare capacity once the list is filled from the tree.
		mCourseList.trimToSize();  
    }
}
