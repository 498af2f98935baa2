package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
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

/**
 * Interface for the Course Catalog Service delegate
 *
 */

public interface CourseCatalogServiceDelegate extends Delegate {

	/**
	* Get course details
	* 
	* @param sessionId An LMS session id
	* @param courseId The course id to fetch
		
	* @return the course details
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	CourseDetail getCourseDetails(String sessionId, String courseId) 	
		throws LmsServiceException, LmsSecurityException;

	/**
	* Get open scheduled offering(s) and booking details.  RegistrationRequirement,
	* AttendanceRequirement, and totalAttendees fields are set.
	*
	* @param sessionId An LMS session id
	* @param courseId The course id to fetch
	*
	* @return scheduled offering(s) with details above filled in.
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	Offering [] getOfferingsAndBookingDetails(String sessionId, String courseId)
		throws LmsServiceException, LmsSecurityException;

	/**
	* Get course details with open offering(s) (matches RequireCourseAndClasses search option).
	* Open scheduled offering(s) and booking details are also retrieved.  RegistrationRequirement,
	* AttendanceRequirement, and totalAttendees fields are set.
	* 
	* @param sessionId An LMS session id
	* @param courseId The course id to fetch
		
	* @return the course details and open scheduled offering(s).
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	CourseDetail getCourseDetailAndOfferings(String sessionId, String courseId)
		throws LmsServiceException, LmsSecurityException;

	/**
	* Get course details with chosen offering and booking details.  RegistrationRequirement,
	* AttendanceRequirement, and totalAttendees fields are set.
	* 
	* @param sessionId An LMS session id
	* @param courseId The course id to fetch
        * @param offeringId The offering id to fetch
		
	* @return the course details and chosen offering.
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	CourseDetail getCourseDetailAndOffering(String sessionId, String courseId, String offeringId)
		throws LmsServiceException, LmsSecurityException;

	/**
	 * Get certificate details
	 * 
	 * @param sessionId An LMS session id
	 * @param certificateId The certificate id to fetch
		
	 * @return the certificate details
	 * @exception LmsServiceException
	 * @exception LmsSecurityException
	 */
	CertificateDetail getCertificateDetails(String sessionId, String certificateId) 	
		throws LmsServiceException, LmsSecurityException;
		
	/**
	 * Get curriculum details
	 * 
	 * @param sessionId An LMS session id
	 * @param curriculumId The curriculum id to fetch
		
	 * @return the curriculum details
	 * @exception LmsServiceException
	 * @exception LmsSecurityException
	 */
	CurriculumDetail getCurriculumDetails(String sessionId, String curriculumId) 	
		throws LmsServiceException, LmsSecurityException;
		
	/**
	 * Delegate methods declare no RemoteException, so an implementation can run in-process. The
	 * token parameter is the LMS session id, named sessionId in the matching CourseCatalogAPI
	 * methods.
	 */
	Category[] getOfferingCatalogRootCategories(String token) throws LmsSecurityException, LmsServiceException;
        /**
         * categoryId selects the category whose subcategories are returned. Top-level categories
         * come from the root method above instead.
         */
        Category[] getOfferingCatalogSubCategories(String token, String categoryId)
                throws LmsSecurityException, LmsServiceException;
        /**
         * This returns a response wrapper rather than an array, unlike the two category methods.
         */
        CourseDetailsResponse getOfferingCatalogRootCourses(String token) throws LmsSecurityException, LmsServiceException;
        CourseDetailsResponse getOfferingCatalogSubCategoryCourses(String token, String categoryId)
                throws LmsSecurityException, LmsServiceException;
        /**
         * There is no course id, unlike getScheduledOfferings on the POJO service, which is scoped
         * to one course.
         */
        Offering [] getAllScheduledOfferings(String sessionId)
		throws LmsSecurityException, LmsServiceException;
	
	/**
	 * There is no user id parameter, so the answer depends on the session alone.
	 */
	boolean isCourseInstructor(String sessionId)
		throws LmsServiceException, LmsSecurityException;
				
	/**
	 * No session id is passed, so nothing about the calling user is available to the
	 * implementation.
	 */
	CustomField[] getCustomFields()
		throws LmsServiceException, LmsSecurityException;

	/**
	* Get all courses that the user is teaching
	* 
	* @param sessionId An LMS session id
	* @param userId The user id to return courses for
		
	* @return an array of courses
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	Course [] getCoursesImTeaching(String sessionId, String userId)
		throws LmsServiceException, LmsSecurityException;
		
	/**
	* Search masters
	* 
	* @param searchRequest The search specifiers
	* 
	* @return a list of catalog entries that meet the specified criteria.
	* @exception LmsServiceException
	* @exception LmsSecurityException
	*/
	SearchResponse searchMasters(SearchRequest searchRequest)
		throws LmsServiceException, LmsSecurityException;

	/**
	 * Search the Catalog.
	 * @param searchRequest The search specifiers
	 */
	SearchResponse searchCatalog(SearchRequest searchRequest)
		throws LmsServiceException, LmsSecurityException;
		
	/**
	 * Performs a full-text search on the offering catalog. The
	 * search-string, courses flag and offerings flag are passed as
	 * query parameters. Depending on the flags set, a list
	 * of courses, offerings and/or categories
	 * is returned. This is identical to the deprecated Catalog Service 
	 * <code>search.action</code> <strong>without</strong> a Category Id. The 
	 * category filter is not supported. The caller must possess DOWNLOAD rights
	 * at root category. <p>
	 * <p>
	 * NOTE: Session user is assigned an implicit role for search. 
	 *       Appropriate role is selected based on the identified instance 
	 *       of live class library. <p>
	 * 
	 * This is identical to Catalog Service search.action <strong>without</strong>
	 * a Category Id.
	 * @param token An LMS session id
	 * @param queryString The search-string to use
	 * @return a list of catalog entries that meet the specified criteria.
	 * @exception LmsSecurityException
	 * @exception LmsServiceException
	 */
	SearchCatalogEntry[] searchOfferingCatalog(String token, String queryString)
                throws LmsSecurityException, LmsServiceException;

	/**
	 * The shorter overloads leave out trailing flags, and the implementation decides which values
	 * stand in for them. Check it before switching a caller from one overload to another, or the
	 * result set may change.
	 */
	SearchCatalogEntry[] searchOfferingCatalog(String token, String queryString, boolean includeCourses)
                throws LmsSecurityException, LmsServiceException;

        /**
         * This form adds includeOfferings but still leaves includeCategories to the
         * implementation.
         */
        SearchCatalogEntry[] searchOfferingCatalog(String token, String queryString,
                boolean includeCourses, boolean includeOfferings)
                throws LmsSecurityException, LmsServiceException;

        /**
         * This is the full form, with every flag explicit. It is the only searchOfferingCatalog
         * variant that CourseCatalogAPI exposes remotely.
         */
        SearchCatalogEntry[] searchOfferingCatalog(String token, String queryString,
                boolean includeCourses, boolean includeOfferings, boolean includeCategories)
                throws LmsSecurityException, LmsServiceException;
}
