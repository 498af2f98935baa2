package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.CalendarElementRefBean;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Service that associates calendar elements with schedulable elements
 * and students.
 *
 */
public interface CalElementRefMgr {
    /**
     * The literal must equal this interface's fully qualified name. Unlike
     * CatalogEntryDeploymentMgr, it does not follow a rename of the interface automatically.
     */
    public static final String SERVICE_NAME =
        "com.ibm.workplace.elearn.manager.CalElementRefMgr";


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
     * The REFERS_TO, SCHEDULABLE and SCHEDULABLE_EVENT groups each pair an oid column with a type
     * column. Keep each pair consistent when changing one.
     */
    public static final String COL_REFERS_TO_REF_OID =
        "REFERS_TO_REF_OID";

    public static final String COL_REFERS_TO_TYPE =
        "REFERS_TO_TYPE";

    public static final String COL_SCHEDULABLE_REF_OID =
        "SCHEDULABLE_REF_OID";

    public static final String COL_SCHEDULABLE_TYPE =
        "SCHEDULABLE_TYPE";

    public static final String COL_SCHEDULABLE_EVENT_REF_OID =
        "SCHEDULABLE_EVENT_REF_OID";

    public static final String COL_SCHEDULABLE_EVENT_TYPE =
        "SCHEDULABLE_EVENT_TYPE";

    /**
     * Creates a CalendarElementRef object.
     *
     * @param calElementRef
     *
     */
    public void createCalElementRef(CalendarElementRefBean calElementRef)
        throws MappingException, SQLException;


    /**
    * Deletes a CalendarElementRef object.
    * @param oid CalendarElementRef id
    *
    */
    public void deleteCalElementRefByOID(String oid)
        throws MappingException, SQLException;

   /**
    * Updates a CalendarElementRef object.
    * @param calElementRef
    *
    */
    public void updateCalElementRef(CalendarElementRefBean calElementRef)
        throws MappingException, SQLException;


   /**
    * Gets a CalendarElementRef object by its oid.
    * @param oid
    *
    */
    public CalendarElementRefBean findCalElementRefByOID(String oid)
        throws MappingException, SQLException;

   /**
    * Gets a list of calendar element references.
    * Search is based on the schedulable event ref oid.
    *
    */
    public List findCalElementRefBySchedulableEventRefOID(String sche_event_Oid)
        throws MappingException, SQLException;

   /**
    * Gets a list of calendar element references.
    * Search is based on the schedulable ref oid.
    *
    */
    public List findCalElementRefBySchedulableRefOID(String sche_Oid)
        throws MappingException, SQLException;

   /**
    * Find all Schedulable Elements Calendar Element based on a start and
    * end time range.
    *
    * @param schedulableOid schedulable oid
    * @param start start date and time range.
    * @param end end date and time range.
    * @return <code>java.util.List</code>
    */

    public List findCalElementByRange(String schedulableOid,Date start, Date end )
            throws MappingException, SQLException;

   /**
    * Find all Schedulable Elements Calendar Element in the repeat calendar
    * element data based on a start and end time range.
    *
    * @param schedulableOid schedulable oid
    * @param start start date and time range.
    * @param end end date and time range.
    * @return <code>java.util.List</code>
    */

    public List findRepCalElementByRange(String schedulableOid,Date start, Date end )
            throws MappingException, SQLException;

    /**
     * Return a list of CalendarElementRef objects for Schedulable Elements
     * and their corresponding references in the Calendar Element Table in the
     * basic format.
     * <br>
     * The date range is defined by a start and end date.
     *
     * @param schedulableOid <code>String</code>
     *
     * @param start <code>Date</code>
     *
     * @param end <code>Date</code>
     *
     * @return a <code>List</code>
     *
     * @exception MappingException
     * @exception SQLException
     */
   public List findElementRefByBasicRange(String schedulableOid, Date start, Date end )
      throws MappingException, SQLException;

    /**
     * Return a list of CalendarElementRef objects for Schedulable Elements
     * and their corresponding references in the Calendar Element Repeat
     * table.
     * <br>
     * The date range is defined by a start and end date.
     *
     * @param schedulableOid <code>String</code>
     *
     * @param start <code>Date</code>
     *
     * @param end <code>Date</code>
     *
     * @return a <code>List</code>
     *
     * @exception MappingException
     * @exception SQLException
     */
   public List findElementRefByRepRange(String schedulableOid, Date start, Date end )
      throws MappingException, SQLException;

   /**
    * This method will find the element reference bean that matches
    * stuOid and eventOid
    * @param stuOid
    * @param eventOid
    * @return calElem
    * @throws MappingException
    * @throws SQLException
    */
   public CalendarElementRefBean findElementRefByStuOidAndEventOid( String stuOid, String eventOid ) 
	   throws MappingException, SQLException;

    /**
     * Returns the activities between the given start and end date of the
     * week as a page iterator to support pagination.
     *
     * @param userOid
     * @param startDate <code>java.util.Date</code> start date and time range.
     * @param endDate <code>java.util.Date</code> end date and time range.
     * @param localeCode <code>String</code> the language of the catalog texts
     * @return <code>PageIterator</code>
    */
     public PageIterator getThisWeeksActivities(String userOid,
            Date startDate,
            Date endDate,
            String localeCode )
     throws MappingException, SQLException;
}
