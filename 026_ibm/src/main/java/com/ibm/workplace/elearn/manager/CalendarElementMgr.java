package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.CalendarElementBean;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Service that manages calendar elements of schedulable elements.
 *
 */
public interface CalendarElementMgr {
    /**
     * The literal must equal this interface's fully qualified name, and it does not follow a
     * rename automatically.
     */
    public static final String SERVICE_NAME =
        "com.ibm.workplace.elearn.manager.CalendarElementMgr";


    /**
     * Raw column names as upper-case strings; the values must match exactly wherever they are
     * used.
     */
    public static final String COL_TITLE =
        "TITLE";

    public static final String COL_DESCRIPTION =
        "DESCRIPTION";

    public static final String COL_OID =
        "OID";

    /**
     * START_TIME and END_TIME are the pair that the range and end-time lookups compare against.
     */
    public static final String COL_START_TIME =
        "START_TIME";

    public static final String COL_END_TIME =
        "END_TIME";

    public static final String COL_SCHEDULABLE_REF_OID =
        "SCHEDULABLE_REF_OID";

    public static final String COL_SCHEDULABLE_EVENT_REF_OID =
        "SCHEDULABLE_EVENT_REF_OID";

    public static final String COL_SCHEDULABLE_TYPE =
        "SCHEDULABLE_TYPE";

    public static final String COL_SCHEDULABLE_EVENT_TYPE =
        "SCHEDULABLE_EVENT_TYPE";

    /**
     * Creates a CalendarElement Bean.
     *
     * @param calElement calendar element
     *
     */
    public void createCalElement(CalendarElementBean calElement)
        throws SQLException, MappingException;


    /**
    * Deletes Calendar Element Object.
    * @param oid calendar element oid
    *
    */
    public void deleteCalElementByOID(String oid)
        throws MappingException, SQLException;

   /**
    * Updates the Calendar Element.
    * @param calElement
    *
    */
    public void updateCalElement(CalendarElementBean calElement)
        throws MappingException, SQLException;


   /**
    * Gets a CalendarElement by OID.
    * @param oid
    *
    */
    public CalendarElementBean findCalElementByOID(String oid)
        throws MappingException, SQLException;

   /**
    * Gets a list of CalendarElement objects.
    * Search is based on the schedulable ref oid.
    *
    */
    public List findCalElementBySchedulableRefOID(String searchOid)
        throws MappingException, SQLException;

   /**
    * Gets a list of CalendarElement objects.
    * Search is based on SchedulableEvent Ref id
    *
    */
    public List findCalElementBySchedulableEventRefOID(String sche_event_Oid)
        throws MappingException, SQLException;

   /**
    * Find all Schedulable Elements Calendar Element based on a start and
    * end time range.
    *
    * @param schedulableOid schedulable oid
    * @param schedulableEventOid schedulable event oid to exclude, may be null
    * @param start start date and time range.
    * @param end end date and time range.
    * @return <code>java.util.List</code>
    */

    public List findCalElementByRange(String schedulableOid,
            String schedulableEventOid,
            Date start, Date end )
            throws MappingException, SQLException;

    /**
     * Find all Schedulable Elements Calendar Element based on
     * only the end date.
     *
     * @param schedulableOid schedulable oid
     * @param end end date and time.
     * @return <code>java.util.List</code>
     */

    public List findCalElementByEndTime(String schedulableOid, Date end )
            throws MappingException, SQLException;

}
