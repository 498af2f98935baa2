package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.InstructorAssignmentBean;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.util.List;

/**
 * InstructorAssignment manager.
 */
public interface InstructorAssignmentMgr {

   /** Spring bean definition for home service */
   public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.InstructorAssignmentMgr";

   /**
    * These are compile-time constants, so changing a value means rebuilding every class that reads
    * it.
    */
   public static final String COL_OID                 = "OID";
   public static final String COL_INSTRUCTOR_OID      = "INSTRUCTOR_OID";
   /**
    * Here the value is "OFFERING_OID", but InstructorBookingMgr's COL_OFFERING_OID is "OID". The
    * two constants are not interchangeable.
    */
   public static final String COL_OFFERING_OID        = "OFFERING_OID";
   public static final String COL_CATALOGENTRY_OID    = "CATALOGENTRY_OID";
   /*
    * create InstructorAssignment - CRUD method
    */
   public void createInstructorAssignment(InstructorAssignmentBean bean)
         throws MappingException, SQLException;

   /*
    * delete InstructorAssignment by its OID - CRUD method
    */
   public void deleteInstructorAssignmentByOID(String oid)
         throws MappingException, SQLException;

   /*
    * update InstructorAssignment - CRUD method
    */
   public void updateInstructorAssignment(InstructorAssignmentBean bean)
         throws MappingException, SQLException;

   /*
    * find InstructorAssignment by its OID - CRUD method
    */
   public InstructorAssignmentBean findInstructorAssignmentByOID(String oid)
         throws MappingException, SQLException;

   /**
    * Both arguments are Strings, offering first and catalog entry second, so a swapped call still
    * compiles.
    */
   public List findInstructorOidsByOfferingOidOrCatOid(String catalogEntryOid,String offeringOid)
	throws MappingException, SQLException;

   /**
    * Find all course information from InstructorAssignment according to passed-in instructor Oid.
    * The order of columns is courseTitle, courseCode, status, startDate, endDate,
    * rescheduledDate, offeringOid, instructorOid.
    * 
    * @param instOid
    * @param lang the user's locale
    * @return
    * @throws SQLException
    * @throws MappingException
    */
   public PageIterator findCourseInfoFromInstAssignment (String instOid, String lang)
   throws MappingException, SQLException;
   
   /**
    * Find all course information from InstructorAssignment according to passed-in Instructor.
    * The order of columns is courseTitle, courseCode, status, startDate, endDate,
    * rescheduledDate, offeringOid, instructorOid.
    * 
    * @param instUser
    * @param lang the user's locale
    * @return PageIterator
    * @throws SQLException
    * @throws MappingException
    */

   PageIterator findCourseInfoFromInstAssignmentByUser(User instUser, String lang)
   throws MappingException, SQLException;

   
}
