package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * Remote interface for course masters. Masters, prerequisites and folders are exchanged as DOM
 * Elements keyed by string oids.
 */
public interface LMSMasterCatalogAPI 
    extends Remote 
{
    /**
     * Query parameters are passed as an Element, as for the catalog searchCourses methods.
     */
    public Element searchMasters( Element queryParams )
        throws RemoteException;
    
    /**
     * Returns the prerequisites of one master as an Element.
     */
    public Element getMasterPrerequisites( String masterId )
        throws RemoteException;
    
    /**
     * Takes the prerequisites as a whole Element for the given master; nothing is returned.
     */
    public void setMasterPrerequisites( String masterId, Element prerequisitesElement )
        throws RemoteException;
    
    /**
     * Takes the master oid as a plain string and returns nothing.
     */
    public void deleteMaster( String oid )
    	throws RemoteException;
    
    /**
     * Creates a new Course Master in a Course Master Folder.
     * 
     * @param courseMasterFolderId The ID of the folder where the course master
     * will be added.
     * @param folderName The name of the course master folder that will be
     * created to contain the event and activities created when adding this 
     * course master.
     * @param courseMaster The course master to create.
     * @return An element representing the course master folder that was added.
     */
    public Element createCourseMaster( String courseMasterFolderId, 
            String folderName, Element courseMaster )
        throws RemoteException;
    
    /**
     * Updates an existing Course Master. Note: If the the courseMaster element 
     * passed in contains a JoinLearningEvent object, it will be ignored
     * since existing masters can't be joined.
     * 
     * @param courseMaster The course master to update.
     */
    public void updateCourseMaster( Element courseMaster )
        throws RemoteException;
    
    /**
     * Returns the folder detail object associated with the input coursemaster
     * 
     * @param oid The id of the course master.
     */
    public Element getMasterFolder( String oid )
    throws RemoteException;
    
}
