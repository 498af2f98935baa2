package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.List;

/**
 * Unenroll user from class
 * 
 * This class acts as the wizard the unenrollment use cases.
 * 
 */
public class UnenrollmentWizard implements Wizard, CalendarData {
	/**
	 * Session-held state of the unenroll flow, stored under the wizard attribute. All fields start
	 * null, and getters return null until set.
	 */
	private static final long serialVersionUID = -3406183508645771873L;

	/** User search component. */
    private UserSearchComponent mUserComponent = null;

    /** List of selected user */
    private List mSelectedUsers = null;
    
    /** List of selected course.  */
    private List mSelectedCourses = null;
   
    /** Calendar data bean */
    private CalendarDataBean mBean = null;
    
    /** pageItr represents a collection of currently enrolled course of user */
    private PageIterator mCourses = null;
    
    /** List of results from searching for a course */
    private List mResults = null;
    
    /**
     * Specifies the CalendarDataBean instance.
     * 
     * @param calendarDataBean a CalendarDataBean instance
     */
    public void setCalendarDataBean(CalendarDataBean calendarDataBean) {
        mBean = calendarDataBean;
    }

    /**
     * Return the CalendarDataBean instance.
     * 
     * @return a CalendarDataBean instance
     */
    public CalendarDataBean getCalendarDataBean() {
        return mBean;
    }

    /************************************************************************/
    
    
    /**
     * Get user search component.
     * 
     * @return user search component.
     */
    public UserSearchComponent getUserSearchComponent() {
        // Created on first use by UnenrollSearchUserAction and reused while this wizard stays in
        // the session.
        return mUserComponent;
    }

    /**
     * Set user search component.
     * 
     * @param usc user search component.
     */
    public void setUserSearchComponent(UserSearchComponent usc) {
        mUserComponent = usc;
    }

    /**
     * Get selected users.
     * 
     * @return a list of selected users.
     */
    public List getSelectedUsers() {
        return mSelectedUsers;
    }

    /**
     * Set selected users.
     * 
     * @param u  a list of selected users
     */
    public void setSelectedUsers(List u) {
        // Keeps the list reference as passed. UnenrollSearchUserAction treats its first element as
        // the user to unenroll.
        mSelectedUsers = u;
    }
    
    /**
     * Return the current class selected by the search page
     *  
     * @return a list of the current selected class.
     */
    public List getSelectedCourses() {
    	return mSelectedCourses;
    }// getSelectedCourses()
    
    /**
     * Set all selected class.  This list may contains offerings and webCourse.
     * 
     * @param offerings  a list of the selected classes
     */
    public void setSelectedCourses(List offerings) {
    	// Elements are either offerings or catalog entries, so readers must check the type of each
    	// one.
    	mSelectedCourses = offerings;
    }// setSelectedCourses()

    /**
     * Return the list of current class taken by a user
     * 
     * @return a pageItr represents a collection of currently enrolled course of user
     */
    public PageIterator getCourses(){
        return mCourses;
    }// getCourses()
    
    /**
     * Set the list of the current class taken by a user
     * 
     * @param courses a pageItr represents a collection of currently enrolled course of user
     */
    public void setCourses(PageIterator courses){
    	// Holds the iterator as initialized against the request that loaded it.
    	mCourses = courses;
    }// setCourses()
    
    /**
     * Set results from searching for a course. 
     * 
     * @param results  a list of results from searching for a course
     */
	public void setResults(List results) {
		mResults = results;		
	}//setResults()
	
    /**
     * Returns results from searching for a course
     * 
     * @return List 
     */
	public List getResults() {
		return mResults;
	}//getResults()

} //UnenrollmentWizard
