package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * Remote interface for locations, rooms and instructors. Creates return the stored element,
 * updates return nothing, and deletes take only an oid. Rooms are listed per location, so a
 * location oid is needed to find them.
 */
public interface LMSResourceAPI 
    extends Remote 
{
    /**
     * Returns the locations defined.
     * 
     * @return The locations defined.
     * @throws RemoteException
     */
    public Element getLocations()
    throws RemoteException;

    /**
     * Creates the given location.
     * 
     * @param locationElement The location to create.
     * @return The location created.
     * @throws RemoteException
     */
    public Element createLocation( Element locationElement )
    throws RemoteException;

    /**
     * Updates the given location.
     * 
     * @param locationElement The location to update.
     * @throws RemoteException
     */
    public void updateLocation( Element locationElement )
    throws RemoteException;

    /**
     * Deletes the given location.
     * 
     * @param locationOid The oid of the location to delete.
     * @throws RemoteException
     */
    public void deleteLocation( String locationOid )
    throws RemoteException;

    /**
     * Creates the given room.
     * 
     * @param roomElement The room to create.
     * @return The room created.
     * @throws RemoteException
     */
    public Element createRoom( Element roomElement )
    throws RemoteException;

    /**
     * Updates the given room.
     * 
     * @param roomElement The room to update.
     * @throws RemoteException
     */
    public void updateRoom( Element roomElement )
    throws RemoteException;

    /**
     * Deletes the given room.
     * 
     * @param oid The oid of the room to delete.
     * @throws RemoteException
     */
    public void deleteRoom( String oid )
    throws RemoteException;

    /**
     * Returns all rooms at the given location.
     * 
     * @param locationOid The oid of the location to get the rooms for.
     * @return All rooms at the given location.
     * @throws RemoteException
     */
    public Element getRoomsAtLocation( String locationOid )
    throws RemoteException;
    
    /**
     * Creates the given instructor.
     * 
     * @param instructorElement The instructor details to create.
     * @return The instructor details created.
     * @throws RemoteException
     */
    public Element createInstructor( Element instructorElement )
    throws RemoteException;

    /**
     * Updates the given instructor.
     * 
     * @param instructorElement The instructor details to update.
     * @throws RemoteException
     */
    public void updateInstructor( Element instructorElement )
    throws RemoteException;

    /**
     * Returns the instructor details for the given id.
     * 
     * @param oid The instructor id to get the details for.
     * @return The instructor details for the given id.
     * @throws RemoteException
     */
    public Element getInstructorDetails( String oid )
    throws RemoteException;

    /**
     * Deletes the given instructor.
     * 
     * @param oid The id of the instructor to delete.
     * @throws RemoteException
     */
    public void deleteInstructor( String oid )
    throws RemoteException;
    
    /**
     * Searches instructors by first and last name and returns the matches as one Element. Both
     * names are passed as separate strings.
     */
    public Element searchInstructorsByName( String firstName, String lastName )
    throws RemoteException;

}
