package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.EnrollableSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This is the Wizard for the Manage Course content area of the Course
 * Management admin app. It is responsible for holding the state for the
 * management of a given course.
 */
public class ManageCourseWizard implements Wizard, CalendarData {
	/**
	 * State of one Manage Course session, read and changed by the course management actions. The
	 * id keeps the serialized form stable across recompiles.
	 */
	private static final long serialVersionUID = 8691302674313338921L;

	/**
	 * Both search components stay null until the first search action creates them.
	 */
	private UserSearchComponent mUserComponent = null;

	private EnrollableSearchComponent mCourseComponent = null;

	/**
	 * The offering may be null while a catalog entry is set, when a catalog entry was selected.
	 * When an offering is chosen by search, the entry is that offering's catalog entry.
	 */
	private OfferingHelper mOfferingHelper = null;

	private CatalogEntryHelper mCatalogEntryHelper = null;

	/**
	 * Null until a search or roster step sets it. Readers index it without a null check.
	 */
	private List mSelectedUsers = null;

	private boolean mHasErrors = false;

	/**
	 * Starts empty rather than null, although the setter may still store null.
	 */
	private List mAttemptedEnrollments = new ArrayList();

	private CalendarDataBean mBean = null;

	/**
	 * Sets the calendar data bean of the offering.
	 */
	public void setCalendarDataBean(CalendarDataBean data) {
		mBean = data;
	}

	/**
	 * Gets the calendar data bean of the offering.
	 */
	public CalendarDataBean getCalendarDataBean() {
		return mBean;
	}

	/**
	 * sets whether there are errors in the attempted enrollments
	 */
	public void setHasErrors(boolean errors) {
		this.mHasErrors = errors;
	}

	/**
	 * gets whether there are errors in the attempted enrollments
	 */
	public boolean getHasErrors() {
		return mHasErrors;
	}

	/**
	 * listing of attempted enrollments. list of
	 * <code>AttemptedEnrollment</code> objects.
	 */
	public void setAttemptedEnrollments(List attemptedEnrollments) {
		// Stores the given list itself. Later steps change the attempts inside it in place.
		this.mAttemptedEnrollments = attemptedEnrollments;
	}

	/**
	 * gets the listing of attempted enrollments. list of
	 * <code>AttemptedEnrollment</code> objects.
	 */
	public List getAttemptedEnrollments() {
		return mAttemptedEnrollments;
	}

	/**
	 * The class responsible for finding the set of users in the system that
	 * match the current criteria.
	 * 
	 * @return The object responsible for user data access.
	 */
	public UserSearchComponent getUserSearchComponent() {
		return mUserComponent;
	}

	/**
	 * The class responsible for finding the set of users in the system that
	 * match the current criteria.
	 * 
	 * @param comp
	 *            The object responsible for user data access.
	 */
	public void setUserSearchComponent(UserSearchComponent comp) {
		mUserComponent = comp;
	}

	/**
	 * The class responsible for finding the set of entries/offerings in the
	 * system that match the current criteria.
	 * 
	 * @return The object responsible for search data access.
	 */
	public EnrollableSearchComponent getCourseSearchComponent() {
		return mCourseComponent;
	}

	/**
	 * The class responsible for finding the set of entries/offerings in the
	 * system that match the current criteria.
	 * 
	 * @param comp
	 *            The object responsible for search data access.
	 */
	public void setCourseSearchComponent(EnrollableSearchComponent comp) {
		mCourseComponent = comp;
	}

	/**
	 * The set of users selected or found during search. List of User objects.
	 */
	public List getSelectedUsers() {
		return mSelectedUsers;
	}

	/**
	 * The set of users selected or found during search. List of User objects.
	 */
	public void setSelectedUsers(List selectedUsers) {
		// Stores the given list itself, without copying it.
		this.mSelectedUsers = selectedUsers;
	}

	/**
	 * The offering selected to manage.
	 */
	public OfferingHelper getOfferingHelper() {
		return mOfferingHelper;
	}

	/**
	 * The offering selected to manage.
	 */
	public void setOfferingHelper(OfferingHelper offering) {
		this.mOfferingHelper = offering;
	}

	/**
	 * The catalog entry selected to manage.
	 */
	public CatalogEntryHelper getCatalogEntryHelper() {
		return mCatalogEntryHelper;
	}

	/**
	 * The catalog entry selected to manage.
	 */
	public void setCatalogEntryHelper(CatalogEntryHelper catalogEntryHelper) {
		this.mCatalogEntryHelper = catalogEntryHelper;
	}

}
