package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorGroupBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * Manager for instructor groups. The table and column metadata sit in static fields shared by
 * every instance and are filled once by initConsts.
 */
public class InstructorGroupMgrImpl extends BaseManager implements
		InstructorGroupMgr {

	// static member variable
	private static boolean _constAvail = false;

	/*
	 * The TableInfo for the table backing the entity we will be operating on. This table info will
	 * be different for different entities, so it is not meaningful to declare one here. We will declare all the
	 * ColumnInfos and assume a single table is backing the classes. If thats not the case, the we need 
	 * additional table info variables declared here.  
	 */
	private static TableInfo TABLEINFO = null; 
	
	/*
	 * Commonly used various column definitions. Since the entity classes (and the tables they are mapped to) 
	 * don't really have overlap, we will assume all such columns have different column names/
	 */
	private static ColumnInfo OID = null;
	private static ColumnInfo LANG = null;
	private static ColumnInfo NAME = null;
	
	private static LogMgr _logger = ManagerLogMgr.get();
	
	/**
	 * Loads the table and column metadata on the first call only. _constAvail is set last, so if
	 * any lookup throws MappingException the flag stays false and the next call tries again.
	 */
	private void initConsts() throws MappingException {
		if (_constAvail) return;
		
		TABLEINFO = mPM.getTableInfo(InstructorGroupBean.class);
		
		OID = TABLEINFO.getColumn("OID");		
		LANG = TABLEINFO.getColumn("LANG");
		NAME = TABLEINFO.getColumn("NAME");		

		
		_constAvail = true;
	}
	
	
	public InstructorGroupMgrImpl() {
		super();
	}

	/**
	 * Base initialization runs before initConsts, which reads mPM.
	 */
	public void init() throws Exception {
		super.init();
		initConsts();
	}

	public void createInstructorGroup(InstructorGroupBean instructorGrp)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.InstructorGroupMgrImpl",
					"createInstructorGroup", new Object[] { instructorGrp });
		}
		mPM.saveObject(instructorGrp);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(
					"com.ibm.workplace.elearn.manager.InstructorGroupMgrImpl",
					"createInstructorGroup");
		}
	}

	public void deleteInstructorGroupByOID(String oid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.InstructorGroupMgrImpl",
					"deleteInstructorGroupByOID", new Object[] { oid });
		}
		
		// remove the FK references from the instructor table
		SQLUpdate sqlupd = new SQLUpdate();
		// Every instructor row that points to this group gets INSTRUCTOR_GROUP_OID set to null,
		// and only then is the group row deleted. The instructors themselves are kept. If the
		// update throws, the delete is not reached.
		TableInfo tibean = mPM.getTableInfo(InstructorBean.class);
		ColumnInfo instructorGroupOid = tibean.getColumn("INSTRUCTOR_GROUP_OID");
		sqlupd.addElement(instructorGroupOid, null);
		Criteria crit = new Criteria();
		crit.addElement(instructorGroupOid, "=", oid);
		sqlupd.setCriteria(crit);
		mPM.executeUpdate(sqlupd);		
		
		// now delete the instructor group recrd
		mPM.deleteByOID(InstructorGroupBean.class, oid);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(
					"com.ibm.workplace.elearn.manager.InstructorGroupMgrImpl",
					"deleteInstructorGroupByOID");
		}
		
	}

	public void updateInstructorGroup(InstructorGroupBean instructorGrp)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.InstructorGroupMgrImpl",
					"updateInstructorGroup", new Object[] { instructorGrp });
		}
		// Create and update make the same saveObject call.
		mPM.saveObject(instructorGrp);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(
					"com.ibm.workplace.elearn.manager.InstructorGroupMgrImpl",
					"updateInstructorGroup");
		}
	}

	public InstructorGroupBean findInstructorGroupByOID(String oid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.InstructorGroupMgrImpl",
					"findInstructorGroupByOID", new Object[] { oid });
		}
		InstructorGroupBean instructorGrp = (InstructorGroupBean) mPM
				.findByKey(InstructorGroupBean.class, oid);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(
					"com.ibm.workplace.elearn.manager.InstructorGroupMgrImpl",
					"findInstructorGroupByOID");
		}
		return instructorGrp;
	}

	public List findAllInstructorGroups() throws SQLException, MappingException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.InstructorGroupMgrImpl",
					"findAllInstructorGroups");
		}
		// Repeated here so the method also works if it runs before init. It does nothing once the
		// constants are loaded.
		initConsts();
		SQLQuery q1 = new SQLQuery();
		q1.addSelect(TABLEINFO);
		// Groups come back sorted by NAME.
		q1.addOrderBy(NAME);
		List rv = mPM.getListOfObjects(InstructorGroupBean.class, q1);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(
					"com.ibm.workplace.elearn.manager.InstructorGroupMgrImpl",
					"findAllInstructorGroups");
		}
		return rv;
	}
}
