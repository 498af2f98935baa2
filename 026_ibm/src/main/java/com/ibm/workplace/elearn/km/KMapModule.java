package com.ibm.workplace.elearn.km;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.List;

/**
 * Service facade for keyword mappings, looked up by SERVICE_NAME; every method can fail with
 * MappingException or SQLException.
 */
public interface KMapModule {

	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.km.KMapModule";

	// --- Create methods ---
	/**
	 * create keywordmapping
	 */
	public void createKMapKeywordBean(KMapKeywordBean ib)
			throws MappingException, SQLException;

	/**
	 * Saves changes to an existing keyword mapping.
	 */
	public void updateKMapKeywordBean(KMapKeywordBean ib)
			throws MappingException, SQLException;

	/**
	 * Saves every KMapKeywordBean in the list.
	 */
	public void updateKMapKeywordList(List kb) throws MappingException,
			SQLException;

	// --- Delete ---
	/**
	 * delete keyword by its oid.
	 */
	public void deleteKMapKeywordBean(String id) throws MappingException,
			SQLException;

	// --- Read methods ---

	/**
	 * Return the keyword by its oid.
	 */
	public KMapKeywordBean findKMapKeywordByOid(String id)
			throws MappingException, SQLException;

	// --- Query methods ---

	/**
	 * Return keywords by metadata oid.
	 */
	public List findKMapKeywordByMetadataOid(String metadata_oid, String lang)
			throws MappingException, SQLException;

	/**
	 * Return keywords by metadata tree oid.
	 */
	public List findKMapKeywordByMetadataTreeOid(String cat_oid, String lang)
			throws MappingException, SQLException;

}
