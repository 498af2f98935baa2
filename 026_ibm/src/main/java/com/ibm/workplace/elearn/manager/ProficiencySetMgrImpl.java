/*
 * Stores, removes and looks up proficiency set records through the persistence manager mPM,
 * inherited from BaseLmsMgr, with each row mapped to a ProficiencySetBean. Each create, delete,
 * update and find method wraps its single persistence call in trace entry and exit logging. The
 * queries are built the same way each time: take the table info for a bean class, add conditions
 * to a Criteria, wrap it in an SQLQuery, and hand the query to mPM, which returns either beans or
 * raw column values.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.ProficiencySetBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class ProficiencySetMgrImpl extends BaseLmsMgr implements
		ProficiencySetMgr {
	/**
	 * Static, so one logger is shared by every instance; each trace call is guarded by
	 * isTraceEntryExitEnabled, so the argument arrays are only built when tracing is on.
	 */
	private static LogMgr _logger = ManagerLogMgr.get();

	public void init() throws Exception {
		super.init();
	}

	public void create(ProficiencySetBean proficiencySet)
			throws MappingException, SQLException {

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "create",
					new Object[] { proficiencySet });
		}

		// create and update both call saveObject, so the choice between insert and update rests
		// with the persistence manager, not with this class.
		mPM.saveObject(proficiencySet);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "create");
		}

	}

	public void deleteByOid(String oid) throws MappingException, SQLException {

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "deleteByOid",
					new Object[] { oid });
		}

		// Removes the row whose key equals oid, using only the bean class to find the table.
		mPM.deleteByOID(ProficiencySetBean.class, oid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "deleteByOid");
		}

	}

	public void update(ProficiencySetBean proficiencySet)
			throws MappingException, SQLException {

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "update",
					new Object[] { proficiencySet });
		}

		mPM.saveObject(proficiencySet);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "update");
		}
	}

	public ProficiencySetBean findByOid(String oid) throws MappingException,
			SQLException {

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "findByOid", new Object[] { oid });
		}

		// The result of findByKey is cast and returned unchanged, whatever it holds for that key.
		ProficiencySetBean proficiencySet = (ProficiencySetBean) mPM
				.findByKey(ProficiencySetBean.class, oid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "findByOid");
		}

		return proficiencySet;
	}

	public List findAllProficiencySets() throws SQLException, MappingException {

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "findAllProficiencySets");
		}

		TableInfo proficiencyTabInfo = mPM.getTableInfo(ProficiencySetBean.class);
		// The Criteria gets no conditions, so the query has no filter and returns every row of the
		// table, sorted by the NAME column.
		Criteria aCrit = new Criteria();
		SQLQuery aQ = new SQLQuery(aCrit);
		aQ.addSelect(proficiencyTabInfo);
		aQ.addOrderBy(proficiencyTabInfo.getColumn("NAME"));

		List proficiencySets = mPM.getListOfObjects(ProficiencySetBean.class, aQ);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "findAllProficiencySets");
		}
		return proficiencySets;

	}

	public List findBySetIdAndVendorId(String setId, String vendorId)
			throws MappingException, SQLException {

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "findBySetIdAndVendorId",
					new Object[] { setId, vendorId });
		}

		TableInfo proficiencyTabInfo = mPM.getTableInfo(ProficiencySetBean.class);
		Criteria aCrit = new Criteria();
		// Both equality conditions go into the same Criteria, so a row must match setId and
		// vendorId together; no sort order is added.
		aCrit.addElement(proficiencyTabInfo.getColumn("SET_ID"), "=", setId);
        aCrit.addElement(proficiencyTabInfo.getColumn("VENDOR_ID"), "=", vendorId);
        SQLQuery aQ = new SQLQuery(aCrit);
        aQ.addSelect(proficiencyTabInfo);
        
        List proficiencySets = mPM.getListOfObjects(ProficiencySetBean.class, aQ);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.ProficiencySetMgrImpl", "findBySetIdAndVendorId");
		}
		return proficiencySets;
	}

	/**
	 * Checks if the given profSetOid is associated to any of the attributes.
	 * 
	 * @param profSetOid
	 * @return boolean - true if its associated with atttributes, false otherwise.
	 */
	public boolean isProfSetAssociatedToAttribute(String profSetOid)			throws MappingException, SQLException {
		Criteria aCritObj = new Criteria();
		SQLQuery aQ = new SQLQuery(aCritObj);
		TableInfo userProfileBeanTableInfo = mPM.getTableInfo(UserProfileBean.class);
		TableInfo proficiencySetBeanTableInfo = mPM.getTableInfo(ProficiencySetBean.class);
		aQ.addSelect(userProfileBeanTableInfo.getColumn("OID"));
		// The two-column form of addElement joins the tables: a proficiency set OID must equal a
		// user profile PROF_SET_OID, and the next line narrows this to the given set.
		aCritObj.addElement(proficiencySetBeanTableInfo.getColumn("OID"), userProfileBeanTableInfo.getColumn("PROF_SET_OID"));
		aCritObj.addElement(proficiencySetBeanTableInfo.getColumn("OID"), "=", profSetOid);
		// Aliases A and P name the user profile and proficiency set tables in the FROM clause.
		aQ.addFrom(userProfileBeanTableInfo, "A");
		aQ.addFrom(proficiencySetBeanTableInfo, "P");
		
		// Only the row count matters: two profiles that point at the set give a size of 2 and
		// return true, while none gives false.
		List assocProfileRefOids = mPM.getListOfValues(aQ).getValues();
			return (assocProfileRefOids.size() > 0);
	}

}
