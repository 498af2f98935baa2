package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.InstructorBookingBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Interface for InstructorBooking mgr implementation.
 */
public interface InstructorBookingMgr {

   /** Spring bean definition for home service */
   public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.InstructorBookingMgr";

   /**
    * Several constants below share the value "OID": booking, LVC session, room, location, LVC and
    * offering. The constant's prefix, not its value, tells which table is meant.
    */
   public static final String COL_OID                    = "OID";
   public static final String COL_INSTRUCTOR_OID         = "INSTRUCTOR_OID";
   /**
    * COL_IB_BOOKING_OID is the BOOKING_OID column, while COL_BOOKING_OID below is "OID". Mixing
    * the two up changes which column is named.
    */
   public static final String COL_IB_BOOKING_OID         = "BOOKING_OID";
   public static final String COL_IS_PRIMARY_INSTRUCTOR  = "IS_PRIMARY_INSTRUCTOR";

   public static final String COL_BOOKING_OID            = "OID";
   public static final String COL_BOOKING_OFFERING_OID   = "OFFERING_OID";
   public static final String COL_BOOKING_ROOM_OID       = "ROOM_OID";

   public static final String COL_LVCSESSION_OID         = "OID";

   public static final String COL_ROOM_OID               = "OID";
   public static final String COL_ROOM_LOCATION_OID      = "LOCATION_OID";

   public static final String COL_LOCATION_OID           = "OID";

   /**
    * The calendar constants use their own column names, SCHEDULABLE_EVENT_REF_OID and
    * SCHEDULABLE_REF_OID, not "OID".
    */
   public static final String COL_CALENDAR_EVENT_OID     = "SCHEDULABLE_EVENT_REF_OID";

   public static final String COL_CALENDAR_REF_OID       = "SCHEDULABLE_REF_OID";

   public static final String COL_LVC_OID                = "OID";
   public static final String COL_LVC_OFFERING_OID       = "OFFERING_OID";

   /**
    * Here this is "OID", but EnrollmentMgr and InstructorAssignmentMgr define COL_OFFERING_OID as
    * "OFFERING_OID". A class implementing this interface and one of those must qualify the name,
    * or the reference is ambiguous and does not compile.
    */
   public static final String COL_OFFERING_OID           = "OID";
   public static final String COL_OFFERING_STATUS        = "STATUS";
   public static final String COL_OFFERING_ENDDATE       = "ENDDATE";

   /*
    * create InstructorBooking - CRUD method
    */
   public void createInstructorBooking(InstructorBookingBean bean)
         throws MappingException, SQLException;

   /*
    * delete InstructorBooking by its OID - CRUD method
    */
   public void deleteInstructorBookingByOID(String oid)
         throws MappingException, SQLException;

   /*
    * update InstructorBooking - CRUD method
    */
   public void updateInstructorBooking(InstructorBookingBean bean)
         throws MappingException, SQLException;

   /*
    * find InstructorBooking by its OID - CRUD method
    */
   public InstructorBookingBean findInstructorBookingByOID(String oid)
         throws MappingException, SQLException;

   
   /*
    * find all InstructorBooking items by a given bookingOid.
    * @param bookingOid
    * @return a list of InstructorBooking items.
    * @throws SQLException
    * @throws MappingException
    */
   public List findInstructorBKByBKOID(String bookingOid)
   throws SQLException, MappingException;
   
   /**
    * Returns a List of instructor oids indicating booked instructors that
    * need to be converted to assignments.
    * 
    * @param offeringOid
    * @return List of instructor oids for booked instructors
    */
   public List findInstructorsBookedForOfferingOid(String offeringOid)
      throws MappingException, SQLException;

   /**
    * @param userOid
    * @param offeringOid
    * @return isInstructor
    * @throws SQLException
    * @throws MappingException
    */
   public boolean isUserInstructorForOffering(String userOid, String offeringOid)
   throws SQLException, MappingException;

   /**
    * Find all booking information from InstructorBooking according to passed-in instructor Oid.
    * The order of columns is oid, startDate, endDate,
    * roomTitle, offeringTitle, offertcouseNumber.
    * 
    * @param instOid
    * @param locale
    * @return PageIterator 
    * @throws SQLException
    * @throws MappingException
    */
   public PageIterator findBookingInfoFromInstBooking(String instOid, String locale)
   throws SQLException, MappingException;
   
   /**
    * Find all information from InstructorBooking related LVCSession , according to passed-in instructor Oid.
    * The order of columns is oid, startDate, endDate,
    * roomTitle, offeringTitle, offertcouseNumber.
    * 
    * @param instOid
    * @param locale
    * @return PageIterator
    * @throws SQLException
    * @throws MappingException
    */   
   public PageIterator findLVCInfoFromInstBooking(String instOid, String locale)
   throws SQLException, MappingException;
   
   /**
    * Find all the information related to the specified user's completed Instructor-led 
    * offerings.
    * The order of columns is oid, startDate, endDate,
    * roomTitle, offeringTitle, offertcouseNumber.
    * 
    * @param instructorOid 
    * @param locale
    * @return PageIterator 
    * @throws SQLException
    * @throws MappingException
    */   
   public PageIterator findCompletedCourses(String instructorOid, String locale)
   throws SQLException, MappingException;
   
   /**
    * For the given bookingOid I return both the instructor and the server
    * they came from.
    * @param instructorOid
    * @return List of idHolderdTuples in bkoid-ins-serverid format
    * @throws SQLException
    * @throws MappingException
    */
   List findServerIdsByAssignmentAndBooking(String instructorOid)
   throws SQLException, MappingException;
}
