/*
 * Declares the resource operations over locations, rooms and instructors. It lists all locations
 * and the rooms at one location given by its oid, and searches instructors by first and last name.
 * It creates, updates and deletes each of the three kinds and fetches one instructor's details by
 * oid. Every method declared here may throw LmsServiceException, and the interface also takes on
 * whatever ResourceServiceDelegate declares.
 */
package com.ibm.workplace.learning.lms.service.pojo.resource;

import com.ibm.workplace.learning.lms.data.common.Instructor;
import com.ibm.workplace.learning.lms.data.resource.Location;
import com.ibm.workplace.learning.lms.data.resource.Room;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.ResourceServiceDelegate;

public interface ResourceService extends ResourceServiceDelegate
{

	public Location[] getLocations()  throws LmsServiceException;

	public Room[] getRoomsAtLocation(String locationOid)  throws LmsServiceException;

	public Instructor[] searchInstructorsByName(String firstName, String lastName)  throws LmsServiceException;

	public Location createLocation(Location loc)throws LmsServiceException;

	public void updateLocation(Location loc)throws LmsServiceException;

	public void deleteLocation(String locOid)throws LmsServiceException;

	public Room createRoom(Room room)throws LmsServiceException;

	public void updateRoom(Room room)throws LmsServiceException;

	public void deleteRoom(String oid)throws LmsServiceException;

	public Instructor createInstructor(Instructor inst)throws LmsServiceException;

	public void updateInstructor(Instructor inst)throws LmsServiceException;

	public Instructor getInstructorDetails(String oid)throws LmsServiceException;

	public void deleteInstructor(String oid)throws LmsServiceException;

}
