package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Command that handles the fetching and manipulations of schedulables
 * instances.
 */
public interface RepeatingCalElementMgr
{
    /**
     * A literal copy of the interface's fully qualified name. Unlike ProgressMgr.SERVICE_NAME, it
     * does not follow a rename or package move and must be changed by hand.
     */
    static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.RepeatingCalElementMgr";

    /**
     * Column names of the repeating calendar element table, used when building criteria. Interface
     * constants are implicitly public, static and final.
     */
    static final String COL_OID = "OID";
    static final String COL_TITLE = "TITLE";
    static final String COL_DESCRIPTION = "DESCRIPTION";
    /**
     * The date columns are separate from START_TIME and END_TIME, so criteria must name the
     * intended pair.
     */
    static final String COL_START_DATE = "START_DATE";
    static final String COL_END_DATE = "END_DATE";
    static final String COL_DURATION = "DURATION";
    static final String COL_FREQUENCY = "FREQUENCY";
    static final String COL_START_TIME = "START_TIME";
    static final String COL_END_TIME = "END_TIME";
    /**
     * An element refers to a schedulable and to a schedulable event through separate columns.
     * Lookups exist by each, and findRepCalElementByRange takes both ids.
     */
    static final String COL_SCHEDULABLE_REF_OID = "SCHEDULABLE_REF_OID";
    static final String COL_SCHEDULABLE_EVENT_REF_OID = "SCHEDULABLE_EVENT_REF_OID";

    /**
     * Create a repeating calendar element
     * @param schedulable RepeatingCalElementBean that need to be persisted to DB
     *
     * @throws SQLException    if a database access error occurs
     * @throws MappingException if failed to obtain a TableInfo object to perform
     *         the selection query.
     */
    public void createRepCalElement( RepeatingCalElementBean schedulable )
    throws SQLException, MappingException;


    /**
     * Delete the repeating calendar element based on the OID
     * @param oid of element that need to be deleted
     *
     * @throws MappingException   if a mapping error occurs.
     * @throws SQLException    if a database access error occurs
     */
    public void deleteRepCalElementByOID( String oid )
    throws MappingException, SQLException;


    /**
     * Update the repeating calendar element
     * @param schedulable RepeatingCalElementBean
     *
     * @throws MappingException   if a mapping error occurs.
     * @throws SQLException    if a database access error occurs
     */
    public void updateRepCalElement( RepeatingCalElementBean schedulable )
    throws MappingException, SQLException;


    /**
     * Find the a repeating calendar element with the specified oid.
     * @param oid schedulable id
     *
     * @return the repeating calendar element information wrapped in repeatingCalElementBean.
     * @throws MappingException   if a mapping error occurs.
     * @throws SQLException    if a database access error occurs
     */
    public RepeatingCalElementBean findRepCalElementByOID( String oid )
    throws MappingException, SQLException;
    
    /**
     * Find the repeating calendar elements that match the specified
     * schedulable event oid.
     *
     * @param schedulableEventId schedulable event id
     *
     * @return the list of repeatingCalElementBean.
     * @throws MappingException   if a mapping error occurs.
     * @throws SQLException       if a database access error occurs.
     */
    List findRepCalElementBySchedulableEventRefOID( String schedulableEventId )
    throws MappingException, SQLException;
    

    /**
     * Find the schedulable instances that match the specified
     * schedulableId.
     *
     * @param schedulableId schedulable id
     *
     * @return the list of repeatingCalElementBean.
     * @throws MappingException   if a mapping error occurs.
     * @throws SQLException       if a database access error occurs.
     */
    List findRepCalElementBySchedulableRefOID( String schedulableId )
    throws MappingException, SQLException;

    /**
     * Find the repeating calendar element that belongs to the schedulable
     * object and within the start and end date.
     *
     * @param scheduableId schedulable id
     * @param scheduableEventId schedulable event id
     * @param startDate schedulable start date
     * @param endDate schedulable end date
     *
     * @return the repeating calendar element information wrapped in repeatingCalendarElementBean.
     * @throws MappingException   if a mapping error occurs.
     * @throws SQLException    if a database access error occurs
     */
    List findRepCalElementByRange( String scheduableId, String scheduableEventId, Date startDate, Date endDate )
    throws MappingException, SQLException;


    /**
     * Find a list of repeating calendar elements that belong to the
     * schedulable object and with an end time after rangeStart.
     *
     * @param scheduableId schedulable id
     * @param rangeStart elements ending after this time are returned
     *
     * @return List of repeating calendar elements.
     * @throws MappingException   if a mapping error occurs.
     * @throws SQLException    if a database access error occurs
     */
    List findRepCalElementByEndTime( String scheduableId, Date rangeStart )
    throws MappingException, SQLException;

    /*
     * Get the repeating calendar element for a particular room and event 
     * 
     */
    public RepeatingCalElementBean findRepCalElementByRoomOidAndEventOid( String id, String eventid ) 
    throws MappingException, SQLException;
}
