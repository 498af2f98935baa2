/*
 * Finds knowledge-map keyword beans for one metadata owner and language, limited to a given
 * offering, by joining the keyword table with the offering table on metadata_oid. The TableInfo
 * for both beans is looked up once through mPM and kept in static fields shared by every instance,
 * guarded by mConstAvailable. The find method calls initializeConstants before it reads those
 * fields, because they stay null until that first lookup succeeds.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.km.KMapKeywordBean;
import com.ibm.workplace.elearn.km.KMapKeywordMgrImpl;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class DsKMapKeywordMgrImpl extends KMapKeywordMgrImpl implements DsKMapKeywordMgr {

	private static LogMgr _logger = ManagerLogMgr.get();

	/**
	 * Set to true only after both TableInfo fields are assigned. If getTableInfo throws, the flag
	 * stays false and the next call tries the lookup again.
	 */
	private static boolean mConstAvailable = false;

	private static TableInfo mKMapKeywordTableInformation;
	private static TableInfo mOfferingTableInformation;


	public void init() throws Exception {
		final String METHODNAME = "init";
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(DsKMapKeywordMgrImpl.class.getName(), METHODNAME);
		super.init();
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(DsKMapKeywordMgrImpl.class.getName(), METHODNAME);
	}

	/**
	 * Constructor
	 */
	public DsKMapKeywordMgrImpl() {
	}

	/**
	 * Any module should call this methods before using any constants other
	 * constants in this class As most of the contants value are read from the
	 * metadata the database is queried. As the constants won't change after
	 * some point the database is queried once only
	 */
	private void initializeConstants() throws MappingException {
		// Once the first lookup succeeds, later calls on any instance return here without querying
		// the metadata again.
		if (mConstAvailable)
			return;
		mOfferingTableInformation = mPM.getTableInfo(OfferingBean.class);
		mKMapKeywordTableInformation = mPM.getTableInfo(KMapKeywordBean.class);
		mConstAvailable = true;
	}

	/**
	 * @see com.ibm.workplace.elearn.manager.DsKMapKeywordMgr#findKMapKeywordByMetadataTreeOidAndOfferingOid(java.lang.String,java.lang.String, java.lang.String)
	 */
	public List findKMapKeywordByMetadataTreeOidAndOfferingOid(String sOwnerOid, String sOfferingOid, String lang)
			throws MappingException, SQLException {

		final String METHODNAME = "findKMapKeywordByMetadataTreeOidAndOfferingOid";

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(DsKMapKeywordMgrImpl.class.getName(), METHODNAME, new Object[] { sOwnerOid, sOfferingOid, lang });

		initializeConstants();
		Criteria crit = new Criteria();
		
		// join keywords and offerings on the metadata oid
		crit.addElement(mKMapKeywordTableInformation.getColumn("metadata_oid"), "=", mOfferingTableInformation.getColumn("metadata_oid"));
		// With the join above, these conditions require keyword.metadata_oid =
		// offering.metadata_oid = sOwnerOid, and the offering's OID must equal sOfferingOid. For
		// example, if offering X has metadata_oid M and sOwnerOid is N, no keyword row can pass
		// the conditions.
		crit.addElement(mKMapKeywordTableInformation.getColumn("metadata_oid"), "=", sOwnerOid);
		// Only keywords stored in the requested lang are matched.
		crit.addElement(mKMapKeywordTableInformation.getColumn("lang"), "=", lang);
		crit.addElement(mOfferingTableInformation.getColumn("OID"), "=", sOfferingOid);
		
		SQLQuery sqlQuery = new SQLQuery(crit);
		// Only the keyword table's columns are selected, so each row maps to a KMapKeywordBean
		// even though the offering table takes part in the join.
		sqlQuery.addSelect(mKMapKeywordTableInformation);
				
		List result = mPM.getListOfObjects(KMapKeywordBean.class, sqlQuery);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(DsKMapKeywordMgrImpl.class.getName(), METHODNAME);

		return result;
	}
}
