/*
 * Declares the service contract for creating, changing, deleting and finding learning folders, and
 * for adding learning objects to a folder or removing them.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.LearningFolderBean;
import com.ibm.workplace.elearn.model.LearningFolderHelper;

import java.util.List;

/**
 * Manages learning folders and the learning objects they contain.
 */
public interface LearningFolderModule {

	/** The name of the service associated with this interface */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.LearningFolderModule";

	/**
	 * Create, delete, update and add may also throw ApplicationBusinessException, while the
	 * finders and removal declare only SystemBusinessException.
	 */
	public void createLearningFolder(LearningFolderBean lfBean)
			throws SystemBusinessException, ApplicationBusinessException;

	public void deleteLearningFolderByOID(String folderOID)
			throws SystemBusinessException, ApplicationBusinessException;

	public void updateLearningFolder(LearningFolderBean lfBean)
			throws SystemBusinessException, ApplicationBusinessException;

	public LearningFolderBean findLearningFolderByOID(String folderOID)
			throws SystemBusinessException;

	/**
	 * Takes a user OID besides the folder OID, so the returned helper may vary by user, unlike
	 * findLearningFolderByOID.
	 */
	public LearningFolderHelper findLearningFolderHelperByOID(String folderOID,
			String userOID) throws SystemBusinessException;

	/**
	 * Takes the owning user and the logged-in user as separate OIDs; the returned List is untyped,
	 * so callers cast its elements.
	 */
	public List findLearningFolderHelpersByUserOid(String userOid,
			String loggedInUserOid) throws SystemBusinessException;

	public List findCanBeDeletedLearningFoldersByUserOid(String userOid)
			throws SystemBusinessException;

	/**
	 * Adding needs an int object type as well as the object OID, while removal takes only the
	 * object and folder OIDs.
	 */
	public void addLearningObjectToFolder(String objOid,
			int learningObjectType, String folderOid)
			throws SystemBusinessException, ApplicationBusinessException;

	public void removeLearningObjectFromFolder(String objOid,
			String folderOid) throws SystemBusinessException;

}
