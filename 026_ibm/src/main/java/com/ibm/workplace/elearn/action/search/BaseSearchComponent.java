package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a basic search component, that 
 * can handle searching for objects of any type. 
 * The major functionality provided by a search component is to maintain
 * the search state, so that it is kept in the session and can be retrieved
 * when the user comes back to the page. This aspect generally is done by placing
 * the search results inside of this class. Search components also have methods 
 * that execute the search, but this is provided in a very abstracted way, with
 * the specific search factored out to 'event handlers' that can be overridden.
 */
public abstract class BaseSearchComponent implements Serializable {
    private static final long serialVersionUID = 5418088003732536436L;
    /**
     * process hands this same list to the form through setSelectedResultsAsObjects, so clearing or
     * adding here also changes the list the form holds.
     */
    protected List mResults = new ArrayList();
    protected PageIterator mPager = null;
    protected QueryModifier mQueryModifier = null;
	public static final String MAX_NUM_RESULTS_EXCEEDED_ATTR =  "maxNumberResultsExceeded";
	public static final String SEARCH_RESULTS_COUNT =  "searchResultsCount";
	
    /**
     * Returns the list of currently selected results.
     */
    public List getResults() {
        return mResults;
    }

    /**
     * This is the main method of the class, it performs the main logic of
     * the search component and is generic with respect to the particular object
     * that is being searched. Each subclass must implement most of the methods
     * that are called in this method.
     * 
     * @return boolean saying whether the search was continued via the
     *         'continue' event
     */
    public boolean process(BaseSearchForm form, HttpServletRequest request)
            throws Exception {
        boolean result = false;
        String event = form.getUserEvent();
		
        // update the results based on what came back from JSP
        updateSelectedResults(form, request);

        // The user event must not be null. The selection is updated before any event, so continue
        // and page act on what was just checked.
        if (event.equals("continue")) {
            handleContinueEvent(form, request);
            result = true;
        } else if (event.equals("page")) {
            handlePageEvent(form, request);
        } else if (event.equals("search")) {
            handleSearchEvent(form, request);
            // reinitialize pager to update pager view
        	JspUtil.initializePageIterator(request, mPager, false);
        	// mPager may still be null if the search hook did not set it; these attributes tell
        	// the page the results went past the maximum size, given as getMaxSize.
        	if (mPager != null && mPager.isResultBeyondMaxSize()){
        		request.setAttribute(MAX_NUM_RESULTS_EXCEEDED_ATTR, "true");
        		request.setAttribute(SEARCH_RESULTS_COUNT, String.valueOf(mPager.getMaxSize()));
        	}
        }else if (event.equals("searchNoId")) {
            handleSearchNoOid(form, request);
            // reinitialize pager to update pager view
        	JspUtil.initializePageIterator(request, mPager, false);
        	if (mPager != null && mPager.isResultBeyondMaxSize()){
        		request.setAttribute(MAX_NUM_RESULTS_EXCEEDED_ATTR, "true");
        		request.setAttribute(SEARCH_RESULTS_COUNT, String.valueOf(mPager.getMaxSize()));
        	}
        } else
        // if the event is nothing of the above, we are resetting the search component
        {
            // Any other event, including an empty string, drops the pager but keeps the selected
            // results.
            reset();
        }

        // The form always gets the current pager and selection, even after reset, when the pager
        // is null.
        form.setPageIterator(mPager);
        form.setSelectedResultsAsObjects(mResults);
        return result;
    }

    /**
     * Reset the search component.
     */
    public void reset() {
        // Only the pager is cleared; mResults and the query modifier remain.
        mPager = null;
    }

    /**
     * Replaces the current results with the given list.
     * 
     */
    public void setResults(List results) {
        // The list is refilled in place instead of replaced, so anything holding the same list,
        // such as the form, sees the new contents. A null argument just empties it.
        mResults.clear();
        if (results != null) {
            Iterator i = results.iterator();
            while (i.hasNext()) {
                mResults.add(i.next());
            }
        }
    }
    /**
     * Returns the object corresponding to the given key, as passed in
     * through the 'selectedOid' or 'selectedResults' values of the form.
     */
    protected abstract Object getObjectFromKey(String key, HttpServletRequest request)
            throws MethodCheckException, BusinessException, MappingException,
            ServiceException, SQLException;

    // Default continue behavior does nothing.
    // Subclasses can override this behavior.
    protected void handleContinueEvent(BaseSearchForm form, HttpServletRequest request) {
    }

    // Default page event behavior is to change pages.
    protected void handlePageEvent(BaseSearchForm form, HttpServletRequest request)
            throws MappingException, SQLException {
        // Needs an earlier search so that mPager is set, and numeric form data; otherwise this
        // throws.
        int pageNum = Integer.parseInt(form.getData());
        mPager.setCurrentPageNum(pageNum);
    }

    protected abstract void handleSearchEvent(BaseSearchForm form, HttpServletRequest request)
            throws MethodCheckException, BusinessException, ServiceException;

    protected abstract void handleSearchNoOid(BaseSearchForm form, HttpServletRequest request)
    		throws MethodCheckException, BusinessException, ServiceException;

    /**
     * Called when the events come from the Form and selected items 
     * must be updated to the component
     * based on what the user selected or deselected on the JSP. Note
     * that every time any event is called, this method is called, so
     * that we always have the right set of selected objects.
     * 
     * Possible cases:
     * 1. If "selectedResults" is empty, the single "selectedOid" is used
     * when it is set.
     * 2. Otherwise, if the selectedResults[0] is "-1" then nothing was 
     * selected in the table view. Otherwise, some values are there and we
     * need to process them.
     */
    protected void updateSelectedResults(BaseSearchForm form, HttpServletRequest request)
            throws MethodCheckException, BusinessException, MappingException,
            ServiceException, SQLException {
    	//clear the selected objects for the following processing
    	try{
    		// Starting empty means the selection reflects only this request; nothing carries over
    		// from earlier events.
    		mResults.clear();
            String[] selectedOids = form.getSelectedResults();
    		int selectedItemsCount = selectedOids.length;
    		// With no table selection, the single selectedOid is used, and it is skipped when
    		// null.
    		if(selectedItemsCount == 0){
                // get the single selected oid
                String oid = form.getSelectedOid();
                if (oid != null) { 
                    mResults.add(getObjectFromKey(oid, request));
                }
    		}else{
    			// "-1" is the same value as BaseSearchForm.NO_ITEMS_SELECTED_KEY and marks an
    			// empty table selection; the form array is reset to empty so the marker does not
    			// stay in the form.
    			if(selectedOids[0].equals("-1")){
    				form.setSelectedResults(new String[0]);
    			}else{
    				for(int i=0; i< selectedItemsCount;i++){
    					// Keys are resolved in order; if one fails, the exception is printed and
    					// does not reach the caller, and only the objects resolved before it
    					// remain.
    					mResults.add(getObjectFromKey(selectedOids[i], request));
    				}
    			}
    	}
    	}catch(Exception ex){
    		//in case we do not have anything extracted from the oid we will write a debugging message
    		ex.printStackTrace(System.out);
    	}
    }
    
    

    /**
     * For the cases where no limiting factor was selected - turns the "any" string into null.
     * @param str
     * @return
     */
    public String handleSelect(String str){
		// The match ignores case, so "Any" or "ANY" also mean no limit.
		if(str != null && str.equalsIgnoreCase("any")){
			str = null;
		}
		return str;
    }
    /**
     * Returns null when the list contains the "any" string.
     * @param list
     * @return
     */
    public List handleSelect(List list){
		// Unlike the string version, this match is case-sensitive, and a single "any" entry
		// discards the whole list.
		if(list != null && list.contains("any")){
			list = null;
		}
		return list;
    }
    
    public void setQueryModifier(QueryModifier qm){
    	mQueryModifier = qm;
    }
}
