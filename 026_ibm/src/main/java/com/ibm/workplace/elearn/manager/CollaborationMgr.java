/*
 * Declares the service for creating, updating, deleting and finding CollaborationBean records,
 * plus a service-name key and column-name strings. Every method can fail with SQLException or
 * MappingException. Delete and find are keyed by a single string, while create and update take the
 * whole bean.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.CollaborationBean;

import java.sql.SQLException;

public interface CollaborationMgr
{
	/**
	 * Equal to this interface's fully qualified name, so the key matches the type only while both
	 * are renamed together.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.CollaborationMgr";
	
	/**
	 * Column names as fixed upper-case strings. Unlike the CmmConst fields, these are compile-time
	 * constants rather than values filled in at runtime.
	 */
	public static final String COL_OID = "OID";
	public static final String COL_REF_OID = "REF_OID";
	public static final String COL_CHAT_SERVER_ID = "CHAT_SERVER_ID";
	public static final String COL_DISCUSSION_SERVER_ID = "DISCUSSION_SERVER_ID";
	public static final String COL_DISCUSSION_FILE_NAME = "DISCUSSION_FILE_NAME";
	public static final String COL_DISCUSSION_DB_TITLE = "DISCUSSION_DB_TITLE";
	public static final String COL_FUL_TEXT_INDEXING = "FUL_TEXT_INDEXING";
	public static final String COL_DISCUSSION_URL = "DISCUSSION_URL";
	public static final String COL_DISCUSSION_TYPE = "DISCUSSION_TYPE";
	public static final String COL_ALLOW_EMAIL	  = "ALLOW_EMAIL";
	public static final String COL_ALLOW_STUDENT_EMAIL = "ALLOW_STUDENT_EMAIL";
	public static final String COL_IS_DISCUSSION_NCS = "IS_DISCUSSION_NCS";
	public static final String COL_DISCUSSION_NCS_INSTANCE_ID = "DISCUSSION_NCS_INSTANCE_ID";

	public void createCollaboration(CollaborationBean collaboration) throws SQLException, MappingException;
	/**
	 * Both this and findCollaborationByOID take the string passed as refOid, not a bean.
	 */
	public void deleteCollaborationByOID(String refOid) throws MappingException, SQLException;
    public void updateCollaboration(CollaborationBean collaboration) throws MappingException, SQLException;
	public CollaborationBean findCollaborationByOID(String refOid) throws MappingException, SQLException;
	
}
