/*
 * Stores learning plan items through the module returned by getPersistenceModule from BaseManager.
 * create and deleteByOid pass straight through to it. update reads the stored item with findByOid
 * and copies eight fields onto it before saving, and it saves the given bean unchanged when that
 * bean has no OID. findListByLearningPlanOid queries on the PLAN_OID column named by the interface
 * constant and maps the rows to beans.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.LearningPlanItemBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * <p>
 * This class is the implementation of LearningPlanItemMgr interface.
 * </p>
 * 
 */
public class LearningPlanItemMgrImpl extends BaseManager implements
		LearningPlanItemMgr {

	private static LogMgr _logger = ManagerLogMgr.get();

	/**
	 * <p>Initialize the manager.</p>
	 */
	public void init() throws Exception {
		// Adds nothing beyond BaseManager.init.
		super.init();
	}

	public void create(LearningPlanItemBean learningPlanItem)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningPlanItemMgrImpl",
							"create", new Object[] { learningPlanItem });
		}
		getPersistenceModule().saveObject(learningPlanItem);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningPlanItemMgrImpl",
							"create");
		}
	}

	public void deleteByOid(String itemOid) throws MappingException,
			SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningPlanItemMgrImpl",
							"deleteByOid", new Object[] { itemOid });
		}
		getPersistenceModule().deleteByOID(
				LearningPlanItemBean.class, itemOid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningPlanItemMgrImpl",
							"deleteByOid");
		}
	}

	/**
	 * Copies the fields of the given item onto the stored item with the same
	 * oid and saves it; an item without oid is saved as given.
	 */
	public void update(LearningPlanItemBean learningPlanItem)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningPlanItemMgrImpl",
							"update", new Object[] { learningPlanItem });
		}
		// A null or empty OID counts as no OID, and in that case the else branch hands the bean to
		// saveObject unchanged.
		if (learningPlanItem.getOid() != null
				&& !learningPlanItem.getOid().equals("")) {
			// The stored item is loaded so that fields not copied below keep their stored values;
			// only attribute, category, description, item info, name, plan, reference and status
			// are taken from the argument.
			LearningPlanItemBean planItemBean = findByOid(learningPlanItem
					.getOid());
			planItemBean.setAttributeOid(learningPlanItem.getAttributeOid());
			planItemBean.setCategoryOid(learningPlanItem.getCategoryOid());
			planItemBean.setDescription(learningPlanItem.getDescription());
			planItemBean.setItemInfo(learningPlanItem.getItemInfo());
			planItemBean.setName(learningPlanItem.getName());
			planItemBean.setPlanOid(learningPlanItem.getPlanOid());
			planItemBean.setRefOid(learningPlanItem.getRefOid());
			planItemBean.setStatus(learningPlanItem.getStatus());

			getPersistenceModule().saveObject(planItemBean);
		} else {
			getPersistenceModule().saveObject(learningPlanItem);
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningPlanItemMgrImpl",
							"update");
		}
	}

	public LearningPlanItemBean findByOid(String itemOid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningPlanItemMgrImpl",
							"findByOid", new Object[] { itemOid });
		}
		// findByKey is given the item OID as the key, and its result is cast to
		// LearningPlanItemBean.
		LearningPlanItemBean planItemBean = (LearningPlanItemBean) getPersistenceModule()
				.findByKey(LearningPlanItemBean.class, itemOid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningPlanItemMgrImpl",
							"findByOid");
		}
		return planItemBean;
	}

	public List findListByLearningPlanOid(String planOid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningPlanItemMgrImpl",
							"findListByLearningPlanOid",
							new Object[] { planOid });
		}
		TableInfo tableInfo = getPersistenceModule().getTableInfo(
				LearningPlanItemBean.class);
		Criteria criteria = new Criteria();
		// COL_PLAN_OID comes from the LearningPlanItemMgr interface, so the filter is "PLAN_OID =
		// planOid".
		criteria.addElement(tableInfo.getColumn(COL_PLAN_OID), "=", planOid);
		SQLQuery query = new SQLQuery(criteria);
		// This passes the whole TableInfo to addSelect, not a single ColumnInfo, so the query asks
		// for the item table's columns and getListOfObjects can map each row to a
		// LearningPlanItemBean.
		query.addSelect(tableInfo);
		
		// The list from getListOfObjects is returned as is; this query sets no order on the items.
		List bidList = getPersistenceModule().getListOfObjects(
				LearningPlanItemBean.class, query);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningPlanItemMgrImpl",
							"findListByLearningPlanOid");
		}
		return bidList;
	}

}
