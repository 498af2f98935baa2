package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * Remote interface for profiles and profile categories. Every profile is created inside a
 * category, so the category oid must exist before createProfile. Assignment methods work in
 * batches on string arrays of ids. Lookups for one user take the user oid, while the assignment
 * methods take the user id.
 */
public interface LMSProfileAPI 
    extends Remote 
{
    /**
     * Creates a new profile category
     * 
     * @param profileCategoryElement The profile category to create.
     * @return The created profile category.
     */
    public Element createProfileCategory( Element profileCategoryElement ) 
        throws RemoteException;

    /**
     * Updates a profile category
     * 
     * @param profileCategoryElement The profile category to update.
     */
    public void updateProfileCategory( Element profileCategoryElement ) 
        throws RemoteException;

    /**
     * Deletes a profile category
     * 
     * @param profileCategoryOid The oid of the profile category to delete.
     */
    public void deleteProfileCategory( String profileCategoryOid ) 
        throws RemoteException;

    /**
     * Returns all profile categories.
     * 
     * @return All profile categories.
     */
    public Element getProfileCategories() 
        throws RemoteException;

    /**
     * Creates a new profile in a given profile category.
     * 
     * @param profileCategoryOid The profile category to create the profile in.
     * @param profileElement The profile to create.
     * @return The profile created.
     */
    public Element createProfile( String profileCategoryOid, 
            Element profileElement )
        throws RemoteException;

    /**
     * Updates the given profile.
     * 
     * @param profileElement The profile to update.
     */
    public void updateProfile( Element profileElement )
        throws RemoteException;

    /**
     * Deletes a profile.
     * 
     * @param profileOid The oid of the profile to delete.
     */
    public void deleteProfile( String profileOid )
        throws RemoteException;

    /**
     * Returns the profiles in a profile category.
     * 
     * @param profileCategoryOid The profile category to get the profiles from.
     * @return The profiles in the given profile category.
     */
    public Element getProfilesInCategory( String profileCategoryOid ) 
        throws RemoteException;

    /**
     * Returns the profiles in a profile category which are assigned to the 
     * given user.
     * 
     * @param profileCategoryOid The profile category to get the profiles from.
     * @param userOid The oid of the user.
     * @return The profiles in the given profile category which are assigned to 
     *         the given user.
     */
    public Element getProfilesInCategoryForUser( String profileCategoryOid,
            String userOid ) 
        throws RemoteException;
    
    /**
     * Assigns multiple profiles to the given user in a batch.
     * 
     * @param userId The id of the user to assign profiles to.
     * @param profileIds The ids of the profiles to assign.
     */
    public void assignProfilesForUser( String userId, String[] profileIds )
        throws RemoteException;
    
    /**
     * Unassigns multiple profiles for the given user in a batch.
     * 
     * @param userId The id of the user to unassign profiles for.
     * @param profileIds The ids of the profiles to unassign.
     */
    public void unassignProfilesForUser( String userId, String[] profileIds )
        throws RemoteException;
    
    /**
     * Assigns multiple profile categories to the given user. The user
     * will be able to sign up to profiles of the newly assigned profile
     * category.
     * 
     * @param userId The id of the user that will be assigned profile categories.
     * @param categoryIds The ids of the profile categories to assign.
     * @throws RemoteException
     */
    public void assignProfileCategoriesToUser( String userId, 
            String[] categoryIds ) 
        throws RemoteException;
}
