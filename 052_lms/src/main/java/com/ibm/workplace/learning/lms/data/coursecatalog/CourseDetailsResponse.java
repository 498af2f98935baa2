package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * This object is used to return details about a 
 * course within the catalog as well as details about 
 * certificate entries within the catalog.
 * 
 * 
 */
public class CourseDetailsResponse extends BaseLearningDataObject
{
	/**
	 * The array of courses within a catalog.
	 */
	private CourseDetail[] courseDetails;
	
	/**
	 * The array of certificates within a catalog.
	 */
	private CertificateDetail[] certificateDetails;

	/**
	 * The array of curriculum within a catalog.
	 */
	private CurriculumDetail[] curriculumDetails;
	
	/**
	 * Creates a new instance of this object with empty courses and
	 * empty certificates.
	 */
	public CourseDetailsResponse()
	{
		super();
		
		// All three arrays start empty rather than null, so callers can loop over them without
		// checks.
		certificateDetails = new CertificateDetail[0];
		courseDetails = new CourseDetail[0];
		curriculumDetails = new CurriculumDetail[0];
	}
	
	/**
	 * Gets the certificates in the catalog.  If no certificates exist
	 * an array of length 0 will be returned;
	 * @return CertificateDetail[] the certificates in the catalog.
	 */	
	public CertificateDetail[] getCertificateDetails()
	{
		// The empty result is assured only while no setter has passed null.
		return certificateDetails;
	}
	
	/**
	 * Sets the certificates in the catalog.
	 * @param p_certificateDetails the certificates in the catalog.
	 */
	public void setCertificateDetails(CertificateDetail[] p_certificateDetails)
	{
		// Null is accepted here, and getCertificateDetails then returns null. The array is stored
		// by reference.
		certificateDetails = p_certificateDetails;
	}	

	
	/**
	 * Gets the courses in the catalog.  If no courses exists
	 * an array of length 0 will be returned;
	 * @return CourseDetail[] the courses in the catalog.
	 */	
	public CourseDetail[] getCourseDetails()
	{
		return courseDetails;
	}
	
	/**
	 * Sets the courses in the catalog.
	 * @param p_courseDetails the courses in the catalog.
	 */
	public void setCourseDetails(CourseDetail[] p_courseDetails)
	{
		// Null is accepted here, and getCourseDetails then returns null. The array is stored by
		// reference.
		courseDetails = p_courseDetails;
	}
	
	/**
	 * Gets the curriculum in the catalog.  If no curriculum exists
	 * an array of length 0 will be returned;
	 * @return CurriculumDetail[] the curriculum in the catalog.
	 */	
	public CurriculumDetail[] getCurriculumDetails()
	{
		return curriculumDetails;
	}
	
	/**
	 * Sets the curriculum in the catalog.
	 * @param p_curriculumDetails the curriculum in the catalog.
	 */
	public void setCurriculumDetails(CurriculumDetail[] p_curriculumDetails)
	{
		// Null is accepted here, and getCurriculumDetails then returns null. The array is stored
		// by reference.
		curriculumDetails = p_curriculumDetails;
	}
}
