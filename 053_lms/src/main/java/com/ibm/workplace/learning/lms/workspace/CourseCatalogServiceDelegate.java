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
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse;
import com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponse;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Catalog lookups, searches and index rebuilds offered through a Delegate. Every method declares
 * both LmsServiceException and LmsSecurityException, so callers must handle or rethrow both. Only
 * some lookups take a userOid. The detail and sub-category course lookups do, while the root-level
 * category and course lookups take only a hierarchyOid.
 */
public interface CourseCatalogServiceDelegate extends Delegate {

	/**
	 * Returns the details of a course. Like the certificate and curriculum lookups below, it takes
	 * the item's oid and the oid of the user the details are fetched for.
	 */
	public abstract CourseDetail getCourseDetails(java.lang.String oid, java.lang.String userOid) throws LmsServiceException, LmsSecurityException;

	/**
	 * Returns the details of a certificate.
	 */
	public abstract CertificateDetail getCertificateDetails(java.lang.String oid, java.lang.String userOid) throws LmsServiceException, LmsSecurityException;

	/**
	 * Returns the details of a curriculum.
	 */
	public abstract CurriculumDetail getCurriculumDetails(java.lang.String oid, java.lang.String userOid) throws LmsServiceException, LmsSecurityException;

	/**
	 * Method to get the root level category data of the Catalog.
	 * @param hierarchyOid
	 */
	public abstract Category[] getOfferingCatalogRootCategories(java.lang.String hierarchyOid)  throws LmsSecurityException, LmsServiceException;

	/**
	 * Method to get the next level category data below a category of the Catalog.
	 * 
	 * @param hierarchyOid
	 * @param parentCategoryOid
	 */
	public abstract Category[] getOfferingCatalogSubCategories(java.lang.String hierarchyOid, java.lang.String parentCategoryOid)  throws LmsSecurityException, LmsServiceException;

	/**
	 * Method to get the root level courses of the Catalog.
	 * @param hierarchyOid
	 */
	public abstract CourseDetailsResponse getOfferingCatalogRootCourses(java.lang.String hierarchyOid)  throws LmsSecurityException, LmsServiceException;

	/**
	 * Method to get the courses of a sub level category of the Catalog.
	 * 
	 * @param categoryOid
	 * @param userOid
	 */
	public abstract CourseDetailsResponse getOfferingCatalogSubCategoryCourses(java.lang.String categoryOid, java.lang.String userOid)  throws LmsSecurityException, LmsServiceException;
	/**
	 * Retrieves all scheduled offerings for a specific course.
	 * 
	 * @param courseOid
	 */
	public abstract Offering[] getAllScheduledOfferings(java.lang.String courseOid)  throws LmsSecurityException, LmsServiceException;
	
	/**
	 * WS method to search the Catalog.
	 * @param searchRequest
	 */
	public abstract SearchResponse searchCatalog(com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest searchRequest) throws LmsServiceException, LmsSecurityException;
	
	/**
	 * WS method returning, for each given offering oid, whether it passes the filter.
	 * @param offeringOids
	 */
	public abstract boolean[] filterOfferingOids(String [] offeringOids) throws LmsServiceException, LmsSecurityException;
	
	/**
	 * WS method to search for Catalog Masters.
	 * @param searchRequest
	 */
	public abstract SearchResponse searchMasters(com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest searchRequest) throws LmsServiceException, LmsSecurityException;

	/**
	 * Returns up to maxEvents seedlist events, starting at startIndex.
	 */
	public abstract SeedlistResponse getSeedlistEvents(int startIndex, int maxEvents) throws LmsServiceException, LmsSecurityException;
	
	
	/**
	 * Rebuilds the catalog search index. It takes no arguments and returns nothing, so a caller
	 * learns of failure only through LmsServiceException or LmsSecurityException.
	 */
	public abstract void rebuildCatalogSearchIndex() throws LmsServiceException, LmsSecurityException;
	/**
	 * Rebuilds the seedlist index, a separate operation from rebuilding the catalog search index
	 * above. Neither method is declared to trigger the other, so a caller that needs both indexes
	 * rebuilt calls both.
	 */
	public abstract void rebuildSeedlistIndex() throws LmsServiceException, LmsSecurityException;

	/**
	 * WS method to check whether or not a user is an instructor
	 * @param userOid
	 */
	public abstract boolean isCourseInstructor(java.lang.String userOid) throws LmsServiceException, LmsSecurityException;

	
	/**
	 * WS method to return the custom fields.
	 */
	public abstract CustomField [] getCustomFields() throws LmsServiceException, LmsSecurityException;
	
	/**
	 * WS method to return all of the courses which the specific user is teaching.
	 * @param userOid
	 * @param filter
	 */
	public abstract Course [] getCoursesImTeaching(String userOid, String filter) throws LmsServiceException, LmsSecurityException;
	
	/**
	 * Searches the Catalog with the given criteria, restricted to courses
	 * with which instructorUserOid is associated as an instructor.
	 * 
	 * @param searchRequest
	 * @param instructorUserOid
	 */
	public abstract SearchResponse searchCatalogByInstructor(SearchRequest searchRequest, String instructorUserOid) throws LmsServiceException, LmsSecurityException;

}
