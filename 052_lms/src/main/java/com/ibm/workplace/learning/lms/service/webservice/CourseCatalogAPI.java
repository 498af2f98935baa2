package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.coursecatalog.Category;
import com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse;
import com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CustomField;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchCatalogEntry;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Service API for course catalog viewing.
 */

public interface CourseCatalogAPI extends Remote {

	/**
	 * An interface field, so it is implicitly public, static and final; every implementation and
	 * caller shares this one name string.
	 */
	public static final String SERVICE_NAME = 
		"service/CourseCatalogAPIService";

	/**
	 * Every method declares RemoteException because this interface extends Remote. Dropping it
	 * from any method would stop the interface from being exported over RMI.
	 */
	CourseDetail getCourseDetails(String sessionId, String courseId)
		throws LmsServiceException, LmsSecurityException, RemoteException;

        /**
         * This has the same contract as the delegate method of the same name, with RemoteException
         * added.
         */
        Offering[] getOfferingsAndBookingDetails(String sessionId, String courseId)
                throws LmsServiceException, LmsSecurityException, RemoteException;

        /**
         * Per the delegate contract, only open offerings come back, with their booking details
         * filled in.
         */
        CourseDetail getCourseDetailAndOfferings(String sessionId, String courseId)
		throws LmsServiceException, LmsSecurityException, RemoteException;

        /**
         * offeringId selects the one offering returned inside the course detail, rather than all
         * open ones.
         */
        CourseDetail getCourseDetailAndOffering(String sessionId, String courseId, String offeringId)
		throws LmsServiceException, LmsSecurityException, RemoteException;

	CertificateDetail getCertificateDetails(String sessionId, String certificateId)
		throws LmsServiceException, LmsSecurityException, RemoteException;

	CurriculumDetail getCurriculumDetails(String sessionId, String curriculumId)
		throws LmsServiceException, LmsSecurityException, RemoteException;

        /**
         * The exceptions are listed in a different order from the methods above. Order in a throws
         * clause has no effect.
         */
        Category[] getOfferingCatalogRootCategories(String sessionId)
                throws LmsSecurityException, LmsServiceException, RemoteException;

        Category[] getOfferingCatalogSubCategories(String sessionId, String categoryId)
                throws LmsSecurityException, LmsServiceException, RemoteException;

        /**
         * Courses come back wrapped in a response object, not as a bare array like the category
         * methods.
         */
        CourseDetailsResponse getOfferingCatalogRootCourses(String sessionId)
                throws LmsSecurityException, LmsServiceException, RemoteException;

        CourseDetailsResponse getOfferingCatalogSubCategoryCourses(String sessionId, String categoryId)
                throws LmsSecurityException, LmsServiceException, RemoteException;
	
	Offering [] getAllScheduledOfferings(String sessionId)
		throws LmsSecurityException, LmsServiceException, RemoteException;

	boolean isCourseInstructor(String sessionId)
		throws LmsServiceException, LmsSecurityException, RemoteException;		

	/**
	 * Unlike every other method here, this takes no session id, so no caller identity reaches it.
	 */
	CustomField[] getCustomFields()
		throws LmsServiceException, LmsSecurityException, RemoteException;
		
	/**
	* Get all courses that the user is teaching
	* 
	* @param sessionId An LMS session id
	* @param userId The user id to return courses for
		
	* @return an array of courses
	* @exception LmsServiceException
	* @exception LmsSecurityException
	* @exception RemoteException
	*/
	Course [] getCoursesImTeaching(String sessionId, String userId)
		throws LmsServiceException, LmsSecurityException, RemoteException;
		
	/**
	* Search masters
	* 
	* @param searchRequest The search specifiers
	* 
	* @return a list of catalog entries that meet the specified criteria.
	* @exception LmsServiceException
	* @exception LmsSecurityException
	* @exception RemoteException
	*/
	SearchResponse searchMasters(SearchRequest searchRequest)
		throws LmsServiceException, LmsSecurityException, RemoteException;
		
	/**
	* Performs a full-text search on the offering catalog. The
	* search-string, courses flag and offerings flag are passed as
	* query parameters. Depending on the flags set, a list
	* of courses, offerings and/or categories
	* is returned. This is identical to the deprecated Catalog Service
	* search.action <strong>without</strong> a Category Id. The category
	* filter is not supported. The caller must possess DOWNLOAD rights
	* at root category. <p>
	* <p>
	* NOTE: Session user is assigned an implicit role for search. 
	*       Appropriate role is selected based on the identified instance 
	*       of live class library. <p>
	* 
	* @param sessionId An LMS session id
	* @param searchString The search-string to use
	* @param includeCourses A flag to include courses in the search set
	* @return a list of catalog entries that meet the specified criteria.
	* @exception LmsServiceException
	* @exception LmsSecurityException
	* @exception RemoteException
	*/
	SearchCatalogEntry [] searchOfferingCatalog(String sessionId, String searchString,
                boolean includeCourses, boolean includeOfferings, boolean includeCategories)
                        throws RemoteException, LmsSecurityException, LmsServiceException;
}
