package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.LearningPlanBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * Each public method wraps one persistence call between optional entry and exit traces. An
 * exception from that call skips the exit trace.
 */
public class LearningPlanMgrImpl extends BaseManager implements LearningPlanMgr
{
    ////////////////////////////////////////////////////////////////////////
    // CLASS VARIABLES
    ////////////////////////////////////////////////////////////////////////
    
    /**
     * The trace logging variable
     */
    private static LogMgr _logger = com.ibm.workplace.elearn.manager.ManagerLogMgr.get();

    ////////////////////////////////////////////////////////////////////////
    // METHODS
    ////////////////////////////////////////////////////////////////////////

    /**
     * Initialize this service
     * @throws Exception if an error occurs.
     */
    public void init() throws Exception
    {
        // Nothing is set up beyond the base manager, which provides the inherited
        // getPersistenceModule used below.
        super.init();
    }
    
    /**
     * Creates a New learningPlan record
     *
     * @param learningPlan the learningPlan to create
     * @throws MappingException if the object to be saved isn't in the
     *                          database table which is mapped to it.
     * @throws SQLException if there is a problem at the jdbc level
     */
    public void create(LearningPlanBean learningPlan)
        throws MappingException, SQLException
    {
        // The trace level is checked first so the argument array is built only when entry/exit
        // tracing is on.
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                               "create",
                               new Object[] { learningPlan });
        }

        // Both create and update go through saveObject. Whether a row is inserted or updated is
        // left to the persistence module, not to which of these methods is called.
        getPersistenceModule().saveObject(learningPlan);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                              "create");
        }
    }

    /**
     * Delete a learningPlan record based on oid
     *
     * @param oid the record's oid
     * @throws MappingException if the object to be deleted isn't defined
     *                          as mapping to a table.
     * @throws SQLException if there is a problem at the jdbc level
     */
    public void deleteByOid(String oid)
        throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                               "deleteByOid",
                               new Object[] { oid });
        }

        // Deletes by oid alone, without loading the bean first.
        getPersistenceModule().deleteByOID
            (LearningPlanBean.class,
             oid);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                              "deleteByOid");
        }
    }

    /**
     * Update a learningPlan record
     *
     * @param learningPlan the learningPlan to update
     * @throws MappingException if the object to be saved isn't in the
     *                          database table which is mapped to it.
     * @throws SQLException if there is a problem at the jdbc level
     */
    public void update(LearningPlanBean learningPlan)
        throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                               "update",
                               new Object[] { learningPlan });
        }

        getPersistenceModule().saveObject(learningPlan);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                              "update");
        }
    }
    
    /**
     * Finds a LearningPlan by its object id
     *
     * @param oid the object id
     * @return the LearningPlan
     * @throws MappingException if the object to be retrieved isn't
     *                          defined as mapping to a table.
     * @throws SQLException if there is a problem at the jdbc level
     */
    public LearningPlanBean findByOid(String oid)
        throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                               "findByOid",
                               new Object[] { oid });
        }

        // The cast assumes findByKey returns a LearningPlanBean for this class. What comes back
        // when no row has this oid is decided by the persistence module.
        LearningPlanBean learningPlan = (LearningPlanBean)
            getPersistenceModule().findByKey
            (LearningPlanBean.class,
             oid);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                              "findByOid");
        }

        return learningPlan;
    }

    /**
     * Finds a LearningPlan by user's object id
     *
     * @param userOid the user's object id
     * @return the user's LearningPlan
     * @throws MappingException if the object to be retrieved isn't
     *                          defined as mapping to a table.
     * @throws SQLException if there is a problem at the jdbc level
     */
    public LearningPlanBean findByUserOid(String userOid)
        throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                               "findByUserOid",
                               new Object[] { userOid });
        }
     
        TableInfo tableInfo = getPersistenceModule().getTableInfo
            (LearningPlanBean.class);

        // construct search criteria
        Criteria criteria = new Criteria();
        
        // The column is looked up by its literal name, so it must match the name in the bean's
        // table mapping. A null userOid is passed into the criteria unchanged.
        criteria.addElement(tableInfo.getColumn("USER_OID"), "=", userOid);
        
         // construct the query
        SQLQuery query = new SQLQuery(criteria);
        // Selects the mapped table's columns so each row can be turned into a LearningPlanBean.
        query.addSelect(tableInfo);

        List learningPlans = getPersistenceModule().getListOfObjects
            (LearningPlanBean.class,
             query);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                              "findByUserOid");
        }

        // If several plans share the user OID, only the first row is kept. The query adds no
        // ordering, so which plan that is is not fixed here. A null or empty result gives null, so
        // callers must test for null; no exception is thrown.
        return (learningPlans == null || learningPlans.isEmpty()) ? null :
            (LearningPlanBean)learningPlans.get(0);
    }

    /**
     * Returns list of user's learning plans
     *
     * @param userOid the user's oid
     * @return List<LearningPlanBean>
     * @throws MappingException if the object to be retrieved isn't
     *                          defined as mapping to a table.
     * @throws SQLException if there is a problem at the jdbc level
     */
    public List findListByUserOid(String userOid) throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
			       "findListByUserOid",
			       new Object[] { userOid });
        }

        TableInfo tableInfo = getPersistenceModule().getTableInfo
            (LearningPlanBean.class);

        // construct search criteria
        Criteria criteria = new Criteria();
        criteria.addElement(tableInfo.getColumn("USER_OID"), "=", userOid);

        // construct the query
        SQLQuery query = new SQLQuery(criteria);
        query.addSelect(tableInfo);

        List learningPlans = getPersistenceModule().getListOfObjects
            (LearningPlanBean.class,
	     query);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.LearningPlanMgrImpl",
                              "findListByUserOid");
        }
	    
        // The list is returned just as the persistence module gave it, with no null or empty
        // check. This differs from findByUserOid, which builds the same query.
        return learningPlans;
    }
}
