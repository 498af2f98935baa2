package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * CalendarElementMgrImpl contains the methods that manipulate CalendarElement
 * objects. This will return the CalendarElement bean and nothing else. This
 * class does not handle any repeat logic.
 *
 */
public class CalendarElementMgrImpl extends BaseLmsMgr
    implements CalendarElementMgr {

    private static LogMgr _logger = ManagerLogMgr.get();

   /**
    * Default constructor.
    *
    */
    public CalendarElementMgrImpl() {
        super();
    }

    /**
    * Initializes service.
    * @throws Exception init fails
    *
    */
    public void init() throws Exception {
        super.init();
    }

   /**
    * Create Calendar Element.
    * @param calendarElement
    *
    */
   public void createCalElement(CalendarElementBean calendarElement)
      throws MappingException, SQLException {

      mPM.saveObject( calendarElement );

   }// end createCalElement

   /**
    * Delete Calendar Element by its oid.
    *
    * @param elementOID
    *
    */
   public void deleteCalElementByOID(String elementOID)
      throws MappingException, SQLException {

      // Hard delete by oid; the row is removed, not flagged the way booking requirements are.
      mPM.deleteByOID( CalendarElementBean.class, elementOID );

   }// end deleteCalElementByOID

   /**
    * Updates a Calendar Element.
    * @param calendarElement
     *
    */
   public void updateCalElement(CalendarElementBean calendarElement)
      throws MappingException, SQLException {

      mPM.saveObject( calendarElement );

   } // end updateCalElement


   /**
    * Find a CalendarElement
    *
    * @param oid
    *
    */
   public CalendarElementBean findCalElementByOID(String oid)
      throws MappingException, SQLException {

      return (CalendarElementBean)mPM.findByKey( CalendarElementBean.class, oid );

   } // end findCalElementByOID

   /**
    * Find a List of CalendarElements for a particular schedulable element
    *
    * @param schedulableId
    * @return list of CalendarElementBean objects
    *
    */
   public List findCalElementBySchedulableRefOID(String schedulableId)
      throws MappingException, SQLException {

         // No status or time filter: every calendar element of the schedulable element is
         // returned, and the list is empty if there are none.
         Criteria crit = new Criteria();
         crit.addElement( mC.ciCalendarElement_SchedulableRefOid,
            "=",
            schedulableId );

         SQLQuery sel = new SQLQuery ( crit );

		 return mPM.getListOfObjects( CalendarElementBean.class, sel);

   } //end findCalElementBySchedulableRefOID

   /**
    * Returns a list of calendar elements associated with a schedulable event
    *
    * @param schedulableEventOid
    * @return list of CalendarElementBean objects
    *
    */
   public List findCalElementBySchedulableEventRefOID(String schedulableEventOid)
      throws MappingException, SQLException {

		 Criteria crit = new Criteria();
		 crit.addElement( mC.ciCalendarElement_SchedulableEventRefOid,
			"=",
			schedulableEventOid );

		 SQLQuery sel = new SQLQuery ( crit );

		 return mPM.getListOfObjects( CalendarElementBean.class, sel);

   } //end findCalElementBySchedulableEventRefOID

   /**
    * Find all Schedulable Elements Calendar Element based on a start and
    * end time range. This is the start range and the end range for the
    * query.
    *
    * <br>DB Table
    * <br>start : CALENDAR_ELEMENT_START_TIME
    * <br>end : CALENDAR_ELEMENT_END_TIME
    *
    * @param schedulableOid schedulable oid
    * @param schedulableEventOid schedulable event oid to exclude, may be null
    * @param start start date and time range.
    * @param end end date and time range.
    * @return <code>java.util.List</code>
    */

   public List findCalElementByRange(String schedulableOid,
         String schedulableEventOid,Date start, Date end )
      throws MappingException, SQLException {

      // Overlap test with strict comparisons: start time before the range end and end time after
      // the range start. Example for 10:00–11:00: 09:00–10:00 and 11:00–12:00 only touch the range
      // and are excluded, while 10:30–12:00 and 09:00–12:00 are included.
      Criteria crit = new Criteria();
      crit.addElement( mC.ciCalendarElement_SchedulableRefOid,
         "=",
         schedulableOid );

      // elements overlapping the range between start and end parameter
      crit.addElement( mC.ciCalendarElement_StartTime,
         "<",
         end );

      crit.addElement( mC.ciCalendarElement_EndTime,
         ">",
         start );

      // A null event oid means nothing is excluded and all overlapping elements are returned.
      if ( schedulableEventOid != null ) {
         // The parentheses keep the OR below inside the event condition. Without them it would
         // bind against the earlier schedulable and time conditions.
         crit.addOperator( Criteria.AND );
         crit.addOperator( Criteria.opLP );
         crit.addElement( mC.ciCalendarElement_SchedulableEventRefOid,
            "<>",
            schedulableEventOid);

         // Elements with no event ref must be kept explicitly. Under SQL rules, "<>" compared with
         // NULL is not true, so those rows would otherwise drop out.
         crit.addOrOperator();
         crit.addElement( mC.ciCalendarElement_SchedulableEventRefOid,
            " IS NULL");
         crit.addOperator( Criteria.opRP );
      }

      SQLQuery sel = new SQLQuery ( crit );
      return mPM.getListOfObjects(CalendarElementBean.class, sel);

   } //end findCalElementByRange

    /**
    * Find all Schedulable Elements Calendar Element based on
    * only the end date.
    *
    * @param schedulableOid schedulable oid
    * @param end end date and time.
    * @return <code>java.util.List</code>
    */

   public List findCalElementByEndTime(String schedulableOid,  Date end )
      throws MappingException, SQLException {

      // Strictly after: an element ending exactly at the given end is excluded. Start time is not
      // checked, so elements that began before the end are included.
      Criteria crit = new Criteria();
      crit.addElement( mC.ciCalendarElement_SchedulableRefOid,
         "=",
         schedulableOid );

      // end time after the end parameter
      crit.addElement( mC.ciCalendarElement_EndTime,
         ">",
         end );

      SQLQuery sel = new SQLQuery ( crit );
      return mPM.getListOfObjects(CalendarElementBean.class, sel);

   } //end findCalElementByEndTime


}
