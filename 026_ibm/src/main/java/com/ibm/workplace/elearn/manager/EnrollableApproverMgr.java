package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.EnrollableApproverBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Manages the rows linking an enrollable helper to the users who approve enrollment in it.
 * OIDCAPTION, TABLENAME and the column names describe the table behind it.
 */
public interface EnrollableApproverMgr {

    /**
     * Default service name
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.EnrollableApproverMgr";
    
	/**
	 * String base of OID
	 */
	public static final String OIDCAPTION = "ENAP";

	/**
	 * Table name
	 */
	public static final String TABLENAME = "ENROLLABLE_APPROVER";
	/**
	 * Column names in table
	 */
	public static final String COL_OID = "OID";
	/**
	 * Oid of the enrollable helper the approver belongs to.
	 */
	public static final String COL_ENROLLABLEHELPER_OID = "ENROLLABLEHELPER_OID";
	/**
	 * Oid of the approving user. deleteAllEnrollableApproversForUser removes every row holding it,
	 * across all helpers.
	 */
	public static final String COL_USER_OID = "USER_OID";


	// ------------- CRUD methods ---------------

	/**
	 * Associate an enrollment approver with an enrollable.
	 */
	public void createEnrollableApprover(EnrollableApproverBean ea)throws MappingException, SQLException;
	
	/**
	 * Remove an enrollment approver from an enrollable.
	 */
	public void deleteEnrollableApproverByOID(String oid)throws MappingException, SQLException;
	
    /**
     * Update an enrollment approver
     */
	public void updateEnrollableApprover(EnrollableApproverBean ea)throws MappingException, SQLException;

    /**
     * Find an Enrollable Approver by oid
     */
	public EnrollableApproverBean findEnrollableApproverByOID(String oid)throws MappingException, SQLException;


	// ------------- Various *get* methods ---------------

	/**
	 * Get all approvers associated with a given enrollable
	 */
	public List getEnrollableApprovers(String eoid)throws MappingException, SQLException;

	
	/**
	 * Determine if a particular user oid is an approver for a certain EnrollableHelper.
	 */
	public boolean isOneApprover(String userOid, String sEnrollableHelperOid)throws MappingException, SQLException;
	
	/**
	 * Deletes all associations between a user and enrollable approvals.
	 */
	public void deleteAllEnrollableApproversForUser(String userOID)throws MappingException, SQLException;

}
