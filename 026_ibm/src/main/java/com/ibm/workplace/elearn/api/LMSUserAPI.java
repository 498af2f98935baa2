package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * Remote interface for user details and preferences. Each operation has two forms: one acts on the
 * logged-in user, and one takes a user id. Preferences are read and written as a whole user
 * profile element. Details for another user carry fewer fields than details for the logged-in
 * user.
 */
public interface LMSUserAPI 
    extends Remote 
{
    /**
     * Returns the details for the logged-in user. This information includes
     * oid, userId, firstName, lastName, userName, and email.
     * 
     * @return The details for the logged-in user.
     * @throws RemoteException
     */
    public Element getUserDetails()
    throws RemoteException;
    
    /**
     * Returns the details for the user with the given id. This information 
     * includes userId and email.
     * 
     * @param userId The id of the user to return the details for.
     * @return The details for the user with the given id.
     * @throws RemoteException
     */
    public Element getUserDetailsForUser( String userId )
    throws RemoteException;
   
    /**
     * Gets the UserPreferences object for the logged in user.
     * 
     * @return A user profile element containing any preferences for
     *         the logged in user.
     * @throws RemoteException
     */
    public Element getPreferences()
    throws RemoteException;
    
    /**
     * Gets the UserPreferences for the given user.
     * 
     * @param userId The ID of the user to get preferences for.
     * @return A user profile element containing any preferences
     *         for the given user.
     * @throws RemoteException
     */
    public Element getPreferencesForUser( String userId )
    throws RemoteException;

    /**
     * Returns true if the logged in user is anonymous.
     * 
     * @return True if the logged in user is anonymous, false otherwise.
     * @throws RemoteException
     */
    public boolean isAnonymous()
    throws RemoteException;
    
    /**
     * Sets the UserPreferences for the logged in user.
     * 
     * @param userProfileElement A user profile element containing the
     *        preferences to store.
     * @throws RemoteException
     */
    public void setPreferences( Element userProfileElement )
    throws RemoteException;
    
    /**
     * Sets the UserPreferences for the given user.
     * 
     * @param userId The ID of the user to set preferences for.
     * @param userProfileElement A user profile element containing the
     *        preferences to store.
     * @throws RemoteException
     */
    public void setPreferencesForUser( String userId, Element userProfileElement )
    throws RemoteException;
}
