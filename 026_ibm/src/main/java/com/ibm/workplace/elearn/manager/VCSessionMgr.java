package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.VCSessionBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Sessions are addressed by oid, offering oid or activity set. Column names below must match the
 * table exactly.
 */
public interface VCSessionMgr
{
	/**
	 * Bean name.
	 */
	public final static String SERVICE_NAME = "com.ibm.workplace.elearn.manager.VCSessionMgr";
	
	/**
	 * column
	 */
	public final static String COL_OID = "OID";
	/**
	 * Links a session to a requirement through the requirement's OID.
	 */
	public final static String COL_VC_REQUIREMENT_OID = "VC_REQUIREMENT_OID";
	public final static String COL_OFFERING_OID = "OFFERING_OID";
	public final static String COL_OWNER_OID = "OWNER_OID";
	public final static String COL_CREATOR_OID = "CREATOR_OID";
	public final static String COL_VC_SESSION_ID = "VC_SESSION_ID";
	/**
	 * STATE here, not STATUS as in VCRequirementMgr. Code shared between the two must use the
	 * right name.
	 */
	public final static String COL_STATE = "STATE";
	public final static String COL_NAME = "NAME";
	public final static String COL_DESCRIPTION = "DESCRIPTION";
	public final static String COL_START_TIME = "START_TIME";
	public final static String COL_END_TIME = "END_TIME";
	public final static String COL_MAINTENANCE_URL = "MAINTENANCE_URL";
	public final static String COL_STUDENT_URL = "STUDENT_URL";
	public final static String COL_INSTRUCTOR_URL = "INSTRUCTOR_URL";
	public final static String COL_CALENDAR_DESCRIPTION = "CALENDAR_DESCRIPTION";
	public final static String COL_CALENDAR_TITLE = "CALENDAR_TITLE";
	public final static String COL_IS_PREVIEWABLE = "IS_PREVIEWABLE";
	/**
	 * Instructor and student each have their own iCal id column, so updating one leaves the other
	 * as it was.
	 */
	public final static String COL_ICAL_ID_INSTRUCTOR = "ICAL_ID_INSTRUCTOR";
	public final static String COL_ICAL_ID_STUDENT = "ICAL_ID_STUDENT";
	public final static String COL_ICAL_RECURRENCE_ID = "ICAL_RECURRENCE_ID";
	public final static String COL_ICAL_INDEX = "ICAL_INDEX";
	
	/**
	 * create a session
	 * @param bean VCSessionBean
	 * @throws SQLException 
	 * @throws MappingException 
	 */
	public void create(VCSessionBean bean) throws SQLException, MappingException;
	
	/**
	 * delete a session
	 * @param oid Oid of the session
	 * @throws MappingException 
	 * @throws SQLException 
	 */
	public void deleteByOid(String oid) throws MappingException, SQLException;
	
	/**
	 * update a session
	 * @param bean VCSessionBean
	 * @throws MappingException
	 * @throws SQLException
	 */
	public void update(VCSessionBean bean) throws MappingException, SQLException;
	
	/**
	 * Find session bean by oid
	 * @param oid Oid
	 * @return VCSessionBean
	 * @throws MappingException
	 * @throws SQLException
	 */
	public VCSessionBean findByOid(String oid) throws MappingException, SQLException;
	
	/**
	 * Find sessions by offering's oid
	 * @param oid Oid of offering
	 * @return list
	 * @throws SQLException 
	 * @throws MappingException 
	 */
	public List findListByOfferingOid(String oid) throws SQLException, MappingException;
	
	/**
	 * Find session valuelist by offering's
	 * @param oid Oid of offering
	 * @return Valuelist
	 * @throws MappingException
	 * @throws SQLException
	 */
	public ValueList findLiteListByOfferingOid(String oid) throws MappingException, SQLException;
	
	/**
	 * Find session valuelist by offering and activity set
	 * @param oid Oid of offering
	 * @param activitySetOid Oid of activity set
	 * @return Valuelist
	 * @throws MappingException
	 * @throws SQLException
	 */
	public ValueList findLiteListByOfferingOidAndActivity(String oid,String activitySetOid) throws MappingException, SQLException;
	
	/**
	 * Unlike the finders above, these take a list of session oids in one call and return a
	 * ValueList rather than beans.
	 */
	public ValueList findCatalogEntryOidsByVCOids(List vcOids)throws MappingException, SQLException;
	
	/**
	 * Narrows the same kind of oid list to one user given by userOid.
	 */
	public ValueList findVCOidAndEnrOidMapping(List vcOids, String userOid)throws MappingException, SQLException;
	
	/**
	 * Get List of session types
	 * @return List of session types
	 */
	public List getVCSessionTypes();

}
