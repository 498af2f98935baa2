package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.LearningPlanBean;

import java.sql.SQLException;
import java.util.List;

/**
 * <p>This class is used to do database operation, such as create/update/delete
 * a object in the db.
 * </p>
 *
 */
public interface LearningPlanMgr {

	/** The service name will be used by the client to get the manager implementation */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.LearningPlanMgr";

    /**
     * Column names of the learning plan table, for use with TableInfo.getColumn. They must match
     * the mapped column names exactly.
     */
    public static final String COL_OID = "OID";
    /**
     * Holds the owner's user oid. Both findByUserOid and findListByUserOid take a user oid, but
     * only the list form allows more than one plan per user.
     */
    public static final String COL_USER_OID = "USER_OID";
    public static final String COL_NAME = "NAME";
    public static final String COL_IS_ACTIVE = "IS_ACTIVE";
    
    
    
    /**
	 * <p>Save the learning plan to db.</p>
	 *
	 * @param planBean The learning plan instance.
	 * @throws MappingException mapping Exception
	 * @throws SQLException SQL Exception
	 */
	public void create(LearningPlanBean planBean)
            throws MappingException, SQLException;

	/**
	 * <p>Delete the learning plan instance from db.</p>
	 *
	 * @param planOid The OID of the learning plan instance which is to be deleted.
	 * @throws MappingException mapping Exception
	 * @throws SQLException SQL Exception
	 */
	public void deleteByOid(String planOid)
            throws MappingException, SQLException;

	/**
	 * <p>Update the learning plan instance to db.</p>
	 *
	 * @param planBean The learning plan instance which is to be updated.
	 * @throws MappingException mapping Exception
	 * @throws SQLException SQL Exception
	 */
	public void update(LearningPlanBean planBean)
            throws MappingException, SQLException;

	/**
	 * <p>Fetch the bean with the specified oid.</p>
	 *
	 * @param planOid The plan oid.
	 * @throws MappingException mapping Exception
	 * @throws SQLException SQL Exception
	 */
	public LearningPlanBean findByOid(String planOid)
            throws MappingException, SQLException;

	/**
	 * <p>Fetch the bean with the specified user oid.</p>
	 */
	public LearningPlanBean findByUserOid(String userOid)
            throws MappingException, SQLException;
    
    /**
     * <p>Fetch the requested learning plan list.</p>
     */
    public List findListByUserOid(String userOid) throws SQLException, MappingException;
}
