/*
 * Holds the enrollment wizard's state in the session: the user and course search components, the
 * chosen users and courses, the enrollments attempted from them, an error flag and calendar data.
 * It is a plain holder. Actions read and replace its lists by reference, and no method here copies
 * or checks them.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.EnrollableSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.ArrayList;
import java.util.List;

public class EnrollmentWizard implements Wizard, CalendarData
{
    /**
     * Fixed serial id, so a serialized copy of the wizard stays compatible with this class.
     */
    private static final long serialVersionUID = -433423091480981916L;
    private UserSearchComponent mUserComponent = null;

    private EnrollableSearchComponent mCourseComponent = null;

    /**
     * Null until set. EnrollSubmitAction reads its size and elements without a null check.
     */
    private List mSelectedUsers = null;

    /**
     * Holds OfferingHelper or CatalogEntryHelper elements, which EnrollSubmitAction tells apart
     * with instanceof.
     */
    private List mSelectedCourses = null;

    /**
     * Starts as an empty list rather than null, so it can be read before any submission.
     */
    private List mAttemptedEnrollments = new ArrayList();

    private boolean mHasErrors = false;

    private CalendarDataBean mBean = null;

    public void setCalendarDataBean(CalendarDataBean cb)
    {
        mBean = cb;
    }

    public CalendarDataBean getCalendarDataBean()
    {
        return mBean;
    }

    public EnrollmentWizard()
    {
    }

    public void setHasErrors(boolean errors)
    {
        mHasErrors = errors;
    }

    public boolean getHasErrors()
    {
        return mHasErrors;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through the getter.
     */
    public void setAttemptedEnrollments(List enrollments)
    {
        mAttemptedEnrollments = enrollments;
    }

    public List getAttemptedEnrollments()
    {
        return mAttemptedEnrollments;
    }

    public UserSearchComponent getUserSearchComponent()
    {
        return mUserComponent;
    }

    public void setUserSearchComponent(UserSearchComponent userComponent)
    {
        mUserComponent = userComponent;
    }

    public EnrollableSearchComponent getCourseSearchComponent()
    {
        return mCourseComponent;
    }

    public void setCourseSearchComponent(EnrollableSearchComponent courseComponent)
    {
        mCourseComponent = courseComponent;
    }

    public List getSelectedUsers()
    {
        return mSelectedUsers;
    }

    public void setSelectedUsers(List selectedUsers)
    {
        mSelectedUsers = selectedUsers;
    }

    public List getSelectedCourses()
    {
        return mSelectedCourses;
    }

    public void setSelectedCourses(List selectedCourses)
    {
        mSelectedCourses = selectedCourses;
    }
}
