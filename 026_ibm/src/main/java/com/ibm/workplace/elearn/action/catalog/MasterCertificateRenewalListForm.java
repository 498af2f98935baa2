/*
 * Form behind the certificate renewal-list page. prepopulate takes the current certificate master
 * from the session wizard, copies its title and description, and rebuilds mCourseList from the
 * master's flat renew-course tree using the inherited populateCourseList. When the master has no
 * tree, the list is left empty.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class MasterCertificateRenewalListForm extends CourseListForm {

	private static final long serialVersionUID = 1L;
	private String mTitle = null;
	private String mDescription = null;

	public MasterCertificateRenewalListForm(){
		super();
	}
	
	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	/**
	 * Unchecked cast of the session "wizard". A missing wizard throws a NullPointerException, and
	 * a wizard of another type throws a ClassCastException.
	 */
	protected BaseMasterHelper getMaster(HttpServletRequest request){
		MasterCertificateWizard wizard =
			(MasterCertificateWizard) (request.getSession().getAttribute("wizard"));
		return wizard.getCurrentMaster();
	}

	/**
	 * @see com.ibm.workplace.elearn.action.LMSActionForm#prepopulate(HttpServletRequest request)
	 */
	public void prepopulate(HttpServletRequest request) {
		request.getSession().getAttribute("wizard");
		// Reset on each call so the list is rebuilt from scratch. Because of this, the null check
		// below always creates a new ArrayList.
		mCourseList = null;
		// Start by getting the current master from the wizard
		CertificateMasterHelper master = (CertificateMasterHelper) getMaster(request);
		setTitle(master.getTitle());
		setDescription(master.getDescription());
		
		String lang = JspUtil.getLanguageAsString(request);
		
		if (null == mCourseList) {
			 mCourseList = new ArrayList(); 
		} 
		FlatMetaDataTreeHelper renewCourseTree = master.getFlatRenewCourseTree();
		if (null != renewCourseTree) { 
			populateCourseList(request, renewCourseTree, lang);
		}
		// Shrinks the list's backing array to the entries actually added.
		mCourseList.trimToSize();
	}

}
