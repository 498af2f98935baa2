/*
 * Reads and writes proficiency levels through the inherited mPM, with trace entry and exit around
 * most methods. Create and update both call saveObject, deletion and single lookup go by primary
 * key, and the set lookup builds a filtered query. isProfLeveAssociatedToAttribute joins user
 * profiles, proficiency sets and levels to test whether the level's set is in use. Table metadata
 * is fetched from mPM on each call, so unlike the prerequisite manager nothing has to be cached by
 * init.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.ProficiencyLevelBean;
import com.ibm.workplace.elearn.model.ProficiencySetBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * ProficiencyLevel manager.
 */
public class ProficiencyLevelMgrImpl
        extends BaseManager
        implements ProficiencyLevelMgr {
	
    private static LogMgr _logger = ManagerLogMgr.get();

    public ProficiencyLevelMgrImpl() {
    }

    /**
     * Only delegates to the inherited init; no table metadata is held here.
     */
    public void init () throws Exception
    {
        super.init();
    }
    
    /**
     * @see com.ibm.workplace.elearn.manager.ProficiencyLevelMgr#create(
     *      com.ibm.workplace.elearn.model.ProficiencyLevelBean)
     */
    public void create(ProficiencyLevelBean pbean)
            throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceEntry(
                            "com.ibm.workplace.elearn.manager.ProficiencyLevelMgrImpl",
                            "create",
                            new Object[] { pbean });
        }

        mPM.saveObject(pbean);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceExit("com.ibm.workplace.elearn.manager.ProficiencyLevelMgrImpl",
                            "create");
        }
        return;
    }

   
    /**
     * @see com.ibm.workplace.elearn.manager.ProficiencyLevelMgr#deleteByOid(
     *      java.lang.String)
     */
    public void deleteByOid(String oid) throws MappingException,
            SQLException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceEntry(
                            "com.ibm.workplace.elearn.manager.ProficiencyLevelMgrImpl",
                            "deleteByOid",
                            new Object[] { oid });
        }
        mPM.deleteByOID(ProficiencyLevelBean.class, oid);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceExit("com.ibm.workplace.elearn.manager.ProficiencyLevelMgrImpl",
                            "deleteByOid");
        }
        return;
    }

    public void update(ProficiencyLevelBean pbean)
            throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceEntry(
                            "com.ibm.workplace.elearn.manager.ProficiencyLevelMgrImpl",
                            "update",
                            new Object[] { pbean });
        }

        // The same saveObject call as create, so whether a row is inserted or changed is left to
        // saveObject.
        mPM.saveObject(pbean);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceExit("com.ibm.workplace.elearn.manager.ProficiencyLevelMgrImpl",
                            "update");
        }
        return;
    }

    /**
     * @see com.ibm.workplace.elearn.manager.ProficiencyLevelMgr#findByOid(
     *      java.lang.String)
     */
    public ProficiencyLevelBean findByOid(String oid)
            throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceEntry(
                            "com.ibm.workplace.elearn.manager.ProficiencyLevelMgrImpl",
                            "findByOid", new Object[] { oid });
        }

        ProficiencyLevelBean findItem = (ProficiencyLevelBean) mPM.findByKey(
                ProficiencyLevelBean.class, oid);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceExit("com.ibm.workplace.elearn.manager.ProficiencyLevelMgrImpl",
                            "findByOid");
        }
        return findItem;
    }
    
	/**
	 * @see com.ibm.workplace.elearn.manager.ProficiencyLevelMgr#findListByProficiencySetOid(java.lang.String)
	 */    
	public List findListByProficiencySetOid(String proficiencySetOID)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.ProficiencyLevelMgrImpl", "findListByProficiencySetOid", new Object[] { proficiencySetOID });
		}

		TableInfo dataTable = mPM.getTableInfo(ProficiencyLevelBean.class);

		// Filters on PROF_SET_OID equal to the given set oid; no ordering is requested, so callers
		// needing SORT_ORDER order must sort the list themselves.
		Criteria where = new Criteria();
		where.addElement(dataTable.getColumn(COL_PROF_SET_OID), "=", proficiencySetOID);
		SQLQuery query = new SQLQuery(where);
		// Selects from the whole level TableInfo so each row maps back to a ProficiencyLevelBean.
		query.addSelect(dataTable);

		List results = mPM.getListOfObjects(ProficiencyLevelBean.class, query);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.ProficiencyLevelMgrImpl", "findListByProficiencySetOid");
		}

		return results;
	}
	
	/**
	 * Runs without trace calls. Example: level L belongs to set S; if any user profile row has
	 * PROF_SET_OID S, the query returns that profile's oid and the answer is true, because the
	 * match is on the set and not on L itself. An unknown level oid gives no rows and false.
	 */
	public boolean isProfLeveAssociatedToAttribute(String proficiencyLevelOid) throws MappingException, SQLException
	{
		// ExecuteQuery 
		Criteria criteria = new Criteria();
		SQLQuery sqlQuery = new SQLQuery(criteria);
		
		TableInfo userProfileTInfo = mPM.getTableInfo(UserProfileBean.class);
		TableInfo proficiencySetTInfo = mPM.getTableInfo(ProficiencySetBean.class);
		TableInfo proficiencyLevelTInfo = mPM.getTableInfo(ProficiencyLevelBean.class);
				
		// Only the user profile OID is selected; the rows are counted, not read.
		sqlQuery.addSelect(userProfileTInfo.getColumn(COL_OID));
		// Two-column criteria join profile to set through PROF_SET_OID, and set to level through
		// the level's PROF_SET_OID; the profile's column name is a literal here, not a constant.
		criteria.addElement(proficiencySetTInfo.getColumn(ProficiencySetMgr.COL_OID),userProfileTInfo.getColumn("PROF_SET_OID"));
		criteria.addElement(proficiencyLevelTInfo.getColumn(ProficiencyLevelMgr.COL_PROF_SET_OID),proficiencySetTInfo.getColumn(ProficiencySetMgr.COL_OID));
		// The only value filter, restricting the level table to the given oid.
		criteria.addElement(proficiencyLevelTInfo.getColumn(ProficiencyLevelMgr.COL_OID),"=", proficiencyLevelOid);

		//  build the from table association
		
		sqlQuery.addFrom(userProfileTInfo,"A");
		// With the line above, lists the profile, set and level tables under aliases A, P and L.
		sqlQuery.addFrom(proficiencySetTInfo,"P");
		sqlQuery.addFrom(proficiencyLevelTInfo,"L");
		ValueList eListOfValuesResult = mPM.getListOfValues(sqlQuery);
	
		// Any row at all means true; the count itself is not returned.
		if(eListOfValuesResult.getValues().size() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
