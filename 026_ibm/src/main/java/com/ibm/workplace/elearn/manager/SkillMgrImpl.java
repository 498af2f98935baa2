/*
 * Persists SkillBean records through the persistence manager mPM, wrapping each call in entry and
 * exit tracing when the shared logger has it enabled. Column metadata for the skill table is
 * looked up once into static fields by initConsts. init calls initConsts, and findAllSkills calls
 * it again, so the list query has its metadata even when init has not run. Create and update both
 * go to saveObject, delete and find go by oid, and findAllSkills selects the table's columns
 * ordered by NAME.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.List;

public class SkillMgrImpl extends BaseManager implements SkillMgr {
	/**
	 * Static, so once any instance has loaded the column infos every later instance skips the
	 * lookups. It is set only after all three columns are fetched, so an exception from
	 * getTableInfo leaves it false and the next call retries.
	 */
	private static boolean _constAvail = false;

	private static LogMgr _logger = ManagerLogMgr.get();

	/**
	 * Shared by all instances; filled by initConsts and null until that first succeeds.
	 */
	private static com.ibm.workplace.db.persist.TableInfo TABLEINFO;

	private static com.ibm.workplace.db.persist.ColumnInfo OID;

	private static com.ibm.workplace.db.persist.ColumnInfo LANG;

	private static com.ibm.workplace.db.persist.ColumnInfo NAME;

	private void initConsts() throws MappingException {
		if (_constAvail)
			return;

		TABLEINFO = mPM.getTableInfo(com.ibm.workplace.elearn.model.SkillBean.class);

		OID = TABLEINFO.getColumn(SkillMgr.COL_OID);

		LANG = TABLEINFO.getColumn(SkillMgr.COL_LANG);

		NAME = TABLEINFO.getColumn(SkillMgr.COL_NAME);

		_constAvail = true;
	}

	public void init() throws Exception {
		super.init();

		initConsts();
	}

	/**
	 * Identical to updateSkill; whether the row is inserted or updated is decided by
	 * mPM.saveObject, not here.
	 */
	public void createSkill(com.ibm.workplace.elearn.model.SkillBean pSkill) throws MappingException, java.sql.SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.SkillMgrImpl", "createSkill", new Object[]{pSkill});

		mPM.saveObject(pSkill);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.SkillMgrImpl", "createSkill");
	}

	public void deleteSkillByOID(String col_OID) throws MappingException, java.sql.SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.SkillMgrImpl", "deleteSkillByOID", new Object[]{col_OID});

		// The bean class tells the persistence manager which table the oid belongs to.
		mPM.deleteByOID(com.ibm.workplace.elearn.model.SkillBean.class, col_OID);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.SkillMgrImpl", "deleteSkillByOID");
	}

	public void updateSkill(com.ibm.workplace.elearn.model.SkillBean pSkill) throws MappingException, java.sql.SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.SkillMgrImpl", "updateSkill", new Object[]{pSkill});

		mPM.saveObject(pSkill);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.SkillMgrImpl", "updateSkill");
	}

	public com.ibm.workplace.elearn.model.SkillBean findSkillByOID(String col_OID) throws MappingException, java.sql.SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.SkillMgrImpl", "findSkillByOID", new Object[]{col_OID});

		com.ibm.workplace.elearn.model.SkillBean skillBean = (com.ibm.workplace.elearn.model.SkillBean) mPM
				.findByKey(com.ibm.workplace.elearn.model.SkillBean.class, col_OID);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.SkillMgrImpl", "findSkillByOID");

		return skillBean;
	}

	/**
	 * Retrieve a list of skill tags
	 * 
	 * @return a list of skill tags ordered by name
	 * @throws java.sql.SQLException
	 * @throws MappingException 
	 */
	public List findAllSkills() throws java.sql.SQLException, MappingException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.SkillMgrImpl", "findAllSkills");

		// Makes TABLEINFO and NAME available even if init was skipped; after the first success
		// this returns at once because of _constAvail.
		initConsts();

		SQLQuery query = new SQLQuery();

		query.addSelect(TABLEINFO);

		query.addOrderBy(NAME);

		List resultList = mPM.getListOfObjects(com.ibm.workplace.elearn.model.SkillBean.class, query);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.SkillMgrImpl", "findAllSkills");
		return resultList;
	}
}
