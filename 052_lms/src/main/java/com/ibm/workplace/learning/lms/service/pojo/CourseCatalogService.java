package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.coursecatalog.BookingRequirement;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.data.coursecatalog.PhysicalCourse;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;

/**
 * POJO service to perform operations related to course catalog, scheduled offerings and booking requirements.
 */
public interface CourseCatalogService extends CourseCatalogServiceDelegate  {

	/**
	* Creates a new physical course. The learning object itself is not created.
	* 
	* @param courseId The course's identifier. When null, the system will generate a new id.
	* @param course The course values.
	* @param locale The off-line user's locale; can be null
	* @return the created physical course with the id set
	* @throws LmsServiceException
	* @throws LmsSecurityException
	*/
	PhysicalCourse createPhysicalCourse(String courseId, PhysicalCourse course, java.util.Locale locale)
		throws LmsServiceException, LmsSecurityException;

	
	/**
	* Updates a physical course 
	* 
	* @param course The course properties to update
	* @param locale The off-line user's locale; can be null
	* @throws LmsSecurityException if the user does not have security to update the course
	* @throws LmsServiceException
	*/
	void updatePhysicalCourse(PhysicalCourse course, java.util.Locale locale)
		throws LmsServiceException, LmsSecurityException;

	
	/**
	* Delete a course
	* 
	* @param courseId The course to delete. 
	* @throws LmsServiceException
	* @throws LmsSecurityException
	*/
	void deleteCourse(String courseId)
		throws LmsServiceException, LmsSecurityException;

	// Offering level methods	
	/**
	* Get all scheduled offerings for a given course. The caller requires VIEW_CONTENT on
	* the course in order to call this service.
	*
	* @param courseId The course id.
	*
	* @return an array of offerings
	*
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	Offering[] getScheduledOfferings(String courseId)
		throws LmsServiceException, LmsSecurityException;

	/**
	* Get an offering. The caller requires VIEW_CONTENT on the course in order to call this
	* service.
	*
	* @param offeringId The offering id.
	*
	* @return the offering
	*
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	Offering getScheduledOfferingDetails(String offeringId)
		throws LmsServiceException, LmsSecurityException;

	/**
	* Creates a new Offering. The following fields must be set:
	* <ul>
	*   <li>The offering vtype
	*   <li>The course id
	*   <li>Tracking type
	*   <li>Effective Start
	* </ul>
	* <p>
	* For public, online classes, only the creationDate and autoRegistrationFlag
	* values are used.
	* <p>Note: if enrollmentRollupStatus is passed, it will be ignored here. Update the course to set it.
	*
	* @param offering The offering info
	* @param locale The off-line user's locale; can be null
	* @return the created offering
	* @throws LmsSecurityException if the user does not have create offering rights
	* @throws LmsServiceException
	*/	
	Offering createSchedulableOffering(Offering offering, java.util.Locale locale)
		throws LmsServiceException, LmsSecurityException;
	
	/**
	* Update schedulable offering, including virtual public course and public class.
	* All fields must be set, except for creator and creation info.
	*
	* @param offering The offer for classes
	* @param locale The off-line user's locale; can be null
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	void updateSchedulableOffering(Offering offering, java.util.Locale locale)
		throws LmsServiceException, LmsSecurityException;
		
	/**
	* Delete offering.  The caller requires DELETE_CONTENT on the course in order to call this
	* service.
	*
	* @param offeringId The offering id.
	*
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	void deleteSchedulableOffering(String offeringId)
		throws LmsServiceException, LmsSecurityException;

		
	/**
	* Get the booking requirements for an offering.  The caller required VIEW_CONTENT on the offering
	* in order to make this call.
	*
	* @param offeringId The offering id.
	*
	* @return an array of booking requirements
	*
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	BookingRequirement[] getBookingRequirements(String offeringId)
		throws LmsServiceException, LmsSecurityException;
	
	/**
	* Creates a booking requirement.
	*
	* @param requirement.  The description of the requirement. offeringId must be set.
	* When requirementItems is null, the actual items can be added
	* with the booking requirement object itself (not saved in database). Otherwise, 
	* the ids are used to lookup in the database. 
	*					
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*           if the user does not have create rights
	*/
	BookingRequirement createBookingRequirement(BookingRequirement requirement)  
		throws LmsServiceException, LmsSecurityException;

	/**
	* Update booking requirements.  The caller requires MODIFY_CONTENT on the course in order to call this
	* service.
	*
	* @param requirement The requirement to update. The booking requirements array is ignored. The difference
	* between the set of required items and the stored list is calculated and used to update the items.
	*
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	void updateBookingRequirements(BookingRequirement requirement)
		throws LmsServiceException, LmsSecurityException;

	
	/**
	* Deletes the booking requirements for the offering. 
	*
	* @param offeringId
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	void deleteBookingRequirements(String offeringId)
		throws LmsServiceException, LmsSecurityException;

	/**
	 * Get courses that include the folder 
	 * 
	 * @param folderId The folder to get courses for
	 * @return a list of courses with data needed by library management
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	Course[] getOfferingFolderCourseEntries(String folderId)
		throws LmsServiceException, LmsSecurityException;
}
