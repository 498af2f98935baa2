package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.CalendarElementRefBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.util.List;

/**
 * This module manages all CRUD Operations to Calendar Entries and Their Elements.
 */
public interface CalendarModule extends CalendarUIModule
{

    /**
     * Hides CalendarUIModule.SERVICE_NAME, so each interface is looked up under its own name.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.CalendarModule";

    
    /**
     * addCalendarEntry and updateCalendarEntry take the same flag to skip the conflict check and both
     * report their outcome as a boolean.
     */
    public boolean addCalendarEntry(AbstractCalendarEntry calEntry, boolean skipConflictCheck)throws MethodCheckException,SystemBusinessException;

    public boolean updateCalendarEntry(AbstractCalendarEntry calEntry, boolean skipConflictCheck)throws MethodCheckException,SystemBusinessException;

    /**
     * Removes a single entry by oid. The two methods below remove a whole collection keyed by a
     * parent oid.
     */
    public void removeCalendarEntryByOID(String oid)throws MethodCheckException,SystemBusinessException;

    /**This method should remove a collection of Calendar Entries and schedulable elements based on the Schedulable Event Ref's Oid
     * passed in. 
     * @param schedulableEventRefOID
     */
    public void removeCalendarEntryBySchedulableEventRefOID(String schedulableEventRefOID)throws MethodCheckException,SystemBusinessException;

    /**
     *This method should remove a collection of Calendar Entries and schedulable elements based on the Schedulable Ref's Oid
     * passed in.
     * @param schedulableRefOID
     */
    public void removeCalendarEntryBySchedulableRefOID(String schedulableRefOID)throws MethodCheckException,SystemBusinessException;
    /**
     * Find all Calendar Entries associated with a Schedulable Ref
     * @param schedulableRefOID -- the Schedulables parent OID
     * @return a List of Calendar Entries.
     */
    public List findCalendarEntryBySchedulableRefOID(String schedulableRefOID)throws MethodCheckException,SystemBusinessException;
    
    /**
     * Keyed like findCalendarEntryBySchedulableEventRefOID and returns a List.
     */
    public List findRoomInstructorCalBySchedulableEventRefOID(String schedulableEventRefOID)throws MethodCheckException,SystemBusinessException;
    
    /**
     * Find all Calendar Entries associated with a Schedulable Event 
     * @param schedulableEventRefOID -- the Schedulables parent OID
     * @return a List of Calendar Entries.
     */
    public List findCalendarEntryBySchedulableEventRefOID(String schedulableEventRefOID)throws MethodCheckException,SystemBusinessException;
   
    /**
     * For this student, find the Calendar Entry for this Event/
     * @param studentOID -- the student's OID
     * @param schedulableEventRefOID -- the Schedulable Event that the Student OID is associated with
     * @return CalendarElementRefBean
     */
    public CalendarElementRefBean findCalendarEntryByStuOidAndEventOid(String studentOID,String schedulableEventRefOID) throws MethodCheckException,SystemBusinessException;
   
    /**
     * Find the calendar entry associated with this booking
     * @param bookingOID
     * @return the Calendar Entry
     */
    public AbstractCalendarEntry findCalendarEntryByBookingOID(String bookingOID)throws MethodCheckException,SystemBusinessException;
    
    /**
     * Lookup by a single session oid. It returns one entry, like the booking lookup above.
     */
    public AbstractCalendarEntry findCalendarEntryByLVCSessionOID(String lvcSessionOID)throws MethodCheckException,SystemBusinessException;
    /**
     * Based on the CalendarElementRefBean passed in return either the CalendarEntry or the Reference Object.
     * @param calendarElementRefBean
     * @return either a CalendarEntry or a Reference Object.  
     */
    public AbstractCalendarEntry getReferencedBean(CalendarElementRefBean calendarElementRefBean)throws MethodCheckException,SystemBusinessException;

    /**
     * Listeners are told of changes through CalendarEvent objects, typed create, update or delete.
     */
    public void addCalendarListener(CalendarListener calendarListener);

    /**
     * This method may throw SystemBusinessException, but CalendarListener.handleCalendarEvent
     * declares no checked exceptions, so listeners must handle their own failures.
     */
    public void handleCalEvent(CalendarEvent event) throws SystemBusinessException;

	/**
	 * This method, unlike most others here, also declares ApplicationBusinessException. The
	 * skipConflictCheck flag travels with the enrollment and user.
	 */
	public void addStudentCalendar(EnrollmentBean enrollment, User user,
			boolean skipConflictCheck) throws MethodCheckException,
			SystemBusinessException, ApplicationBusinessException;

	/**
	 * Counterpart of addStudentCalendar. It takes only the enrollment.
	 */
	public void removeStudentCalendar(EnrollmentBean enrollmentBean) throws MethodCheckException,
			SystemBusinessException;
}
