package com.ibm.workplace.elearn.acl;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.permissions.MethodChecker;
import com.ibm.workplace.elearn.permissions.PermissionManager;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages ACL rows and their criteria rows, and keeps ACLCacheMgr in step with each change. Public
 * methods other than deleteByNodeOids and findAllByNodeOid first pass a permission check.
 */
public class ACLMgrImpl extends BaseManager implements ACLMgr, Initializable {
	private static final LogMgr _logger = Log.get(ACLMgrImpl.class);

	private TableInfo mAclTable = null;

	private TableInfo mAclCriteriaTable = null;

	protected MethodChecker mMethodChecker = null;

	/** Looks up the ACL table infos and creates the method checker. */
	public void init() throws MappingException, Exception {
		// Runs first, before mPM is used below to look up the table infos.
		super.init();

		boolean trace = _logger.isTraceEntryExitEnabled();

		if (trace)
			_logger.traceEntry(ACLMgrImpl.class.getName(), "init");

		// Every method below reads these table infos, so init must have run before any of them is
		// called.
		mAclTable = mPM.getTableInfo(ACL.class);
		mAclCriteriaTable = mPM.getTableInfo(ACLCriteria.class);
		PermissionManager pm = (PermissionManager) ServiceLocator
				.getService(PermissionManager.class.getName());
		mMethodChecker = pm.createMethodChecker();

		if (trace)
			_logger.traceExit(ACLMgrImpl.class.getName(), "init");
	}

	/**
	 * Creates an ACL and the associated ACL Criteria details.<br/>
	 * <i> It is assumed that ACL is detached from the persistent storage, ACL oid field
	 * is initially null. ACL oid is set as a part of this method. ACL oid field
	 * for the associated ACL Criteria detail is also set in this method. </i>
	 * @throws MappingException in case of persistence manager error
	 * @throws SQLException in case of SQL error
	 * @throws IllegalArgumentException if ACL already exists
	 * @throws MethodCheckException if caller does not have proper privileges
	 * @see ACLMgr#create(ACL)
	 * @see ACL
	 * @see ACLCriteria
	 */
	public void create(ACL acl) throws MappingException, SQLException, MethodCheckException {
		boolean trace = _logger.isTraceEntryExitEnabled();
		if (trace)
			_logger.traceEntry(ACLMgrImpl.class.getName(), "create", new Object[] { acl });

		// check required permission
		mMethodChecker.doCheck("com.ibm.workplace.elearn.acl.ACLMgrImpl.create");

		if (acl.getOid() != null)
			throw new IllegalArgumentException("ACL already exists");

		if (acl.getNodeOid() == null)
			throw new IllegalArgumentException("ACL must have NodeOid");

		List criterias = acl.getAclCriteria();
		if (criterias == null || criterias.isEmpty())
			throw new IllegalArgumentException("ACL must have at least one ACLCriteria");

		// 1. save ACL object
		// this will generate and assign a new ACL OID to the ACL object
		mPM.saveObject(acl);

		// 2. insert ACL criteria details
		createACLCriteria(criterias, acl.getOid());

		// 3. activate ACL, now that it has been completely created
		acl.setStatus("A");
		// The second save stores the status and update time. Lookups that filter on status "A" see
		// the ACL only after this save.
		acl.setUpdatetime(mPM.getDBSystemTimeLocal());
		mPM.saveObject(acl);

		// The cache is filled only after both saves and the criteria inserts have returned, so a
		// failure in any of them leaves the cache unchanged.
		ACLCacheMgr.getInstance().addToCache(acl);

		if (trace)
			_logger.traceExit(ACLMgrImpl.class.getName(), "create");
	}

	/**
	 * Every criterion is stamped with the given ACL oid, replacing any earlier value, and then
	 * saved. The caller's objects are changed in place.
	 */
	private void createACLCriteria(List criterias, String oid) throws MappingException,
			SQLException {
		Iterator iter = criterias.iterator();
		while (iter.hasNext()) {
			ACLCriteria aclc = (ACLCriteria) iter.next();

			// set Acl_oid field for the ACL Criteria detail object
			aclc.setAclOid(oid);

			// save ACL criteria
			mPM.saveObject(aclc);
		}
	}

	/**
	 * The rows for these criteria have just been deleted by update. Marking each one dirty makes
	 * the following save write it again, even if it was loaded unchanged.
	 */
	private void makeAclCriteriaDirty(List criterias) {
		Iterator iter = criterias.iterator();
		while (iter.hasNext()) {
			ACLCriteria aclc = (ACLCriteria) iter.next();
			aclc.makeDirty();
		}
	}

	/**
	 * Update existing ACL and its details. The update will keep the original status, create date
	 * and ACL OID, but will delete the original details and recreate new ones. It expects the
	 * caller to have used an existing ACL object and changed its content.
	 * @throws SQLException in case of SQL errors
	 * @throws MethodCheckException if caller does not have proper privileges
	 * @throws MappingException in case of persistence manager error
	 * @see ACLMgr#update(ACL)
	 */
	public void update(ACL acl) throws MappingException, SQLException, MethodCheckException {
		boolean trace = _logger.isTraceEntryExitEnabled();
		if (trace)
			_logger.traceEntry(ACLMgrImpl.class.getName(), "update", new Object[] { acl });

		// check required permission
		mMethodChecker.doCheck("com.ibm.workplace.elearn.acl.ACLMgrImpl.update");
		
		if (acl.getOid() == null)
			throw new IllegalArgumentException("Cannot update ACL without an Oid");

		if (acl.getNodeOid() == null)
			throw new IllegalArgumentException("ACL must have NodeOid");

		List criterias = acl.getAclCriteria();
		if (criterias == null || criterias.isEmpty())
			throw new IllegalArgumentException("ACL must have at least one ACLCriteria");

		// 1. Delete ACL criteria from DB
		Criteria crit = new Criteria();
		// The criteria are replaced as a whole: every stored row for this ACL goes, and only the
		// list now on the ACL is written back. The status is never touched here, so an ACL marked
		// "D" stays "D".
		crit.addElement(mAclCriteriaTable.getColumn("acl_oid"), "=", acl.getOid());
		mPM.deleteObjects(mAclCriteriaTable, crit);

		// 2. Mark ACL criteria objects dirty
		makeAclCriteriaDirty(criterias);

		// 3. Save the records again into the DB
		createACLCriteria(criterias, acl.getOid());

		acl.setUpdatetime(mPM.getDBSystemTimeLocal());
		mPM.saveObject(acl);

		// Replaces the cached entry for this ACL with the updated object.
		ACLCacheMgr.getInstance().addToCache(acl);

		if (trace)
			_logger.traceExit(ACLMgrImpl.class.getName(), "update");
	}

	/**
	 * Delete a given ACL object, by marking its status as deleted.<br/> The ACL criteria details
	 * are deleted from the database
	 * @throws MethodCheckException if caller does not have proper privileges
	 * @throws MappingException in case of persistence manager error
	 * @throws SQLException in case of SQL errors
	 * @see ACLMgr#delete(ACL)
	 */
	public void delete(ACL acl) throws MappingException, SQLException, MethodCheckException {
		boolean trace = _logger.isTraceEntryExitEnabled();
		if (trace)
			_logger.traceEntry(ACLMgrImpl.class.getName(), "delete", new Object[] { acl });

		// check required permission
		mMethodChecker.doCheck("com.ibm.workplace.elearn.acl.ACLMgrImpl.delete");

		// The ACL row itself is kept with status "D". Only its criteria rows are removed.
		String oid = acl.getOid();
		if (oid == null)
			throw new IllegalArgumentException("ACL must have NodeOid");

		// 1. Delete ACL criteria from DB
		Criteria crit = new Criteria();
		crit.addElement(mAclCriteriaTable.getColumn("acl_oid"), "=", oid);
		mPM.deleteObjects(mAclCriteriaTable, crit);

		// 2. Mark ACL Deleted
		acl.setStatus("D");
		acl.setUpdatetime(mPM.getDBSystemTimeLocal());
		mPM.saveObject(acl);

		// Removed from the cache while the row stays in the database. findByKey and
		// findAllByNodeOid still return it.
		ACLCacheMgr.getInstance().removeFromCache(acl);

		if (trace)
			_logger.traceExit(ACLMgrImpl.class.getName(), "delete");
	}

	/**
	 * Updates the status of all active ACL objects (within the specified domain) the nodes of
	 * which have the specified OIDs to deleted. Also deletes their ACL criteria details.
	 * No permission is needed in this method.
	 * @param domainId domain id of the specified ACL objects
	 * @param oids list of ACL node OIDs
	 * @throws MappingException in case of persistence manager error
	 * @throws SQLException in case of SQL errors
	 */
	public void deleteByNodeOids(String domainId, List oids) throws MappingException, SQLException {
		// Only active ACLs of this domain whose node is in oids are affected. The same oid list
		// limits both the criteria delete and the status update.
		List acls = getOidsFromACLs(findByNodeOids(domainId, oids));

		Criteria crit = new Criteria();
		crit.addElement(mAclCriteriaTable.getColumn("acl_oid"), " IN ", acls);
		mPM.deleteObjects(mAclCriteriaTable, crit);

		// mark ACLs deleted
		SQLUpdate sqlUpdate = new SQLUpdate();
		sqlUpdate.addElement(mAclTable.getColumn("status"), "D");
		// Both columns are set by a single bulk update rather than by saving each object.
		sqlUpdate.addElement(mAclTable.getColumn("updatetime"), mPM.getDBSystemTimeLocal());

		Criteria criteria = new Criteria();
		criteria.addElement(mAclTable.getColumn("oid"), " IN ", acls);
		sqlUpdate.setCriteria(criteria);
		mPM.executeUpdate(sqlUpdate);

		// The whole cache is refreshed, because the bulk update changed the rows without going
		// through the per-object cache calls.
		ACLCacheMgr.getInstance().refresh();
	}

	/**
	 * Returns the oids in the same order as the given ACLs.
	 */
	private List getOidsFromACLs(List acls) {
		List oids = new ArrayList(acls.size());
		for (int i = 0; i < acls.size(); i++) {
			oids.add(((ACL) acls.get(i)).getOid());
		}
		return oids;
	}

	/**
	 * Find the ACL object, with associated ACL details, with the with a given oid.<br/>
	 * If no ACL objects found with given oid, return is null
	 * @throws MappingException in case of persistence manager error
	 * @throws SQLException in case of SQL error
	 * @throws MethodCheckException if caller does not have proper privileges
	 * @see ACLMgr#findByKey(String)
	 */
	public ACL findByKey(String oid) throws MappingException, SQLException, MethodCheckException {
		boolean trace = _logger.isTraceEntryExitEnabled();
		if (trace)
			_logger.traceEntry(ACLMgrImpl.class.getName(), "findByKey", new Object[] { oid });

		// check required permission
		mMethodChecker.doCheck("com.ibm.workplace.elearn.acl.ACLMgrImpl.findByKey");

		// No status filter is applied, so ACLs marked "D" are returned as well.
		ACL result = null;
		List acllist = null;

		Criteria crit = new Criteria();

		// return only the node, which has the given oid
		crit.addElement(mAclTable.getColumn("oid"), "=", oid);

		// returns the ACLs together with their associated ACL criteria
		acllist = mPM.getFullAssociation(ACL.class, ACLCriteria.class, crit, null);

		if (trace)
			_logger.traceExit(ACLMgrImpl.class.getName(), "findByKey");

		// Returns the first match, or null when no ACL has this oid.
		return acllist.isEmpty() ? null : (ACL) acllist.get(0);
	}

	/**
	 * Find the list of ACLs with associated ACL detail elements which are stored
	 * for a given node.<br/>
	 * @param domainId domain id which specifies the domain table in the database
	 * @param nodeOid node OID
	 * @param status Status of the ACL object(s); if null, no status is applied 
	 * @return list of all associated ACL objects of Node from given OID
	 * @throws MappingException in case of persistence manager error
	 * @throws SQLException in case of SQL error
	 */
	protected List findByNodeOid(String domainId, String nodeOid, String status)
			throws MappingException, SQLException {
		boolean trace = _logger.isTraceEntryExitEnabled();
		if (trace)
			_logger.traceEntry(ACLMgrImpl.class.getName(), "findByNodeOid", new Object[] {
					domainId, nodeOid, status });

		List acllist = null;

		Criteria crit = new Criteria();
		crit.addElement(mAclTable.getColumn("domain_id"), "=", domainId);

		// return all ACL which have the given node_oid
		crit.addElement(mAclTable.getColumn("node_oid"), "=", nodeOid);

		// A null status leaves out the status condition, so every status is returned.
		if (null != status) {
			// search only for the objects in a certain status
			crit.addElement(mAclTable.getColumn("status"), "=", status);
		}

		// returns the ACLs together with their associated ACL criteria
		acllist = mPM.getFullAssociation(ACL.class, ACLCriteria.class, crit, null);

		if (trace)
			_logger.traceExit(ACLMgrImpl.class.getName(), "findByNodeOid");

		return acllist;
	}

	/**
	 * Find the list of active ACLs with associated ACL detail elements which are stored
	 * for all of the given nodes.<br/>
	 * @param domainId domain id which specifies the domain table in the database
	 * @param nodeOids OIDs of the nodes of interest
	 * @return list of all associated ACL objects which refer to a node with one of the given OIDs
	 * @throws MappingException in case of persistence manager error
	 * @throws SQLException in case of SQL error
	 */
	protected List findByNodeOids(String domainId, List nodeOids) throws MappingException,
			SQLException {
		boolean trace = _logger.isTraceEntryExitEnabled();
		if (trace)
			_logger.traceEntry(ACLMgrImpl.class.getName(), "findByNodeOids", new Object[] {
					domainId, nodeOids });

		List acllist = null;

		Criteria crit = new Criteria();
		crit.addElement(mAclTable.getColumn("domain_id"), "=", domainId);

		// return all ACL which have one of the given node_oids
		crit.addElement(mAclTable.getColumn("node_oid"), " IN ", nodeOids);
		// Only active ACLs are returned. deleteByNodeOids relies on this so that it never marks an
		// ACL that is already deleted.
		crit.addElement(mAclTable.getColumn("status"), "=", "A");

		// returns the ACLs together with their associated ACL criteria
		acllist = mPM.getFullAssociation(ACL.class, ACLCriteria.class, crit, null);

		if (trace)
			_logger.traceExit(ACLMgrImpl.class.getName(), "findByNodeOids");

		return acllist;
	}

	/**
	 * Find the list of active ACLs with associated ACL detail elements which are stored
	 * for a given node.<br/>
	 * @param domainId domain id which specifies the domain table in the database
	 * @param nodeOid node OID of a given ACL object
	 * @return list of all associated ACL objects of Node from given OID 
	 * @throws MappingException in case of persistence manager error
	 * @throws SQLException in case of SQL error
	 * @throws MethodCheckException if caller does not have proper privileges
	 */
	public List findByNodeOid(String domainId, String nodeOid) throws MappingException,
			SQLException, MethodCheckException {
		boolean trace = _logger.isTraceEntryExitEnabled();
		if (trace)
			_logger.traceEntry(ACLMgrImpl.class.getName(), "findByNodeOid", new Object[] {
					domainId, nodeOid });

		// check required permission
		mMethodChecker.doCheck("com.ibm.workplace.elearn.acl.ACLMgrImpl.findByNodeOid");

		// The public lookup returns only ACLs with status "A".
		List acllist = findByNodeOid(domainId, nodeOid, "A");

		if (trace)
			_logger.traceExit(ACLMgrImpl.class.getName(), "findByNodeOid");

		return acllist;
	}

	/**
	 * Find all of the list of ACLs, with any status, and with associated ACL detail elements
	 * which are stored for a given node.<br/>
	 * @param domainId domain id which specifies the domain table in the database
	 * @param nodeOid node OID of a given ACL object
	 * @return Returns all associated ACL objects of Node from given OID, regardless to their 
	 * status
	 * @throws MappingException in case of persistence manager error
	 * @throws SQLException in case of SQL error
	 */
	public List findAllByNodeOid(String domainId, String nodeOid) throws MappingException,
			SQLException {
		boolean trace = _logger.isTraceEntryExitEnabled();
		if (trace)
			_logger
					.traceEntry(ACLMgrImpl.class.getName(), "findAllByNodeOid", new Object[] {
							domainId, nodeOid });

		// Passes no status, so ACLs marked "D" are included, and no permission check is made.
		List acllist = findByNodeOid(domainId, nodeOid, null);

		if (trace)
			_logger.traceExit(ACLMgrImpl.class.getName(), "findAllByNodeOid");

		return acllist;
	}

	/**
	 * Convenience method for debugging purposes, to produce some output describing the overall ACL
	 * and its criteria
	 * @param prefix the prefix which should be output in front of the ACL
	 * @param acl the Access Control List
	 */
	public static void showACL(String prefix, ACL acl) {
		// Nothing is built unless debug tracing is on.
		if (_logger.isTraceDebugEnabled()) {
			StringBuffer dbg = new StringBuffer(20);
			// The prefix follows "Showing ACL" with no separator in between.
			dbg.append("Showing ACL").append(prefix).append(acl);
			_logger.traceDebug(ACLMgrImpl.class.getName(), "showACL(prefix, acl)", dbg
					.toString());

			for (Iterator iter = acl.getAclCriteria().iterator(); iter.hasNext();) {
				Object aclc = iter.next();
				// Each criterion is logged on its own line after a "|+-" marker.
				_logger.traceDebug(ACLMgrImpl.class.getName(), "showACL(prefix, acl)", "|+-"
						+ aclc);
			}
		}
	}

}
