package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the basic search form that supports search operations.
 * The component takes advantage of the following fields to communicate
 * with the class:
 * 
 * selectedOid - contains the Oid of the item that was selected during 
 * the single item search
 * selectedResult - the array containing oids of the selected objects from the search
 * results.
 * selectedResultsAsObjects - the LIST containing the objects from the search results
 * pageIterator - the page iterator object that contains the information about the pages fetch.
 * data - holds the requested page number for paging.
 * 
 */
public class BaseSearchForm extends LMSActionForm {
	private static final long serialVersionUID = 1L;
	/**
	 * Sent as the first selectedResults entry to mean nothing is selected; BaseSearchComponent
	 * checks for the same value.
	 */
	public static final String NO_ITEMS_SELECTED_KEY = "-1";
	protected String mData = null;
	protected PageIterator mPager = null;
	protected String mSelectedOid = null; 
	/**
	 * Empty rather than null, so the length of the selection can be read before anything has been
	 * submitted.
	 */
	protected String[] mSelectedResults = new String[0]; 
	protected List mSelectedResultsAsObjects = null; 
	protected String mPopup = null;

    //-------- Getter methods of the Bean  -------------
	public String getData() {
	    // Holds the requested page number as text; the page event parses it with Integer.parseInt,
	    // so it must be numeric.
	    return mData;
	}
        	
	/**
	 * @return Returns the pager.
	 */
	public PageIterator getPageIterator() {
	    return mPager;
	}
        	
	/**
	 * @return Returns the popup.
	 */
	public String getPopup() {
	    return mPopup;
	}
	
	/**
	 * @return Returns the selectedOid.
	 */
	public String getSelectedOid() {
	    return mSelectedOid;
	}
        	
	/**
	 * @return Returns the selectedResults.
	 */
	public String[] getSelectedResults() {
	    return mSelectedResults;
	}
	
	/**
	 * @return Returns the selectedResultsAsObjects.
	 */
	public List getSelectedResultsAsObjects() {
		
		// When nothing was set, each call returns a new empty list, so adding to it stores nothing
		// in the form.
		List res = mSelectedResultsAsObjects;
		//If nothing was set, return an empty list.
	    if (mSelectedResultsAsObjects == null)
	    	res = new ArrayList();
	    
        return res;
	}
    // ---------- Setter methods -----------------

    public void setData(String data) {
        mData = data;
    }

    public void setPageIterator(PageIterator p) {
        mPager = p;
    }

    public void setPopup(String popup) {
        mPopup = popup;
    }

    public void setSelectedOid(String selectedOid) {
        mSelectedOid = selectedOid;
    }

    public void setSelectedResults(String[] selectedResults) {
        mSelectedResults = selectedResults;
    }

    public void setSelectedResultsAsObjects(List selectedResultsAsObjects) {
        mSelectedResultsAsObjects = selectedResultsAsObjects;
    }

}
