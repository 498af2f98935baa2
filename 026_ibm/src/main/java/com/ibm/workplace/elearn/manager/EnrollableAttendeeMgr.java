package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.EnrollableAttendeeBean;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Manages the rows that name which users may enroll in an enrollable, each linking an enrollable
 * helper to a user.
 */
public interface EnrollableAttendeeMgr {
    /**
     * Default service name
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.EnrollableAttendeeMgr";

	/**
	 * String base of OID
	 */
	public static final String OIDCAPTION = "ENAT";

	/**
	 * Table name
	 */
	public static final String TABLENAME = "ENROLLABLE_ATTENDEE";
	/**
	 * Column names in table
	 */
	public static final String COL_OID = "OID";
	public static final String COL_ENROLLABLEHELPER_OID = "ENROLLABLEHELPER_OID";
	public static final String COL_USER_OID = "USER_OID";

	// ------------- CRUD methods ---------------

	/**
	 * Create an enrollable attendee allowed to enroll an enrollable.
	 */
	public void createEnrollableAttendee(EnrollableAttendeeBean ea)throws MappingException, SQLException;
	
	/**
	 * Remove an enrollable attendee allowed to enroll an enrollable.
	 */
	public void deleteEnrollableAttendeeByOID(String oid)throws MappingException, SQLException;
	
    /**
     * Update an enrollable attendee.
     */
	public void updateEnrollableAttendee(EnrollableAttendeeBean ea)throws MappingException, SQLException;
    
	/**
	 * Find an enrollable attendee by oid.
	 */
	public EnrollableAttendeeBean findEnrollableAttendeeByOID(String oid)throws MappingException, SQLException;

	// ------------- Various *get* methods ---------------

	/**
	 * Get all allowed attendees of an enrollable.
	 */
	public List getEnrollableAttendees(EnrollableHelperBean enrollableHelperBean)throws MappingException, SQLException;
		
	/**
	 * Test if the user is allowed to enroll into the enrollable.
	 */
	public boolean isUserAllowedAttendee(EnrollableHelperBean enrollableHelperBean, String userOid) throws MappingException, SQLException;
	
	/**
	 * Returns only the user oid values of the allowed attendees for a helper, not whole attendee
	 * beans.
	 */
	public List getAllowedAttendeeUserOids(String enrollableHelperOid) throws MappingException, SQLException;

}
