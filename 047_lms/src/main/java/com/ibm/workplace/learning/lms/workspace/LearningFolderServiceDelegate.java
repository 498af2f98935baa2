package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Learning Folder Service Delegate interface
 */
public interface LearningFolderServiceDelegate extends Delegate {

	/**
	 * Create a new Learning Folder
	 * 
	 * @param userOid
	 * @param name
	 * @return LearningFolder
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public LearningFolder createLearningFolder(
					String userOid,
					String name)
		throws LmsServiceException,
			LmsSecurityException;

	/**
	 * Remove a list of Learning Folders
	 * 
	 * @param folderOids
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public void deleteLearningFolders(String[] folderOids)
		throws LmsServiceException,
			LmsSecurityException;


	/**
	 * Update a list of LearningFolders
	 *
	 * @param folders
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public void updateLearningFolders(LearningFolder[] folders)
		throws LmsServiceException,
			LmsSecurityException;

	/**
	 * Get LearningFolder with Learning Objects
	 * 
	 * @param userOid
	 * @param folderOid
	 * @return LearningFolder
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public LearningFolder getLearningFolderWithLearningObjects(String userOid, String folderOid) 
		throws LmsServiceException,
			LmsSecurityException;


	/**
	 * Find all LearningFolders with Learning Objects for a given user
	 * 
	 * @param oid
	 * @return LearningFolder[]
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public LearningFolder[] getAllLearningFoldersWithLearningObjectsForUser(String oid)
		throws LmsServiceException,
		LmsSecurityException;

	/**
	 * Returns all LearningFolders that can be deleted
	 * 
	 * @return LearningFolder[]
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public LearningFolder[] findCanBeDeletedLearningFoldersByUserOid()
		throws LmsServiceException,
			LmsSecurityException;

	/** 
	 * Add an enrollment to a Folder
	 * 
	 * @param folderOid
	 * @param learningObjectType
	 * @param enrollmentId
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public void addLearningObjectToFolder(String folderOid,int learningObjectType,String enrollmentId)
		throws LmsServiceException,
			LmsSecurityException;



	/**
	 * Remove an enrollment from a Folder
	 * 
	 * @param folderOid
	 * @param enrollmentId
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public void removeLearningObjectFromFolder(String folderOid, String enrollmentId)
		throws LmsServiceException,
			LmsSecurityException;
}
