package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.LearningPlanItemBean;

import java.sql.SQLException;
import java.util.List;

/**
 * <p>
 * This class is used to do database operation, such as create/update/delete a
 * object in the db.
 * </p>
 * 
 */
public interface LearningPlanItemMgr {

    /** The service name will be used by the client to get the manager implementation */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.LearningPlanItemMgr";

    /**
     * Column names of the learning plan item table. They are passed to TableInfo.getColumn, so
     * each must match the mapped column name exactly.
     */
    public static final String COL_OID = "OID";

    /**
     * The implementation filters on this column to list all items of one plan.
     */
    public static final String COL_PLAN_OID = "PLAN_OID";

    /**
     * Holds the oid of whatever the item refers to. The update copies it from the given bean.
     */
    public static final String COL_REF_OID = "REF_OID";

    public static final String COL_ATTRIBUTE_OID = "ATTRIBUTE_OID";

    public static final String COL_CATEGORY_OID = "CATEGORY_OID";

    public static final String COL_ITEM_INFO = "ITEM_INFO";

    public static final String COL_NAME = "NAME";

    /**
     * The status is stored as set on the bean; no value range is enforced in the manager.
     */
    public static final String COL_STATUS = "STATUS";

    /**
     * <p>
     * Save the learning plan item to db.
     * </p>
     * 
     * @param bean
     *            The learning plan item instance.
     * @throws MappingException
     *             mapping Exception
     * @throws SQLException
     *             SQL Exception
     */
    public void create(LearningPlanItemBean bean) throws MappingException, SQLException;

    /**
     * <p>
     * Delete the learning plan item instance from db.
     * </p>
     * 
     * @param oid
     *            The OID of the learning plan item instance which is to be deleted.
     * @throws MappingException
     *             mapping Exception
     * @throws SQLException
     *             SQL Exception
     */
    public void deleteByOid(String oid) throws MappingException, SQLException;

    /**
     * <p>
     * Update the learning plan item instance to db.
     * </p>
     * 
     * @param itemBean
     *            The learning plan item instance which is to be updated.
     * @throws MappingException
     *             mapping Exception
     * @throws SQLException
     *             SQL Exception
     */
    public void update(LearningPlanItemBean itemBean) throws MappingException, SQLException;

    /**
     * <p>
     * Fetch the bean with the specified oid.
     * </p>
     * 
     * @param oid
     *            The item oid.
     * @throws MappingException
     *             mapping Exception
     * @throws SQLException
     *             SQL Exception
     */
    public LearningPlanItemBean findByOid(String oid) throws MappingException, SQLException;

    /**
     * <p>Find all items in the learning plan with given plan oid.</p>
     */
    public List findListByLearningPlanOid(String planOid) throws SQLException, MappingException;
}
