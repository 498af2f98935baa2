/*
 * Exposes the learning folder operations as an RMI remote interface: each method repeats one of
 * LearningFolderServiceDelegate with the same parameters and results and adds RemoteException to
 * LmsServiceException and LmsSecurityException. Folders are created one at a time from a user oid
 * and a name, but deleted and updated in batches.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;

/**
 * Remote interface for the LearningFolderAPIService service.
 */
public interface LearningFolderAPI extends java.rmi.Remote {

    /**
     * Service name string for this API, held as a constant so every caller uses the same value.
     */
    public static final String SERVICE_NAME = "service/LearningFolderAPIService";

    public LearningFolder createLearningFolder(
			String userOid,
			String name)
        throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException;

    public void deleteLearningFolders(
			String[] folderOids)
        throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException;

    /**
     * Takes whole LearningFolder objects, where deleteLearningFolders takes only oids.
     */
    public void updateLearningFolders(
    					LearningFolder[] folders) 
        throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException;

    public LearningFolder getLearningFolderWithLearningObjects(
    						String userOid,
    						String folderOid)
        throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException;

    public LearningFolder[] getAllLearningFoldersWithLearningObjectsForUser(
    						String userOid)
        throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException;

	/**
	 * Unlike the other lookups, this one takes no parameters.
	 */
	public LearningFolder[] findCanBeDeletedLearningFoldersByUserOid()
		throws java.rmi.RemoteException,
			com.ibm.workplace.learning.lms.exception.LmsServiceException,
			com.ibm.workplace.learning.lms.exception.LmsSecurityException;

	/**
	 * Entries are keyed by enrollment ID; removeLearningObjectFromFolder needs only the folder oid
	 * and that ID, not the type given here.
	 */
	public void addLearningObjectToFolder(
						String folderOid,
						int learningObjectType,
						String enrollmentId)
        throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException;
            
    public void removeLearningObjectFromFolder(
						String folderOid,
						String enrollmentId)
        throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException;
}
