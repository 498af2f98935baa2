package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.EntrySearchComponent;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.List;

/**
 * This class acts as the wizard the user profile use cases.
 */
public final class UserProfilesWizard implements Wizard, CalendarData {

    /**
     * Session-held state shared by the user profile and auto-enroll flows. All references start
     * null and auto-enroll starts false, so the user profile nav keys apply until it is set.
     */
    private static final long serialVersionUID = -3789661037442368102L;
    
    /** List of profile category. */
    private List mCategories = null;

    /** Current selected profile category. */
    private String mSelected = null;
    
    /** List of user profile in current user profile category. */
    private List mProfiles = null;
    
	/** The currently selected user profile */
    private String mSelectedProfile = null;

    /** Course search component. */
    private EntrySearchComponent mCourseComponent = null;
    
    /** List of selected course.  */
    private List mSelectedCourses = null;
    
    /** Calendar data bean */
    private CalendarDataBean mBean = null;

    /** True if the wizard runs in the auto-enrollment workflow */
    private  boolean mAutoEnroll = false;
    

    /************************************************************************/
    
    /**
     * Get course search component.
     * 
     * @return course search component.
     */
    public EntrySearchComponent getCourseSearchComponent() {
        // Created on first use by UserProfileAddCoursesAction and reused while this wizard stays
        // in the session.
        return mCourseComponent;
    }

    /**
     * Set course search component.
     * 
     * @param ecs Entry search component.
     */
    public void setCourseSearchComponent(EntrySearchComponent ecs) {
        mCourseComponent = ecs;
    }

    /**
     * Return the current list of courses selected by the search page
     *  
     * @return a list of current selected classes.
     */
    public List getSelectedCourses() {
    	return mSelectedCourses;
    }//getSelectedCourses()
    
    /**
     * Set selected list of courses
     * 
     * @param courses list of selected courses
     */
    public void setSelectedCourses(List courses) {
    	// Replaced by each completed course search. UserProfileAddCoursesAction casts each element
    	// to CatalogEntryHelper.
    	mSelectedCourses = courses;
    }//setSelectedCourses()
 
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

    /**
     * Get list of profile category.
     * 
     * @return List of profile category.
     */
    public List getCategories() {
        return mCategories;
    }// getCategories()

    /**
     * Set list of profile category.
     * 
     * @param c List of profile category.
     */
    public void setCategories(List c) {
        mCategories = c;
    } // setCategories()

     /**
     * get selected category.
     * 
     * @return selected category.
     */
    public String getSelected() {
        return mSelected;
    } // getSelected()

    /**
     * Set selected category.
     * 
     * @param selected selected category.
     */
    public void setSelected(String selected) {
        mSelected = selected;
    } // setSelected()

    /**
     * Get list of user profile.
     * 
     * @return List of user profile.
     */
    public List getProfiles() {
        return mProfiles;
    }// getProfiles()

    /**
     * Set list of user profile.
     * 
     * @param p list of user profile.
     */
    public void setProfiles(List p) {
        mProfiles = p;
    } // setProfiles()

	/** Getters & setters */
	public void setSelectedProfile(String profile) {
		// Set on continue in UserProfileChooseProfileAction. The display and add course actions
		// read it to choose the profile they change.
		mSelectedProfile = profile;
	}

	public String getSelectedProfile() {
		return mSelectedProfile;
	}	// getSelectedProfile()
	
	/** Getters & setters */
	public boolean getAutoEnroll() {
		// Chooses between the autoEnroll and userProfile nav keys in both profile actions.
		return mAutoEnroll;
	}

	public void setAutoEnroll(boolean autoEnroll) {
		mAutoEnroll = autoEnroll;
	}
	
} // UserProfilesWizard
