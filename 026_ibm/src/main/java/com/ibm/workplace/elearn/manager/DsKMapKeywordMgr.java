package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.km.KMapKeywordMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * KMapKeyword manager for keywords of a selected offering
 */

public interface DsKMapKeywordMgr extends KMapKeywordMgr {

	/**
	 * Default service name
	 */
	 public static final String SERVICE_NAME =
	 DsKMapKeywordMgr.class.getName();
	
	/**
	 * Finds keywords in one language for a metadata tree owner, limited to the given offering's
	 * metadata.
	 */
	public List findKMapKeywordByMetadataTreeOidAndOfferingOid(String sOwnerOid, String sOfferingOid, String lang)
	throws MappingException, SQLException;

}
