package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.Date;
import java.util.List;

/**
 * This module manages all CRUD Operations to Calendar Entries and Their Elements.
 */
public interface CalendarUIModule
{

    /**
     * CalendarModule extends this interface and hides this constant with its own value.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.CalendarUIModule";

    /**Non Learning Event Methods
     *  
     * 
     */
    
    /**
     * Allows users to schedule non learning events that deal specifically with this, user, this user can effect changes to calendarEntries via
     * this method. Groups of methods deal with Non Learning Events, this group needs to ensure that there are no conflicts with existing EVents as well.
     * Deletions are handled too.  However deletions are only made if there are no conflicts so they'll be checked first.   
     * @param calendarEntry
     * @throws SystemBusinessException
     * @throws MethodCheckException
     */
    public void scheduleNonLearningEvent(AbstractCalendarEntry calendarEntry)throws MethodCheckException,SystemBusinessException;
    
    public void removeNonLearningEventByOID(String calendarEntryRef)throws MethodCheckException,SystemBusinessException;

    /**
     * Returns the abstract type, so callers narrow the result themselves.
     */
    public AbstractCalendarEntry findCalendarEntryByOID(String calendarEntryOID)throws MethodCheckException,SystemBusinessException;
    
    /**Methods that filter events. (key driven)
     * 1. Get certain Events, the calendars are localized to the viewers timezone.
     * 2. should we give a window (time frame) 
     * 
     */
    public List getCalendarEntries(String userOID,Date startDate, Date endDate, String locale)throws MethodCheckException,SystemBusinessException;
    
    /**
     * Same window and locale parameters as getCalendarEntries, keyed by an offering oid instead of
     * a user oid.
     */
    public List getOfferingCalendarEntries(String offeringOid,Date startDate, Date endDate, String locale)throws MethodCheckException,SystemBusinessException;
    
    /**
     * Same window and locale parameters again, keyed by an instructor oid.
     */
    public List getInstructorCalEntries(String instructorOID,Date startDate, Date endDate, String locale)throws MethodCheckException,SystemBusinessException;
    
    /**
     * This method does something similar to findConflicts, however this restricts its search to onlyu Look for Non Learning Event Conflicts
     * @param calendarEntry -- the entry to check for conflicts
     * @return true if conflict is found, false if no conflict is found.
     */
    public boolean findNonLearningEventConflicts(AbstractCalendarEntry calendarEntry)throws MethodCheckException,SystemBusinessException;
    
    /**
     * @param calendarEntry -- the entry to check for conflicts
     * @return true if conflict is found, false if no conflict is found.
     */
    public boolean findConflicts(AbstractCalendarEntry calendarEntry)throws MethodCheckException,SystemBusinessException;
    
    /**
     * @param calendarEntry -- the entry to check for conflicts
     * @return List of conflicts, String representation.
     */
    public List getConflicts(AbstractCalendarEntry calendarEntry)throws MethodCheckException,SystemBusinessException;
    
    /**
     * 
     * @param userOid -- the user whose activities are listed
     * @param startDate -- start of the period
     * @param endDate -- end of the period
     * @param localeCode -- the language of the catalog texts
     * @return the activities in the period
     */
    public PageIterator getThisWeeksActivities(String userOid, Date startDate, Date endDate, String localeCode)throws MethodCheckException,SystemBusinessException;
}
