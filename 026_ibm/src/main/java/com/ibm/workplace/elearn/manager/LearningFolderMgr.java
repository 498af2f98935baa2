/*
 * Declares the learning folder service: a service name, the LRNFOLDER table and its column names,
 * and operations to create, update, delete and find folders and to put learning objects into or
 * take them out of a folder. Every operation may throw MappingException or SQLException.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.LearningFolderBean;

import java.sql.SQLException;
import java.util.List;

public interface LearningFolderMgr {
	/**
	 * Resolves to the fully qualified interface name,
	 * com.ibm.workplace.elearn.manager.LearningFolderMgr.
	 */
	public static final String SERVICE_NAME = (LearningFolderMgr.class).getName();

	public static final String OIDCAPTION = "LRNF";

	public static final String TABLENAME = "LRNFOLDER";

	public static final String OID = "OID";

	public static final String USER_OID = "USER_OID";

	public static final String NAME = "NAME";

	public static final String DESCRIPTION = "DESCRIPTION";

	public static final String FOLDER_OID = "FOLDER_OID";

	public static final String REF_OID = "REF_OID";

	public void createLearningFolder(LearningFolderBean learningFolder) throws MappingException, SQLException;

	public void deleteLearningFolderByOID(String oid) throws MappingException, SQLException;

	public void updateLearningFolder(LearningFolderBean learningFolder) throws MappingException, SQLException;

	public LearningFolderBean findLearningFolderByOID(String oid) throws MappingException, SQLException;

	public List findLearningFoldersByUserOid(String userOid) throws MappingException, SQLException;
	
	/**
	 * Type is a plain int; this interface defines no constants for its values.
	 */
	public void addLearningObjectToFolder(String oid, int Type, String folderOid) throws MappingException, SQLException; 
	
	public void removeLearningObjectFromFolder(String refOid, String folderOid) throws MappingException, SQLException;
	
	//find folder oids by name
	public ValueList findFolderOidsByName(LearningFolderBean learningFolderBean) throws MappingException, SQLException;
	
	//find specific InFolderLearningObject by objOid and folderOid
	public ValueList findInFolderLearningObjectByObjOidAndFolderOid(String objOid, String folderOid) throws MappingException, SQLException;
}
