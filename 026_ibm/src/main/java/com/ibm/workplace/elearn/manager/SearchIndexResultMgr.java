/*
 * Declares the contract for a search index result manager, together with the table column names it
 * shares with callers and the SERVICE_NAME string that identifies the service.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.acl.ACLException;

import java.sql.SQLException;

/**
 * Filters catalog entry search results by ACL.
 */
public interface SearchIndexResultMgr {

	static final String COL_CATALOGENTRY_OID="CATALOGENTRY_OID";
	static final String COL_OID = "OID";
	static final String COL_INSERT_ORDER = "INSERT_ORDER";
	static final String COL_SEARCH_TIME = "SEARCH_TIME"; 
	static final String COL_TRANSACTION_OID = "TRANSACTION_OID";
	
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.SearchIndexResultMgr";
	
	/**
	 * Takes an array of catalog entry OIDs and returns an int array; it may throw ACL, SQL or
	 * mapping exceptions.
	 */
	public int[] getAclFilteredIndexes(String[] pCatalogEntryOids) throws ACLException, SQLException, MappingException;
}
