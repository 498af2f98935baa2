/*
 * Keeps the state of one instructor-management session in a single object: the instructor being
 * edited, the instructor and vendor search components, a calendar bean and a list of custom
 * fields. Most members are plain getters and setters, with no checks. The instructor getter falls
 * back to a blank helper, so getName and getOid work before any instructor is set. The
 * custom-field list is replaced in place when one already exists, so anything holding that list
 * sees the new entries.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.InstructorSearchComponent;
import com.ibm.workplace.elearn.action.search.PopupVendorSearch;
import com.ibm.workplace.elearn.action.search.UserSearchWizardImpl;
import com.ibm.workplace.elearn.action.search.VendorSearchComponent;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Holds the data for an internal instructor
 *
 */
public class ManageInstructorWizard extends UserSearchWizardImpl implements Wizard,
														CalendarData,
														PopupVendorSearch,
														ResourceWizard {

	/**
	 * Required for serialVersionUID
	 */
	private static final long serialVersionUID = 643853370494744715L;

	/**
	 * The instructor managed by the wizard
	 */
	private InstructorHelper mInstructor = null;
	
	/** 
	 * The instructor search component used to query multiple users
	 */
	private InstructorSearchComponent mInstructorComponent = null;
	
	/** 
	 * The vendor search component used to query multiple vendors
	 */
	private VendorSearchComponent mVendorComponent = null;
	
	/** 
	 * The instructor calendar bean to display a user's calendar
	 */
	private CalendarDataBean mCalendarDataBean = null;
	
	/**
	 * Custom field entries for the instructor; null until setCustomFields or replaceCustomFields
	 * stores a list.
	 */
	private List mCustomFields = null;
	
	
	public ManageInstructorWizard() {}
	
	/**
	 * When no instructor is set, each call builds a new blank helper and does not store it, so
	 * values set on that returned object are lost on the next call.
	 */
	public InstructorHelper getInstructor() {
		if(mInstructor == null)
			return new InstructorHelper();
		
		return mInstructor;
	}

	public InstructorSearchComponent getSearchComponent() {
		return mInstructorComponent;
	}
	
	public VendorSearchComponent getVendorSearchComponent() {
		return mVendorComponent;
	}
	
	/**
	 * An existing list keeps its identity: its contents are swapped, not the field itself.
	 */
	public void replaceCustomFields(List customFields) {
        if( mCustomFields != null ) {
	        List old = new ArrayList(mCustomFields.size());
	        for( Iterator it = mCustomFields.iterator(); it.hasNext(); ) {
	        	old.add(it.next());
	        }
	        // Removing every element copied into old empties the list, then addAll fills it with
	        // the new entries.
	        mCustomFields.removeAll(old);
	        mCustomFields.addAll(customFields);
        }
        else {
            // With no list yet, the caller's list becomes the field, so later replacements change
            // that caller's list in place.
            setCustomFields(customFields);
        }
	}
	
	public void setInstructor(InstructorHelper instructor) {
		mInstructor = instructor;
	}

	public void setSearchComponent(
			InstructorSearchComponent component) {
		mInstructorComponent = component;
	}
	
	public void setVendorSearchComponent(VendorSearchComponent component) {
		mVendorComponent = component;
	}

	/**
	 * @see com.ibm.workplace.elearn.view.CalendarData#getCalendarDataBean()
	 */
	public CalendarDataBean getCalendarDataBean() {
		return mCalendarDataBean;
	}
	
	/**
	 * @see com.ibm.workplace.elearn.view.CalendarData#setCalendarDataBean(com.ibm.workplace.elearn.view.CalendarDataBean)
	 */
	public void setCalendarDataBean(CalendarDataBean calendarBean) {
		mCalendarDataBean = calendarBean;
	}
	
	public String getName() {
		// Falls back to first and last name when the display name is null, empty or "anonymous";
		// e.g. first "A", last "B" gives "A B", and a null part prints as "null".
		if(getInstructor().getDisplayName() == null || getInstructor().getDisplayName().equals("") || getInstructor().getDisplayName().equals("anonymous"))
			return getInstructor().getFirstName() + " " + getInstructor().getLastName();
		else
			return getInstructor().getDisplayName();
	}
	
	public String getOid() {
		return getInstructor().getOid();
	}
	
	/**
	 * @return Returns the customFields.
	 */
	public List getCustomFields() {
		return mCustomFields;
	}
	/**
	 * @param customFields The customFields to set.
	 */
	public void setCustomFields(List customFields) {
		this.mCustomFields = customFields;
	}
}
