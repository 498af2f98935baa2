/*
 * Stores learning folders and the link rows that place learning objects in them, working through
 * the persistence object mPM inherited from BaseManager. Folders are saved, deleted by OID, or
 * read back through getFullAssociation, which returns each LearningFolderBean together with its
 * InLearningFolderObjectBean rows. Links are added one at a time as new InLearningFolderObjectBean
 * rows and removed by folder OID and reference OID. Two lookups return only OID values as a
 * ValueList instead of beans. Methods log trace entry and exit through a logger shared by all
 * instances.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.InLearningFolderObjectBean;
import com.ibm.workplace.elearn.model.LearningFolderBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class LearningFolderMgrImpl extends BaseManager implements
		LearningFolderMgr {

	/**
	 * Static and shared by all instances; its trace level decides whether the entry and exit calls
	 * below do any work.
	 */
	private static LogMgr _logger = ManagerLogMgr.get();

	public void createLearningFolder(LearningFolderBean learningFolderBean)
			throws MappingException, SQLException {
		// Checking the trace level first means the argument array is only built when entry and
		// exit tracing is on; the same guard wraps each trace call in this class.
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"createLearningFolder",
							new Object[] { learningFolderBean });
		}

		// Creation passes the bean to saveObject as given; this method sets no OID and does not
		// look for a folder with the same name or OID.
		this.mPM.saveObject(learningFolderBean);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"createLearningFolder");
		}
	}

	public void deleteLearningFolderByOID(String oid) throws MappingException,
			SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"deleteLearningFolderByOID", new Object[] { oid });
		}

		// Only the folder is named here; no separate delete is issued for its
		// InLearningFolderObjectBean rows.
		this.mPM.deleteByOID(LearningFolderBean.class, oid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"deleteLearningFolderByOID");
		}
	}

	public void updateLearningFolder(LearningFolderBean learningFolderBean)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"updateLearningFolder",
							new Object[] { learningFolderBean });
		}

		// This is the same call as in createLearningFolder, so whether a row is inserted or
		// replaced is left to saveObject.
		this.mPM.saveObject(learningFolderBean);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"updateLearningFolder");
		}
	}

	/**
	 * Finds the learning folder with the given OID, together with its
	 * contained objects.
	 *
	 * @return the folder, or null if none matches
	 */
	public LearningFolderBean findLearningFolderByOID(String learningFolderOid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"findLearningFolderByOID",
							new Object[] { learningFolderOid });
		}

		// The OID column comes from the mapping metadata for LearningFolderBean rather than from
		// written SQL, so the criteria follow the mapped table.
		ColumnInfo columnInfo = this.mPM.getTableInfo(
				LearningFolderBean.class).getColumn("OID");
		Criteria criteria = new Criteria();
		criteria.addElement(columnInfo, "=", learningFolderOid);
		// getFullAssociation returns the folders that match the criteria with their
		// InLearningFolderObjectBean children attached; the last argument is passed as null.
		List learningFolderList = this.mPM
				.getFullAssociation(
						LearningFolderBean.class,
						InLearningFolderObjectBean.class, criteria,
						null);

		// With no match the method returns null at once; otherwise the first element is taken, and
		// a list with more than one entry is not checked.
		if (learningFolderList.size() == 0) {
			return null;
		}

		LearningFolderBean bean = (LearningFolderBean) learningFolderList
				.get(0);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"findLearningFolderByOID");
		}
		return bean;
	}

	public List findLearningFoldersByUserOid(String userOid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"findLearningFoldersByUserOid",
							new Object[] { userOid });
		}

		// This is the same association query as findLearningFolderByOID but filtered on USER_OID,
		// so all of one user's folders come back with their contained objects; an empty list is
		// returned as is rather than as null.
		ColumnInfo columnInfo = this.mPM.getTableInfo(
				LearningFolderBean.class).getColumn("USER_OID");
		Criteria criteria = new Criteria();
		criteria.addElement(columnInfo, "=", userOid);
		List learningFolderList = this.mPM
				.getFullAssociation(
						LearningFolderBean.class,
						InLearningFolderObjectBean.class, criteria,
						null);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"findLearningFoldersByUserOid");
		}
		return learningFolderList;
	}

	public void addLearningObjectToFolder(String learningObjectOid,
			int objectType, String folderOid) throws MappingException,
			SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"addLearningObjectToFolder",
							new Object[] { learningObjectOid,
									new Integer(objectType), folderOid });
		}

		// create instance of InLearningFolderObjectBean
		InLearningFolderObjectBean bean = new InLearningFolderObjectBean();
		// set properties
		bean.setFolderOid(folderOid);
		bean.setObjectType(objectType);
		bean.setRefOid(learningObjectOid);
		// Each call saves a new InLearningFolderObjectBean; nothing here looks for an existing
		// link first, so a caller that must avoid repeat links can check with
		// findInFolderLearningObjectByObjOidAndFolderOid.
		this.mPM.saveObject(bean);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"addLearningObjectToFolder");
		}
	}

	public void removeLearningObjectFromFolder(String learningObjectOid,
			String folderOid) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"removeLearningObjectFromFolder",
							new Object[] { learningObjectOid, folderOid });
		}

		TableInfo tableInfo = this.mPM
				.getTableInfo(InLearningFolderObjectBean.class);
		Criteria criteria = new Criteria();
		// Rows are chosen by folder OID and reference OID only; the object type stored by
		// addLearningObjectToFolder plays no part, so every matching link for this object in this
		// folder is deleted, whatever its type.
		criteria.addElement(tableInfo.getColumn("FOLDER_OID"), "=", folderOid);
		criteria.addElement(tableInfo.getColumn("REF_OID"), "=",
				learningObjectOid);
		this.mPM.deleteObjects(tableInfo, criteria);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"removeLearningObjectFromFolder");
		}
	}

	public ValueList findFolderOidsByName(LearningFolderBean learningFolderBean)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"findFolderOidsByName",
							new Object[] { learningFolderBean });
		}

		// Only the OID column is selected, so the result is a list of folder OIDs, not beans; for
		// example, a user with two folders of the same name gets back both OIDs.
		SQLQuery sqlQuery = new SQLQuery();
		TableInfo tableInfo = this.mPM.getTableInfo(
				LearningFolderBean.class);
		ColumnInfo folderOidColumn = tableInfo.getColumn("OID");
		ColumnInfo folderNameColumn = tableInfo.getColumn("NAME");
		ColumnInfo userOidColumn = tableInfo.getColumn("USER_OID");
		sqlQuery.addSelect(folderOidColumn);
		Criteria criteria = new Criteria();
		criteria.addElement(folderNameColumn, "=",
				learningFolderBean.getName());
		// The user OID is part of the filter, so folders with the same name owned by other users
		// are not returned.
		criteria.addElement(userOidColumn, "=", learningFolderBean.getUserOid());
		sqlQuery.setCriteria(criteria);
		ValueList folderOids = this.mPM.getListOfValues(sqlQuery);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"findFolderOidsByName");
		}
		return folderOids;
	}

	public ValueList findInFolderLearningObjectByObjOidAndFolderOid(
			String learningObjectOid, String folderOid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"findInFolderLearningObjectByObjOidAndFolderOid",
							new Object[] { learningObjectOid, folderOid });
		}

		SQLQuery sqlQuery = new SQLQuery();
		TableInfo tableInfo = this.mPM
				.getTableInfo(InLearningFolderObjectBean.class);
		ColumnInfo oidColumn = tableInfo.getColumn("OID");
		ColumnInfo refOidColumn = tableInfo.getColumn("REF_OID");
		ColumnInfo folderOidColumn = tableInfo.getColumn("FOLDER_OID");
		// This selects the OID of the link row itself, not REF_OID, so callers get the
		// InLearningFolderObjectBean key of each link between this object and this folder.
		sqlQuery.addSelect(oidColumn);
		Criteria criteria = new Criteria();
		criteria.addElement(refOidColumn, "=", learningObjectOid);
		criteria.addElement(folderOidColumn, "=", folderOid);
		sqlQuery.setCriteria(criteria);
		ValueList oid = this.mPM.getListOfValues(sqlQuery);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.LearningFolderMgrImpl",
							"findInFolderLearningObjectByObjOidAndFolderOid");
		}
		return oid;
	}

}
