package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.coursecatalog.Category;
import com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse;
import com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CustomField;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse;
import com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponse;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Provides remote access to the course catalog.
 */
public interface CourseCatalogAPI
	extends Remote
{
	/**
	 * The name of the service, used when looking up the web service by
	 * name.
	 */
	public static final String SERVICE_NAME = "service/CourseCatalogAPIService";
	
	/**
	 * Retrieves the details for the course specified by the OID.
	 * @param userName the username of the principal performing the operation.
	 * @param courseOid the oid used to dereference the course information
	 * @return the details for the course.
	 * @throws LmsSecurityException if the current user does not have
	 * permissions
	 * @throws LmsServiceException if an error occurs retrieving the
	 * information.
	 */
	public CourseDetail getCourseDetails(String userName, String courseOid)
		throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Retrieves the details for the certificate specified by the OID.
	 * @param userName the username of the principal performing the operation.
	 * @param certificateOid the oid used to dereference the certificate information
	 * @return the details for the certificate.
	 * @throws LmsSecurityException if the current user does not have
	 * permissions
	 * @throws LmsServiceException if an error occurs retrieving the
	 * information.
	 */
	public CertificateDetail getCertificateDetails(String userName, String certificateOid) throws LmsServiceException,
			LmsSecurityException, RemoteException;
	
	/**
	 * Retrieves the details for the curriculum specified by the OID.
	 * @param userName the username of the principal performing the operation.
	 * @param curriculumOid the oid used to dereference the curriculum information
	 * @return the details for the curriculum.
	 * @throws LmsSecurityException if the current user does not have
	 * permissions
	 * @throws LmsServiceException if an error occurs retrieving the
	 * information.
	 */
	public CurriculumDetail getCurriculumDetails(String userName, String curriculumOid)
		throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Returns the list of root categories.
	 * @param userName the username of the principal performing the operation.
	 * @return the root categories.
	 * @throws LmsServiceException if an error occurs getting the list.
	 */
	public Category[] getOfferingCatalogRootCategories(String userName)
		throws LmsSecurityException, LmsServiceException, RemoteException;
	
	/**
	 * Returns the list of subcategories for the given category.
	 * @param userName the username of the principal performing the operation.
	 * @param categoryOid the oid for the category to use to find the
	 * subcategories
	 * @return the subcategories for the category
	 * @throws LmsServiceException if an error occurs getting the list
	 */
	public Category[] getOfferingCatalogSubCategories(String userName, String categoryOid)
		throws LmsSecurityException, LmsServiceException, RemoteException;
	
	/**
	 * Returns the list of root courses.
	 * @param userName the username of the principal performing the operation.
	 * @return the root courses.
	 * @throws LmsServiceException if an error occurs getting the list
	 */
	public CourseDetailsResponse getOfferingCatalogRootCourses(String userName)
		throws LmsSecurityException, LmsServiceException, RemoteException;
	
	/**
	 * Returns the list of courses in the specified category.
	 * @param userName the username of the principal performing the operation.
	 * @param categoryOid the oid used to find the courses in the given category
	 * @return the courses in the given category.
	 * @throws LmsServiceException if an error occurs getting the list
	 */
	public CourseDetailsResponse getOfferingCatalogSubCategoryCourses(String userName, String categoryOid)
		throws LmsSecurityException, LmsServiceException, RemoteException;
		
	/**
	 * Returns the array of all scheduled offerings the
	 * calling user is authorized to see.
	 * @param userName username of the calling principal
	 * @return array of visible offerings
	 * @throws LmsSecurityException if the user is denied access to the
	 * requested operation
	 * @throws LmsServiceException if an error occurs retrieving
	 * the list
	 */
	public Offering[] getAllScheduledOfferings(String userName)
		throws LmsSecurityException, LmsServiceException, RemoteException;
	
	/**
	 * Search the catalog with the search constraints passed.
	 * @param searchRequest a class (serializable bean) that describes the
	 * search parameters
	 * @throws LmsServiceException if an error occurs during the
	 * searching
	 */
	public SearchResponse searchCatalog(SearchRequest searchRequest) 
    throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Returns a boolean array with one flag for each of the given
	 * offering OIDs.
	 * @param offeringOids offering OIDs to filter
	 * @return an array of flags for the given offerings
	 * @throws LmsServiceException if an error occurs during the
	 * filtering
	 */
	public boolean[] filterOfferingOids(String[] offeringOids)
  throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Perform a search on course masters with the given search criteria.
	 * @param searchRequest parameters to constrain search
	 * @return result of search
	 * @throws LmsServiceException if the search fails
	 */
	public SearchResponse searchMasters(SearchRequest searchRequest)
  throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Perform a seedlist paging query and return the results in a data
	 * structure.
	 * @param pageStartIndex start index for the page boundary
	 * @param pageSize number of rows to retrieve on this page
	 * @return data structure with results
	 * @throws LmsServiceException if the search operation fails
	 */
	public SeedlistResponse getSeedlistEvents(int pageStartIndex, int pageSize)
  throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Rebuilds the catalog search index from the existing data.
	 * @throws LmsServiceException if an error occurs during the rebuild process
	 * @throws LmsSecurityException if the user is not authorized to
	 * perform this operation
	 */
	public void rebuildCatalogSearchIndex()
  throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Rebuilds the seedlist index from the existing data.
	 * @throws LmsServiceException if an error occurs during the rebuild process
	 */
	public void rebuildSeedlistIndex()
  throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Indicates if the given user is a course instructor.
	 * @param userName the username of the principal performing the operation.
	 * @return true if the user is an instructor bound to a course
	 */
	public boolean isCourseInstructor(String userName)
  throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Returns an array of custom fields defined.
	 * @return the custom fields
	 */
	public CustomField[] getCustomFields()
  throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Returns an array of the courses that a particular instructor is
	 * bound with.
	 * @param callerUserName the username of the principal performing the operation.
	 * @param attendeeOid the oid used to find the courses the instructor is bound to
	 * @return the array of the courses that an instructor is bound to
	 */
	public Course[] getCoursesImTeaching(String callerUserName, String attendeeOid)
  throws LmsServiceException, LmsSecurityException, RemoteException;
	
	/**
	 * Perform a catalog search restricted to an instructor.
	 * @param searchRequest parameters to constrain search
	 * @param instructorOid the oid used to find the instructor 
	 * @return result of search
	 * @throws LmsServiceException if the search fails
	 */
	public SearchResponse searchCatalogByInstructor(SearchRequest searchRequest, String instructorOid)
  throws LmsServiceException, LmsSecurityException, RemoteException;
}
