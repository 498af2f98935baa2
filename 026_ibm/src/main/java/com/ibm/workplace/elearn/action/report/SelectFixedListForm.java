/*
 * Holds the state of a report wizard page where the user picks objects from a fixed list.
 * prepopulate fills the available objects, both as a plain list and as a PageIterator, from the
 * ReportWizard. The popup string and the selected oid are set separately through their setters.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SelectFixedListForm extends LMSActionForm 
{
	private static final long serialVersionUID = 1L;
	private List mAvailableObjectsList = null;
	private PageIterator mAvailableObjectsPaged = null;
	private String mPopup = null;
	/**
	 * The fixed-list actions treat a non-null, non-empty value as a single pick from the popup
	 * window. When it is null or empty, they read per-object check boxes named "_" plus the oid
	 * instead.
	 */
	private String mSelectedOid = null; 

	public SelectFixedListForm()
	{
	}

	public List getAvailableObjectsList() {
		return mAvailableObjectsList;
	}
	public PageIterator getAvailableObjectsPaged() {
		return mAvailableObjectsPaged;
	}
	public String getPopup() {
		return mPopup;
	}
	public String getSelectedOid() {
		return mSelectedOid;
	}

	/**
	 * Copies both views of the available objects from the wizard for this request. If getWizard
	 * returns anything but a ReportWizard, the cast throws ClassCastException.
	 */
	public void prepopulate(HttpServletRequest request) 
	{
		// Report wizard takes care of prepopulating this object
		ReportWizard wizard = (ReportWizard) getWizard(request);
		this.setAvailableObjectsList(wizard.getAvailableObjectsList());
		this.setAvailableObjectsPaged(wizard.getAvailableObjectsPaged());
	}

	public void setAvailableObjectsList(List list) {
		mAvailableObjectsList = list;
	}

	public void setAvailableObjectsPaged( PageIterator pageIt ) {
		mAvailableObjectsPaged = pageIt;
	}

	public void setPopup(String string) {
		mPopup = string;
	}
	public void setSelectedOid(String string) {
		mSelectedOid = string;
	}
}
