/*
 * Holds the state of a multi-step results wizard as a plain bean with no logic of its own: user,
 * enrollable and course-results search components, the users and courses picked so far, and the
 * course, enrollment, instructor and person details they lead to. Callers fill fields through the
 * setters as steps complete and read them back through the getters in later steps. Every field
 * starts null except the course title and person name.
 */
package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.CourseResultsSearchComponent;
import com.ibm.workplace.elearn.action.search.EnrollableSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.List;

public class ResultsWizard implements Wizard,  CalendarData
{

	/**
	 * Fixed stream identifier, which keeps the serialized form stable if instances are serialized
	 * between requests.
	 */
	private static final long serialVersionUID = -2424556936920164279L;

	private UserSearchComponent mUserComponent = null;

    /**
     * Raw List, so nothing here limits what the elements are; callers decide what a selected user
     * is.
     */
    private List mSelectedUsers = null;

    private EnrollableSearchComponent mEnrollableComponent = null;

    private CourseResultsSearchComponent mCourseResultsSearchComponent = null;

    /**
     * Raw List like the selected users, holding whatever the course-selection step stores.
     */
    private List mSelectedCourses = null;

    private String mInstructorName = null;

    private String mCourseId = null;

    private String mEnrollmentOid = null;

    private String mSource = null;

    private ResultsEnrollmentHelper mResultsEnrollmentHelper = null;

    /**
     * Starts as an empty string rather than null, so reading it before any setter call yields a
     * non-null value.
     */
    private String mCourseTitle = "";

    /**
     * Starts as an empty string for the same reason as the course title.
     */
    private String mPersonName = "";

    private ResultsHelper mResultsHelper = null;

    private CalendarDataBean mCalendarDataBean = null;

    public UserSearchComponent getUserSearchComponent()
    {
        return mUserComponent;
    }

    public void setUserSearchComponent(UserSearchComponent comp)
    {
        mUserComponent = comp;
    }

    public EnrollableSearchComponent getCourseSearchComponent()
    {
        return mEnrollableComponent;
    }

    public void setCourseSearchComponent(EnrollableSearchComponent comp)
    {
        mEnrollableComponent = comp;
    }

    public CourseResultsSearchComponent getCourseResultsSearchComponent()
    {
        return mCourseResultsSearchComponent;
    }

    public void setCourseResultsSearchComponent(CourseResultsSearchComponent comp)
    {
        mCourseResultsSearchComponent = comp;
    }

    public List getSelectedUsers()
    {
        return mSelectedUsers;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through the getter.
     */
    public void setSelectedUsers(List selectedUsers)
    {
        mSelectedUsers = selectedUsers;
    }

    public List getSelectedCourses()
    {
        return mSelectedCourses;
    }

    /**
     * Keeps the caller's reference without copying, as for the selected users.
     */
    public void setSelectedCourses(List selectedCourses)
    {
        mSelectedCourses = selectedCourses;
    }

    public String getInstructorName()
    {
        return mInstructorName;
    }

    public void setInstructorName(String instructorName)
    {
        mInstructorName = instructorName;
    }

    public String getCourseId()
    {
        return mCourseId;
    }

    public void setCourseId(String courseId)
    {
        mCourseId = courseId;
    }

    public String getEnrollmentOid()
    {
        return mEnrollmentOid;
    }

    public void setEnrollmentOid(String enrollmentOid)
    {
        mEnrollmentOid = enrollmentOid;
    }
    
    public String getSource(){
        return mSource;
    }
    
    public void setSource(String source){
        mSource = source;
    }

    public ResultsEnrollmentHelper getResultsEnrollmentHelper()
    {
        return mResultsEnrollmentHelper;
    }

    public void setResultsEnrollmentHelper(ResultsEnrollmentHelper resultsEnrollmentHelper)
    {
        mResultsEnrollmentHelper = resultsEnrollmentHelper;
    }

    public String getCourseTitle()
    {
        return mCourseTitle;
    }

    public void setCourseTitle(String courseTitle)
    {
        mCourseTitle = courseTitle;
    }
    
    public String getPersonName()
    {
        return mPersonName;
    }

    public void setPersonName(String personName)
    {
        mPersonName = personName;
    }
    
    public ResultsHelper getResultsHelper()
    {
        return mResultsHelper;
    }

    public void setResultsHelper(ResultsHelper resultsHelper)
    {
        mResultsHelper = resultsHelper;
    }

    /**
     * Returns null until the setter below has been called.
     */
    public CalendarDataBean getCalendarDataBean(){
        return mCalendarDataBean;
    }

    public void setCalendarDataBean(CalendarDataBean calendarDataBean){
        mCalendarDataBean = calendarDataBean;
    }
    
}
