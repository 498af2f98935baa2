package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.ACLWizard;
import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.LocationSearchComponent;
import com.ibm.workplace.elearn.action.search.PopupLocationSearch;
import com.ibm.workplace.elearn.action.search.RoomSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchWizardImpl;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Holds all of the main data for a room
 *
 */
public class ManageRoomWizard extends UserSearchWizardImpl implements Wizard,
																	 CalendarData,
																	 PopupLocationSearch,
																	 ACLWizard,
																	 ResourceWizard {

	/** 
	 * Required for serialVersionUID
	 */
	private static final long serialVersionUID = 4600555845557527746L;
		
	/** 
	 * The main room
	 */
	private RoomBean mRoom = null;
	
	/** 
	 * The location of the room
	 */
	private LocationBean mLocation = null;
		
	/** 
	 * The room search component used to query multiple rooms
	 */
	private RoomSearchComponent mRoomComponent = null;
	
	/** 
	 * The room calendar bean to display a room's calendar
	 */
	private CalendarDataBean mCalendarDataBean;
	
	/** 
	 * The FormBean for the room calendar
	 */
	private RoomCalendarForm mCalendarForm;
		
	/** 
	 * The location search component used to query multiple locations
	 */
	private LocationSearchComponent mLocationComponent = null;
	
	/**
	 * Custom fields for the room; null until set or replaced.
	 */
	private List mCustomFields = null;
	
    /** 
     * The equipment request form for this room
     */
    private EquipmentRequestForm mEquipmentRequest = null;
					
	/**
	 * The ACLWizard used to determine the security access for this object
	 */
	private ACLWizard mAclWizard = null;		
	
	/**
	 * Crates a new ManageRoomWizard
	 */
	public ManageRoomWizard() {}
	
	/**
	 * Sets the calendar form for this room
	 * @param roomCalendar the calendar form for this room
	 */
	public void setCalendarForm( RoomCalendarForm roomCalendar) {
		mCalendarForm = roomCalendar;
	}
	
	/**
	 * Returns the calendar form for this room
	 * @return the calendar form for this room
	 */
	public RoomCalendarForm getCalendarForm() {
		return mCalendarForm;
	}
	
	/**
	 * Returns the room managed by this wizard
	 * @return the room managed by this wizard
	 */
	public RoomBean getRoom() {
		// When no room is set, a new empty bean is returned each time and not kept, so setting
		// values on it has no lasting effect.
		if(mRoom == null)
			return new RoomBean();
		
		return mRoom;		
	}
	
	/**
	 * Returns the location managed by this wizard
	 * @return the location managed by this wizard
	 */
	public LocationBean getLocation() {
		// Unlike getRoom, this can return null when no location has been chosen.
		return mLocation;
	}
	
	/**
	 * Returns the room search component managed by this wizard
	 * @return the room search component managed by this wizard
	 */
	public RoomSearchComponent getSearchComponent() {
		return mRoomComponent;		
	}

	
	/**
	 * Sets the location for this room
	 * @param location the location for this room
	 */
	public void setLocation( LocationBean location) {
		mLocation = location;
	}
		
	/**
	 * Sets the room managed by this wizard
	 * @param room the room managed by this wizard
	 */
	public void setRoom( RoomBean room) {
		mRoom = room;
	}
	
	/**
	 * Sets the room searched component managed by this wizard
	 * @param component the room searched component managed by this wizard
	 */
	public void setSearchComponent( RoomSearchComponent component) {
		mRoomComponent = component;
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
	
	/**
	 * @see com.ibm.workplace.elearn.action.search.PopupLocationSearch#getLocationSearchComponent()
	 */
	public LocationSearchComponent getLocationSearchComponent() {
		return mLocationComponent;
	}
	
	/**
	 * @see com.ibm.workplace.elearn.action.search.PopupLocationSearch#setLocationSearchComponent(com.ibm.workplace.elearn.action.search.LocationSearchComponent)
	 */
	public void setLocationSearchComponent( LocationSearchComponent component) {
		mLocationComponent = component;
	}
	
	/**
	 * Sets the equipment request form for this room
	 * @param request the equipment request form for this room
	 */
	public void setEquipmentRequest( EquipmentRequestForm request) {
		mEquipmentRequest = request;
	}

	/**
	 * Returns the equipment request form for this room
	 * @return the equipment request form for this room
	 */	
	public EquipmentRequestForm getEquipmentRequest() {
		return mEquipmentRequest;
	}
	
	/**
	 * @see com.ibm.workplace.elearn.action.ACLWizard#getAclWizard()
	 */
	public ACLWizard getAclWizard() {
		return mAclWizard;
	}

	/**
	 * @see com.ibm.workplace.elearn.action.ACLWizard#setAclWizard(com.ibm.workplace.elearn.action.ACLWizard)
	 */
	public void setAclWizard(ACLWizard newAclWizard) {
		mAclWizard = newAclWizard;
	}

	/**
	 * @see com.ibm.workplace.elearn.action.ACLWizard#getNodeOid()
	 */
	public String getNodeOid() {
		// The ACL node is the room, so with no room set this is the empty bean's oid.
		return getRoom().getOid();
	}

	/**
	 * @see com.ibm.workplace.elearn.action.ACLWizard#getNodePosition()
	 */
	public String getNodePosition() {
		return getRoom().getPosition();
	}

	/**
	 * @see com.ibm.workplace.elearn.action.resource.ResourceWizard#getName()
	 */
	public String getName() {
		return getRoom().getName();
	}

	/**
	 * @see com.ibm.workplace.elearn.action.resource.ResourceWizard#getOid()
	 */
	public String getOid() {
		return getRoom().getOid();
	}
	
	/**
	 * The list is stored by reference; a later replaceCustomFields changes this same list in
	 * place.
	 */
	public void setCustomFields(List customFields) {
		mCustomFields = customFields;
	}
	
	public List getCustomFields() {
		return mCustomFields;
	}
	
	/**
	 * An existing list is emptied and refilled in place, so holders of the old reference see the
	 * new fields. If no list is set yet, the given list is stored directly.
	 */
	public void replaceCustomFields(List customFields) {
        if( mCustomFields != null ) {
	        List old = new ArrayList(mCustomFields.size());
	        for( Iterator it = mCustomFields.iterator(); it.hasNext(); ) {
	        	old.add(it.next());
	        }
	        mCustomFields.removeAll(old);
	        mCustomFields.addAll(customFields);
        }
        else {
            setCustomFields(customFields);
        }
	}
}
