/*
 * Declares the service contract for three kinds of scheduled-activity records: meetings,
 * instructor bookings and LVC sessions. Each kind is stored in its own table keyed by OID, with
 * OFFERING_OID and METADATA_TREE_OID columns. Each kind can be found by OID, by offering OID or by
 * metadata tree OID, and can be updated or created-or-updated from a helper object.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.InstructorBookingDsBean;
import com.ibm.workplace.elearn.model.InstructorBookingDsHelper;
import com.ibm.workplace.elearn.model.LVCSessionDsBean;
import com.ibm.workplace.elearn.model.LVCSessionDsHelper;
import com.ibm.workplace.elearn.model.MeetingDsBean;
import com.ibm.workplace.elearn.model.MeetingDsHelper;

import java.sql.SQLException;
import java.util.List;

public interface ScheduledActivitiesMgr {
	/**
	 * Equals the interface's fully qualified class name, computed when the interface is
	 * initialised.
	 */
	public final static String SERVICE_NAME=ScheduledActivitiesMgr.class.getName();

	/**
	 * Table and column names for LVC session rows, used to build queries against LVC_SESSION_DS.
	 */
	public static final String  
	  LVC_SESSION_DS_TABLE_NAME = "LVC_SESSION_DS",
	  LVC_SESSION_DS_COL_OID = "OID",
	  LVC_SESSION_DS_COL_OFFERING_OID = "OFFERING_OID",
	  LVC_SESSION_DS_COL_METADATA_TREE_OID = "METADATA_TREE_OID";

	public static final String
	  MEETING_DS_TABLE_NAME = "MEETING_DS",
	  MEETING_DS_COL_OID = "OID",
	  MEETING_DS_COL_OFFERING_OID = "OFFERING_OID",
	  MEETING_DS_COL_METADATA_TREE_OID = "METADATA_TREE_OID";


	/**
	 * Instructor booking table and columns; the metadata tree constant here is named
	 * INSTRUCTOR_BOOKING_DS_METADATA_TREE_OID, without the COL_ infix of the other two groups.
	 */
	public static final String 
	  INSTRUCTOR_BOOKING_DS_TABLE_NAME = "INSTRUCTOR_BOOKING_DS",
	  INSTRUCTOR_BOOKING_DS_COL_OID = "OID",
	  INSTRUCTOR_BOOKING_DS_COL_OFFERING_OID = "OFFERING_OID",
	  INSTRUCTOR_BOOKING_DS_METADATA_TREE_OID = "METADATA_TREE_OID";

	/**
	 * Takes an untyped List; the element types it accepts are set by the implementation.
	 */
	public void createScheduledActivities(List activities) throws MappingException,SQLException;

	/**
	 * Removes activity rows tied to the given offering OID.
	 */
	public void deleteOldActivities(String oldOfferingOid) throws MappingException, SQLException;
   	
	public void updateMeetingDs(MeetingDsBean meetingDs) throws MappingException, SQLException;

	public void updateInstructorBookingDs(InstructorBookingDsBean instructorBookingDs) throws MappingException, SQLException;

	public void updateLVCSessionDs(LVCSessionDsBean lvcSessionDs) throws MappingException, SQLException;

	public MeetingDsBean findMeetingDsByOid(String oid) throws MappingException, SQLException;

	public InstructorBookingDsBean findInstructorBookingDsByOid(String oid) throws MappingException, SQLException;
	
	public LVCSessionDsBean findLVCSessionDsByOid(String oid) throws MappingException, SQLException;

	/**
	 * Each createOrUpdate method takes a helper rather than a bean and reports its outcome as a
	 * boolean.
	 */
	public boolean createOrUpdateMeetingDs(MeetingDsHelper meetingDsHelper) throws MappingException, SQLException;

	public boolean createOrUpdateInstructorBookingDs(InstructorBookingDsHelper instructorBookingDsHelper) throws MappingException, SQLException;

	public boolean createOrUpdateLVCSessionDs(LVCSessionDsHelper lvcSessionDsHelper) throws MappingException, SQLException;

	public List findLVCSessionDsByOfferingOid(String offeringOid) throws MappingException, SQLException;

	public List findInstructorBookingDsByOfferingOid(String offeringOid) throws MappingException, SQLException;

	/**
	 * Narrows the booking lookup to rows matching both the metadata tree OID and the offering OID.
	 */
	public List findInstructorBookingDsByMetadataTreeAndOfferingOid(String metadataTreeOid, String offeringOid) throws MappingException, SQLException;

	public List findMeetingDsByOfferingOid(String offeringOid) throws MappingException, SQLException;

	public List findLVCSessionDsByMetaDataTreeOid(String metaDataTreeOid) throws MappingException, SQLException;

	public List findInstructorBookingDsByMetaDataTreeOid( String metaDataTreeOid )
	throws MappingException, SQLException;

	public List findMeetingDsByMetaDataTreeOid(String metaDataTreeOid) throws MappingException, SQLException;
	
}
