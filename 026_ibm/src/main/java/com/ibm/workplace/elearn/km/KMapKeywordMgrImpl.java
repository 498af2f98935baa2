/*
 * Stores and queries keyword beans through the inherited persistence manager mPM. Create, update
 * and list update all go through saveObject, while delete and single lookup go by oid. The two
 * finders build a Criteria from the column metadata of the mapped tables and run it as an
 * SQLQuery. After a write, a trace message is built only when trace debug is enabled, so the
 * message lookup is skipped otherwise.
 */
package com.ibm.workplace.elearn.km;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * An implementation of the KMapKeywordMgr interface
 */
public class KMapKeywordMgrImpl extends BaseManager implements KMapKeywordMgr,
		KMConstants {

	/**
	 * Shared km logger; messages are passed as keys such as info_keywordmgr_initialized, not as
	 * literal text.
	 */
	private static LogMgr _logger = KmLogMgr.get();

	public void init() throws Exception {

		super.init();

		if (_logger.isInfoEnabled())
			_logger.info("info_keywordmgr_initialized", "Start");
	} // init

	public void createKMapKeywordBean(KMapKeywordBean kb)
			throws MappingException, SQLException {
		// Makes the same saveObject call as updateKMapKeywordBean, so here the two differ only in
		// their trace output.
		mPM.saveObject(kb);

		// This trace passes the oid and a message key directly, while the update traces pass class
		// and method names plus a message formatted with the oid.
		if (_logger.isTraceDebugEnabled())
				_logger.traceDebug(kb.getOid(), "info_keywordbean_create", "Create");
	}

	public void updateKMapKeywordBean(KMapKeywordBean kb)
			throws MappingException, SQLException {
		mPM.saveObject(kb);

		if (_logger.isTraceDebugEnabled())
				_logger.traceDebug("KMapKeywordMgrImpl",
						"updateKMapKeywordBean", _logger.getString(
								"debug_keywordbean_updated", new Object[] {
										kb.getOid() }));
	}

	public void updateKMapKeywordList(List l) throws MappingException,
			SQLException {
		// Each element is cast to KMapKeywordBean and saved one at a time. A non-bean element
		// throws ClassCastException after the earlier elements were already passed to saveObject.
		// An empty list saves nothing.
		Object[] klist = l.toArray();
		for (int i = 0; i < klist.length; i++) {
			mPM.saveObject(((KMapKeywordBean) klist[i]));
			if (_logger.isTraceDebugEnabled())
					_logger.traceDebug("KMapKeywordMgrImpl",
							"updateKMapKeywordList", _logger.getString(
									"debug_keywordbean_updated", new Object[] {
											((KMapKeywordBean) klist[i]).getOid() }));
		}
	}

	public void deleteKMapKeywordBean(String id) throws MappingException,
			SQLException {
		// Deletes through the KMapKeywordBean mapping, with the id passed on unchanged.
		mPM.deleteByOID(com.ibm.workplace.elearn.km.KMapKeywordBean.class, id);

		if (_logger.isTraceDebugEnabled())
				_logger.traceDebug("KMapKeywordMgrImpl",
						"deleteKMapKeywordBean", _logger.getString(
								"debug_keywordbean_deleted", new Object[] { id }));

	}

	public KMapKeywordBean findKMapKeywordByOid(String id)
			throws MappingException, SQLException {
		// The result is cast to KMapKeywordBean; what comes back for an unknown id is whatever
		// findByKey returns.
		return (KMapKeywordBean) mPM.findByKey(
				com.ibm.workplace.elearn.km.KMapKeywordBean.class, id);
	}

	public List findKMapKeywordByMetadataOid(String metadata_oid, String lang)
			throws MappingException, SQLException {
		// Queries the keyword table alone, with one equality condition on metadata_oid and one on
		// lang.
		Criteria c = new Criteria();
		TableInfo ti = mPM
				.getTableInfo(com.ibm.workplace.elearn.km.KMapKeywordBean.class);

		// metadata oid the keyword belongs to
		c.addElement(ti.getColumn("metadata_oid"), "=", metadata_oid);
		// lang tells in which language these keywords are
		c.addElement(ti.getColumn("lang"), "=", lang);

		// create a SQLQuery
		SQLQuery q = new SQLQuery(c);

		return mPM
				.getListOfObjects(
						com.ibm.workplace.elearn.km.KMapKeywordBean.class, q);

	}

	/**
	 * Walks from a tree node to keywords. The tree row with oid cat_oid points through ref_oid to
	 * a metadata row, and that row's oid equals the keywords' metadata_oid.
	 */
	public List findKMapKeywordByMetadataTreeOid(String cat_oid, String lang)
			throws MappingException, SQLException {
		Criteria c = new Criteria();
		TableInfo keytable = mPM
				.getTableInfo(com.ibm.workplace.elearn.km.KMapKeywordBean.class);
		TableInfo treetable = mPM
				.getTableInfo(com.ibm.workplace.elearn.model.MetaDataTreeNodeBean.class);
		TableInfo metatable = mPM
				.getTableInfo(com.ibm.workplace.elearn.model.MetaDataBean.class);

		ColumnInfo keycolinfometatreeoid = keytable
				.getColumn("metadata_oid");
		ColumnInfo metacolinfo = metatable.getColumn("oid");

		// The join conditions compare one column with another, while the tree condition compares a
		// column with the literal cat_oid.
		c.addElement(keycolinfometatreeoid, "=", metacolinfo); // table_keyword.metadata_oid =
		                                    // table_metadata.oid
		c.addElement(metacolinfo, "=", treetable.getColumn("ref_oid")); // table_metadata.oid =
		                                           // table_tree.ref_oid
		c.addElement(treetable.getColumn("oid"), "=", cat_oid); // table_tree.oid =
		                                       // (category_id)
		// create a SQLQuery
		SQLQuery q = new SQLQuery(c);
		c.addElement(keytable.getColumn("lang"), "=", lang); // table_keyword.lang =
		                                     // (lang)
		q.addFrom(keytable, "a");
		// The three tables are listed in the FROM part under the aliases a, b and c.
		q.addFrom(treetable, "b");
		q.addFrom(metatable, "c");
		// The query spans three tables, but only KMapKeywordBean objects are built from the
		// result.
		return mPM
				.getListOfObjects(
						com.ibm.workplace.elearn.km.KMapKeywordBean.class, q);
	}

}
