package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.acl.ACLException;
import com.ibm.workplace.elearn.model.OfferingTreeNodeBean;
import com.ibm.workplace.elearn.model.SearchIndexResultBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The manager for SearchIndexResult table.
 *
 */
public class SearchIndexResultMgrImpl extends BaseLmsMgr implements SearchIndexResultMgr, TaskOwner {

    /**
     * The owner id for the implementation of this class.
     */
    private static final String OWNER_ID = "TS_manager.SearchIndexResultMgrImpl";

    /**
     * The alias for SearchIndexResult table.
     */
    private static final String ALIAS_SEARCH_INDEX_RESULT = "sir";

    /**
     * The Logger.
     * 
     */
    private static Logger LOGGER = Logger.getLogger(SearchIndexResultMgrImpl.class.getName());
	
	/**
	 * The TimeZone for computing in GMT
	 */
	private static final TimeZone TIME_ZONE_GMT = TimeZone.getTimeZone("GMT");

    /**
     * ACLEngine
     */
    private static ACLEngine s_aclEngine = null;

    /**
     * Catalog manager helper
     */
    private static CatalogMgrHelper s_catalogManager = null;

    /**
     * User Module
     */
    private static UserModule s_userModule = null;
   
	/**
	 * Removes every row stamped with the given transaction oid, which is all rows written by one
	 * call of insertCatalogEntryOids.
	 */
	private void deleteTransaction(String transactionOid) throws SQLException, MappingException {
		Criteria crit = new Criteria();
        crit.addElement(mC.ciSearchIndexResult_TransactionOid, "=", transactionOid);
        mPM.deleteObjects(mC.tiSearchIndexResult, crit);
	}

    /**
     * Returns the 0-based positions in pRefOids of the entries the thread's user may access, in
     * ascending order. Returns an empty array when access control is inactive, the user has no
     * accessible entries, or pRefOids is null or empty.
     */
    public int[] getAclFilteredIndexes(String[] pRefOids) throws ACLException, SQLException,
            MappingException {
        int[] oids = new int[0];

        if (s_aclEngine
                .isAccessControlActive(OfferingTreeNodeBean.class)) {
            User user = s_userModule.getThreadContext();
            String domainId = s_aclEngine
                    .getDomainId(OfferingTreeNodeBean.class);
            List aclList = s_aclEngine.getAccessible(domainId, user,
                    100);

            // user is turned away without getting additional information when
            // not having access
            if (aclList != null && aclList.size() > 0) {
            	// The refOids are written to SearchIndexResult so the access filter can run as a
            	// join in SQL. A null result means no rows were written, so nothing is queried or
            	// deleted.
            	String transactionOid = insertCatalogEntryOids(pRefOids);
            	if (transactionOid != null) {
            		try {
	                    // build the query search for a general search on
	                    // SearchIndexResult table
	                    Criteria crit = new Criteria();
	
	                    // Limits the join to this call's rows so searches running at the same time
	                    // on the shared table do not see each other's entries.
	                    crit.addElement(mC.ciSearchIndexResult_TransactionOid, "=", transactionOid);
	                    
	                    // Set the join condition for OfferingTreeNode and
	                    // SearchIndexResult tables
	                    crit.addElement(mC.ciSearchIndexResult_CatalogentryOid,
	                            "=", mC.ciOfferingTreeNode_RefOid);
	
	                    // Only refOids/catalog entry in this table can be ACL filtered.
	                    crit.addElement(mC.ciOfferingTreeNode_Type, "<",
	                            4);
	
	                    // Add any additional ACL related constraints to the criteria
	                    s_catalogManager.setAclInClause(crit,
	                            mC.ciSearchIndexResult_CatalogentryOid, ALIAS_SEARCH_INDEX_RESULT, aclList,
	                            mC.tiOfferingTreeNode, mC.ciOfferingTreeNode_RefOid);
	
	                    // Do a distinct selection of the columns. This prevents
	                    // returning multiple rows back if that catalog entry happens 
	                    // to belong to more than one StaticTree object.
	                    SQLQuery query = new SQLQuery();
	                    // Selecting the insert order rather than the catalog entry oid maps each
	                    // hit back to its index in pRefOids. A refOid passed twice has two insert
	                    // orders, so both positions can appear.
	                    query.addDistinctSelect(mC.ciSearchIndexResult_InsertOrder);
	                    query.addFrom(mC.tiSearchIndexResult, ALIAS_SEARCH_INDEX_RESULT);
				        query.addFrom(mC.tiOfferingTreeNode);
			            query.setCriteria(crit);
	                    query.addOrderBy(mC.ciSearchIndexResult_InsertOrder);
	
	                    // Get the result
	                    ValueList vlist = mPM.getListOfValues(query);
	
	                    if (vlist != null) {
	                        List oidList = vlist.getValues();
	                        int i = 0;
	
	                        Iterator iter = oidList.iterator();
	                        oids = new int[oidList.size()];
	                        while (iter.hasNext()) {
	                            // The cast requires the insert order column to be read back as an
	                            // Integer.
	                            Integer val = (Integer) iter.next();
	                            oids[i++] = val.intValue();
	                        }
	                    }
            		} finally {
            			// Runs in finally so this call's rows are removed even when the query
            			// throws. If the delete itself fails, runTask purges the rows a day later.
            			deleteTransaction(transactionOid);
            		}
            	}
            }
        }
        return oids;
    }

    public final String getOwnerId() {
        return OWNER_ID;
    }

	/**
	 * Stores the services in static fields shared by all instances, and registers the column infos
	 * in mC that every query here relies on, then activates its task. Must run before
	 * getAclFilteredIndexes or runTask.
	 */
	public void init() throws Exception {
		super.init();

		s_aclEngine = (ACLEngine) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLEngine");
		s_catalogManager = (CatalogMgrHelper) ServiceLocator
				.getService("com.ibm.workplace.elearn.manager.CatalogMgrHelper");
		s_userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");

        // Get the SearchIndexResult table info
        TableInfo sirTi = mPM.getTableInfo(SearchIndexResultBean.class);

        mC.ciSearchIndexResult_CatalogentryOid = sirTi.getColumn("CATALOGENTRY_OID");
        mC.ciSearchIndexResult_InsertOrder = sirTi.getColumn("INSERT_ORDER");
        mC.ciSearchIndexResult_Oid = sirTi.getColumn("OID");
        mC.ciSearchIndexResult_SearchTime = sirTi.getColumn("SEARCH_TIME");
        mC.ciSearchIndexResult_TransactionOid = sirTi.getColumn("TRANSACTION_OID");
        mC.tiSearchIndexResult = sirTi;

        TableInfo tiOfferingNode = mPM.getTableInfo(OfferingTreeNodeBean.class);
        mC.ciOfferingTreeNode_RefOid = tiOfferingNode.getColumn("REF_OID");
        mC.ciOfferingTreeNode_Type = tiOfferingNode.getColumn("TYPE");
        mC.tiOfferingTreeNode = tiOfferingNode;

        // Activate the task that purges the rows of past searches
        TaskScheduler.getInstance().activateTask(this);
	}
    
    /**
     * Writes one row per refOid under a single newly allocated transaction oid. The insert order
     * equals the array index, so {"a", "b"} gives 0 and 1. Returns null for null or empty input.
     */
    private String insertCatalogEntryOids(String[] pRefOids) 
    	throws SQLException, MappingException {
    	String transactionOid = null;
		if ((pRefOids != null) && (pRefOids.length > 0)) {
			int size = pRefOids.length;
			transactionOid = mPM.allocateOID(SearchIndexResultBean.class);
			// One database timestamp for all rows, so runTask ages out a whole transaction
			// together.
			Timestamp now = mPM.getDBSystemTime();
			for (int i = 0; i < size; i++) {
				String refOid = pRefOids[i];
				SearchIndexResultBean bean = new SearchIndexResultBean();
				bean.setCatalogentryOid(refOid);
				bean.setInsertOrder(i);
				bean.setSearchTime(now);
				bean.setTransactionOid(transactionOid);
				mPM.saveObject(bean);
			}
		}
		return transactionOid;
	}
    
	/**
	 * Purges rows whose search time is at least one day old, including rows left behind by a
	 * failed delete. Errors are only logged, so a failing run does not end the task.
	 */
	public void runTask() {
		// delete entry if more than one day old
		
		// Get the time one day ago
		Calendar cal = Calendar.getInstance(TIME_ZONE_GMT);
		// GMT has no daylight saving, so this is always exactly 24 hours before now.
		cal.add(Calendar.DATE, -1); // subtract one day
		Date yesterdayOfUTC = cal.getTime();
		
		Criteria criteria = new Criteria();
		criteria.addElement(mC.ciSearchIndexResult_SearchTime,
 				"<=", yesterdayOfUTC);
 		
 		try {
			mPM.deleteObjects(mC.tiSearchIndexResult, criteria);
		} catch (SQLException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (MappingException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		}
	}

}
