package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * The interface used for adding/retrieving/removing rostered
 * participants from a course/course element.
 */
public interface LMSRosterAPI 
    extends Remote 
{
    /**
     * Rosters the specified users in the current course or course element.
     * 
     * @param userIds The IDs of users to roster.
     * @throws RemoteException If adding the roster fails.
     */
    public void rosterUsers( String[] userIds )
        throws RemoteException;
     
    /**
     * Unrosters the specified users from the current course or course element.
     * 
     * @param userIds The IDs of users to unroster.
     * @throws RemoteException If removing the roster fails.
     */
    public void unrosterUsers( String[] userIds )
        throws RemoteException;
    
    /**
     * Rosters the users belonging to the specified group in the
     * current course or course element.
     * 
     * @param groupId The ID of the group to roster in its entirety.
     * @throws RemoteException If adding the roster fails.
     */
    public void rosterGroup( String groupId )
        throws RemoteException;
    
    /**
     * Unrosters the users belonging to the specified group from the
     * current course or course element. Note that unrostering a group 
     * of users who have self-registered on any of the OrganizationUnits
     * belonging to the group <strong>will not</strong> cause them to be
     * unenrolled (they would be re-rostered next time they log in). Note also
     * that unrostering a group of users <strong>will not</strong> cause
     * members of other groups to be unrostered.
     * 
     * @param groupId The ID of the group to unroster in its entirety.
     * @throws RemoteException If removing the roster fails.
     */
    public void unrosterGroup( String groupId )
        throws RemoteException;
    
    /**
     * Rosters <b>all</b> the users matching the specified criteria that are
     * not rostered to the current course or course element yet. For example,
     * "rosterUsersByMatchingCriteria('department', 'sales')" will cause ALL
     * the users with a 'department' attribute value "sales" that are not 
     * rostered to the current course element yet, to be rostered.<br>
     * <br>
     * NOTE 1: Excluded users can be defined using the administration console.<br>
     * NOTE 2: This operation is <b>scheduled</b> as a background task and will
     * take place asynchronously at some time in the future. It is not a
     * synchronous request.
     * 
     * @param attributeName The attribute name.
     * @param attributeValue The attribute value.
     * @return The scheduled task ID.
     * @throws RemoteException If adding the roster fails.
     */
    public Element rosterUsersByMatchingCriteria( String attributeName,
            String attributeValue ) 
        throws RemoteException;
    
    /**
     * Returns whether the specified user is rostered in the current
     * course/courseElement.
     * 
     * @param userId The ID of the user to check.
     * @return True if the user is rostered, false otherwise.
     * @throws RemoteException If the check fails.
     */
    public boolean isRosteredUser( String userId )
        throws RemoteException;    
}
