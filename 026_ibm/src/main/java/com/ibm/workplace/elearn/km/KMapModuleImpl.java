/*
 * Module facade over the keyword manager. init fetches the manager from ServiceLocator by name,
 * and every other method forwards its arguments and result unchanged, adding no checks or logging.
 * init must run before any other call, because the manager reference starts out null.
 */
package com.ibm.workplace.elearn.km;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class KMapModuleImpl extends BaseModule implements KMapModule,
		KMConstants {

	private static LogMgr _logger = KmLogMgr.get();

	/**
	 * Static, so all instances share one manager, and each init call replaces it with whatever the
	 * locator returns.
	 */
	private static KMapKeywordMgr mKmapMgr = null;

	public void init() throws Exception {

		super.init();
		// The lookup uses the manager interface's full name written as a string, not a
		// SERVICE_NAME constant.
		mKmapMgr = (KMapKeywordMgr) ServiceLocator
				.getService("com.ibm.workplace.elearn.km.KMapKeywordMgr");

		if (_logger.isInfoEnabled())
			_logger.info("info_kmapmodule_initialized", "Start");
	} // init

	/**
	 * create keywordmapping
	 */
	public void createKMapKeywordBean(KMapKeywordBean ib)
			throws MappingException, SQLException {
		mKmapMgr.createKMapKeywordBean(ib);
	}

	public void updateKMapKeywordBean(KMapKeywordBean ib)
			throws MappingException, SQLException {
		mKmapMgr.updateKMapKeywordBean(ib);
	}

	public void updateKMapKeywordList(List kb) throws MappingException,
			SQLException {
		mKmapMgr.updateKMapKeywordList(kb);
	}

	/**
	 * delete keyword by its oid.
	 */
	public void deleteKMapKeywordBean(String id) throws MappingException,
			SQLException {
		mKmapMgr.deleteKMapKeywordBean(id);
	}

	// --- Read methods ---

	public KMapKeywordBean findKMapKeywordByOid(String id)
			throws MappingException, SQLException {
		return mKmapMgr.findKMapKeywordByOid(id);
	}

	// --- Query methods ---

	/**
	 * Return keywords by metadata oid.
	 */
	public List findKMapKeywordByMetadataOid(String metadata_oid, String lang)
			throws MappingException, SQLException {
		return mKmapMgr.findKMapKeywordByMetadataOid(metadata_oid, lang);
	}

	public List findKMapKeywordByMetadataTreeOid(String cat_oid, String lang)
			throws MappingException, SQLException {
		return mKmapMgr.findKMapKeywordByMetadataTreeOid(cat_oid, lang);
	}

}
