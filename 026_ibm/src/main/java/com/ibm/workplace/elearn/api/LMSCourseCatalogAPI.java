package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * Remote course catalog administration. Courses, offerings, folders and booking requirements are
 * all passed as DOM Elements. Reads and deletes take a string oid. Creates and updates take a
 * whole element, and an update needs the element's oid filled in to find the existing object.
 */
public interface LMSCourseCatalogAPI 
    extends Remote 
{
    /**
     * Searches the Course Catalog for Courses that match the given criteria.
     * 
     * @param queryParams A document that conforms to the SearchParameters.xsd
     *        structure.
     * @return A list of matching courses.
     */
    public Element searchCourses( Element queryParams )
        throws RemoteException; 
    /**
     * Creates a new Physical Course in a Course Folder
     * @param courseFolderId - The id of the Parent Folder
     * @param course - The course to create.
     * @return Returns the new course
     */
    public Element createPhysicalCourse( String courseFolderId,
            Element course )
        throws RemoteException;
    /**
     * Update an existing course. 
     * @param course - Course to update. This must have populated the Id (oid) element 
     * @throws RemoteException
     */
    public void updatePhysicalCourse( Element course )
    throws RemoteException;
    /**
     * Returns the details for a Physical Course
     * @param courseId - ID (Oid) of the Course
     * @return The course details
     */
    public Element getCourseDetails( String courseId )
        throws RemoteException;
    
    /**
     * Takes the course oid as a plain string, like the other delete methods here. Nothing is
     * returned, and the only checked failure a caller sees is RemoteException.
     */
    public void deleteCourse( String deletedOid )
    	throws RemoteException;
    /**
     * Returns the details of the Scheduled Offerings for a course.
     * @param courseId
     */
    public Element getScheduledOfferings( String courseId )
        throws RemoteException;
    /**
     * Returns the details for a scheduleOffering
     * @param offeringId
     */
    public Element getScheduledOfferingDetails( String offeringId )
        throws RemoteException;
    /**
     * Creates a Course Offering. The Course Offering Template is found
     * by looking up the selected course.
     * @param physicalCourse
     * @return - The process object with the offeringId. The others objects
     * are empty
     */
    public Element createCourseOffering( Element physicalCourse )
        throws RemoteException;
    /**
     * Create a Scheduled Offering
     * @param scheduledOfferingElement
     * @return - The CreationResult element
     */
    public Element createScheduledOffering( Element scheduledOfferingElement )
        throws RemoteException;
    /**
     * Update an existing Scheduled Offering
     * @param scheduledOfferingElement
     */
    public void updateScheduledOffering( Element scheduledOfferingElement )
        throws RemoteException;
    /**
     * Delete an Existing Scheduled Offering
     * @param offeringId
     */
    public void deleteScheduledOffering( String offeringId )
        throws RemoteException;
    /**
     * Gets the details for an existing requirement object
     * @param oid
     */
    public Element getBookingRequirements( String oid ) 
        throws RemoteException;
   /**
    * Creates a new Requirements object
    * @param requirementsElement
    * @return the created requirements
    */
	public Element createBookingRequirements( Element requirementsElement ) 
        throws RemoteException;
	/**
	 * Updates an existing requirements object
	 * @param requirementsElement
	 */
	public void updateBookingRequirements( Element requirementsElement )
        throws RemoteException;
	/**
	 * Deletes an existing requirements object
	 * @param oid
	 */
	public void deleteBookingRequirements( String oid )
        throws RemoteException;
	/**
     * Gets the folder for an offering
     * @param offeringId - ID (Oid) of the Offering
     * @return - The Folder
     */
    public Element getOfferingFolder( String offeringId )
        throws RemoteException;
}
