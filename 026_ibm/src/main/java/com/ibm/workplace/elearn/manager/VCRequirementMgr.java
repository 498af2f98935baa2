package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.VCRequirementBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Requirements are spread over several bean classes. The implementation searches all of them for
 * each lookup, and its delete only sets status to 1.
 */
public interface VCRequirementMgr
{
	/**
	 * Bean name.
	 */
	public final static String SERVICE_NAME = "com.ibm.workplace.elearn.manager.VCRequirementMgr";
	
	/**
	 * column
	 */
	public final static String COL_OID = "OID";
	/**
	 * Paired with COL_STATUS in the list query to select the active requirements of one master.
	 */
	public final static String COL_MASTER_OID = "MASTER_OID";
	public final static String COL_METADATATREE_OID = "METADATATREE_OID";
	public final static String COL_DISP_ORDER = "DISP_ORDER";
	public final static String COL_SESSION_DURATION = "SESSION_DURATION";
	public final static String COL_INSTRUCTOR_COUNT = "INSTRUCTOR_COUNT";
	public final static String COL_SCHEDULE_ON_DAY = "SCHEDULE_ON_DAY";
	/**
	 * Status 0 marks an active requirement and 1 a deleted one. The implementation resolves this
	 * name through TableInfo.getColumn, so it must match the mapped column name.
	 */
	public final static String COL_STATUS = "status";
	
	/**
	 * Create a VCRequirement
	 * @param bean VCRequirementBean
	 * @throws MappingException
	 * @throws SQLException
	 */
	public void create(VCRequirementBean bean) throws MappingException, SQLException;
	
	/**
	 * Update a VCRequirement
	 * @param bean VCRequirementBean
	 * @throws MappingException
	 * @throws SQLException
	 */
	public void update(VCRequirementBean bean) throws MappingException,SQLException;
	
	/**
	 * Delete a VCRequirement
	 * @param bean VCRequirementBean
	 * @throws MappingException
	 * @throws SQLException
	 */
	public void delete(VCRequirementBean bean) throws MappingException,SQLException;
	
	/**
	 * Find a VCRequirement
	 * @param oid Oid
	 * @return VCRequirementBean
	 * @throws MappingException
	 * @throws SQLException
	 */
	public VCRequirementBean findByOid(String oid) throws MappingException, SQLException;
	
	/**
	 * Find a list of VCRequirement
	 * @param oid Oid
	 * @return list
	 * @throws MappingException
	 * @throws SQLException
	 */
	public List findListByMasterOid(String oid) throws MappingException, SQLException;
}
