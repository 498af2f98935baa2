/*
 * Reads and writes repeating calendar element beans through the persistence manager mPM. Create
 * and update both use saveObject, deleteByOID and findByKey handle single rows, and Criteria
 * queries select rows by schedulable reference, event reference or time window. The query methods
 * need the column metadata kept in static fields, which initConsts fills once from the bean's
 * table info and which each query checks again before use. Every public method traces entry and
 * exit when tracing is on; an exception thrown by mPM skips the exit trace.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class RepeatingCalElementMgrImpl extends BaseManager implements RepeatingCalElementMgr {

	/**
	 * Set only after every column lookup succeeds. Being static, it is shared by all instances,
	 * and a failed initConsts is tried again on the next call.
	 */
	private static boolean _constAvail = false;

	private static LogMgr _logger = ManagerLogMgr.get();
	
	/**
	 * Table metadata for RepeatingCalElementBean. The ColumnInfo fields below all come from it,
	 * and the queries compare against these objects rather than against column name strings.
	 */
	private static TableInfo TABLEINFO;

	private static ColumnInfo OID;

	private static ColumnInfo SCHEDULABLE_REF_OID;

	private static ColumnInfo SCHEDULABLE_EVENT_REF_OID;

	private static ColumnInfo START_DATE;

	private static ColumnInfo END_DATE;

	private static ColumnInfo START_TIME;

	private static ColumnInfo END_TIME;

	/**
	 * Returns at once when the flag is set. Otherwise a MappingException from any getColumn leaves
	 * the flag false, so some later fields may stay null until a later call gets through.
	 */
	private void initConsts() throws MappingException {
		if (_constAvail)
			return;
		TABLEINFO = getPersistenceModule().getTableInfo(RepeatingCalElementBean.class);
		OID = TABLEINFO.getColumn("OID");
		SCHEDULABLE_REF_OID = TABLEINFO.getColumn("SCHEDULABLE_REF_OID");
		SCHEDULABLE_EVENT_REF_OID = TABLEINFO.getColumn("SCHEDULABLE_EVENT_REF_OID");
		START_DATE = TABLEINFO.getColumn("START_DATE");
		END_DATE = TABLEINFO.getColumn("END_DATE");
		START_TIME = TABLEINFO.getColumn("START_TIME");
		END_TIME = TABLEINFO.getColumn("END_TIME");
		_constAvail = true;
	}

	public void init() throws Exception {
		// The base init runs first, then the column metadata is loaded so that later queries find
		// the static fields filled.
		super.init();
		initConsts();
	}

	public void createRepCalElement(RepeatingCalElementBean repCalEle) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()){
			Object[] params = new Object[1];
			params[0] = repCalEle;
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl", "createRepCalElement", params);
		}
		// updateRepCalElement makes the same saveObject call, so nothing here checks that the bean
		// is new.
		mPM.saveObject(repCalEle);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl",
					"createRepCalElement");
	}

	public void deleteRepCalElementByOID(String oid) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()){
			Object[] params = new Object[1];
			params[0] = oid;
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl",
					"deleteRepCalElementByOID", params);
		}
		// Deletes by bean class and oid without loading the row first.
		mPM.deleteByOID(RepeatingCalElementBean.class, oid);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl",
					"deleteRepCalElementByOID");
	}

	public void updateRepCalElement(RepeatingCalElementBean repCalEle) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()){
			Object[] params = new Object[1];
			params[0] = repCalEle;
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl", "updateRepCalElement", params);
		}
		mPM.saveObject(repCalEle);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl",
					"updateRepCalElement");
	}

	public RepeatingCalElementBean findRepCalElementByOID(String oid) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()){
			Object[] params = new Object[1];
			params[0] = oid;
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl", "findRepCalElementByOID", params);
		}
		// The result of findByKey is cast straight to the bean type and returned unchanged.
		RepeatingCalElementBean repCalEle = (RepeatingCalElementBean) mPM.findByKey(RepeatingCalElementBean.class, oid);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl",
					"findRepCalElementByOID");
		return repCalEle;
	}

	public List findRepCalElementBySchedulableRefOID(String schedulableRefOid) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()){
			Object[] params = new Object[1];
			params[0] = schedulableRefOid;
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl", "findRepCalElementBySchedulableRefOID", params);
		}

		// Called again here so the static columns are filled even when init never ran on this
		// instance.
		initConsts();
		Criteria criteria = new Criteria();
		
		criteria.addElement(SCHEDULABLE_REF_OID, "=", schedulableRefOid);
		SQLQuery q = new SQLQuery(criteria);
		List list = mPM.getListOfObjects(RepeatingCalElementBean.class, q);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl",
					"findRepCalElementBySchedulableRefOID");
		return list;
	}

	public List findRepCalElementBySchedulableEventRefOID(String schedulableEventRefOid) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()){
			Object[] params = new Object[1];
			params[0] = schedulableEventRefOid;
			_logger
					.traceEntry("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl",
							"findRepCalElementBySchedulableEventRefOID", params);
		}
		initConsts();
		Criteria criteria = new Criteria();
		
		criteria.addElement(SCHEDULABLE_EVENT_REF_OID, "=", schedulableEventRefOid);
		SQLQuery q = new SQLQuery(criteria);
		List list = mPM.getListOfObjects(RepeatingCalElementBean.class, q);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl",
					"findRepCalElementBySchedulableEventRefOID");
		return list;
	}

	public List findRepCalElementByRange(String schedulableRefOid, String schedulableEventRefOid, Date rangeStart, Date rangeEnd)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()){
			Object[] params = new Object[4];
			params[0] = schedulableRefOid;
			params[1] = schedulableEventRefOid;
			params[2] = rangeStart;
			params[3] = rangeEnd;
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl", "findRepCalElementByRange", params);
		}
		initConsts();
		Criteria criteria = new Criteria();
		
		criteria.addElement(SCHEDULABLE_REF_OID, "=",schedulableRefOid);
		// Together with the next line, this keeps elements whose time span overlaps the range. For
		// a range of 10:00 to 11:00, an element from 10:30 to 12:00 passes (10:30 < 11:00 and
		// 12:00 > 10:00). One from 11:00 to 12:00 fails because its start is not before the range
		// end, so spans that only touch the range are left out.
		criteria.addElement(START_TIME, "<",rangeEnd);
		criteria.addElement(END_TIME, ">",rangeStart);
		// When an event oid is given, rows belonging to that event are dropped. The IS NULL branch
		// is needed because in SQL a NULL event reference compared with <> is not true, so rows
		// with no event would otherwise vanish.
		if(schedulableEventRefOid != null)
		{
			// The explicit parentheses keep the OR inside its group, so it cannot loosen the
			// reference and time conditions.
			criteria.addOperator(" AND ( ");
			criteria.addElement(SCHEDULABLE_EVENT_REF_OID, "<>",schedulableEventRefOid);
			criteria.addOrOperator();
			criteria.addElement(SCHEDULABLE_EVENT_REF_OID, " IS NULL");
			criteria.addOperator(" ) ");
		}
		SQLQuery q = new SQLQuery(criteria);
		List list = mPM.getListOfObjects(RepeatingCalElementBean.class, q);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl", "findRepCalElementByRange");
		return list;
	}

	/**
	 * Only the lower bound applies here: every element of the schedulable that ends after
	 * rangeStart is returned, however far ahead it starts.
	 */
	public List findRepCalElementByEndTime(String schedulableRefOid, Date rangeStart) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()){
			Object[] params = new Object[2];
			params[0] = schedulableRefOid;
			params[1] = rangeStart;
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl", "findRepCalElementByEndTime", params);
		}
		initConsts();
		Criteria criteria = new Criteria();
		criteria.addElement(SCHEDULABLE_REF_OID, "=",schedulableRefOid);
		criteria.addElement(END_TIME, ">",rangeStart);
		SQLQuery q = new SQLQuery(criteria);
		List list = mPM.getListOfObjects(RepeatingCalElementBean.class, q);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl", "findRepCalElementByEndTime");
		return list;

	}

	public RepeatingCalElementBean findRepCalElementByRoomOidAndEventOid(String roomOid, String eventOid) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()){
			Object[] params = new Object[2];
			params[0] = roomOid;
			params[1] = eventOid;
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl", "findRepCalElementByRoomOidAndEventOid", params);
		}
		initConsts();
		Criteria criteria = new Criteria();
		criteria.addElement(SCHEDULABLE_REF_OID, "=",roomOid);
		criteria.addElement(SCHEDULABLE_EVENT_REF_OID, "=",eventOid);
		SQLQuery q = new SQLQuery(criteria);
		 // This is the only query here that adds the table to the select list explicitly.
		 q.addSelect(TABLEINFO);
		List list = mPM.getListOfObjects(RepeatingCalElementBean.class, q);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RepeatingCalElementMgrImpl", "findRepCalElementByRoomOidAndEventOid");
		// When several rows share the room and event oids, the first one is returned. No ordering
		// is set on the query, so which row comes first is not fixed here. Null means there was no
		// match.
		if(list.size()>0){
			return (RepeatingCalElementBean)list.get(0);
		}else{
			return null;
		}
	}
}
