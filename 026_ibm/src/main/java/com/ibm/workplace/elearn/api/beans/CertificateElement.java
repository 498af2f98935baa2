package com.ibm.workplace.elearn.api.beans;

import java.util.List;

/**
 * This class represents a certificate element. A certificate element holds basic information about a certificate,
 * as well as its courses and group requirements.
 * 
 * 
 */
public class CertificateElement extends BaseElement {
	private static final long serialVersionUID = 1L;

	/** <code>Certificate</code>*/
	public static final String ELEMENT_CERTIFICATE = "Certificate";

	private static final String CERTIFICATE_ID = "Id";

	private static final String CERTIFICATE_DETAILSURL = "DetailsURL";

	private static final String CERTIFICATE_CODE = "Code";

	private static final String CERTIFICATE_TITLE = "Title";

	/**
	 * The query string ends in oid=, so a certificate id can be appended directly. The value
	 * matches CertificateMasterElement.CERTIFICATEMASTER_NAV.
	 */
	public static final String CERTIFICATE_NAV = "/certificateDetails.do?oid=";

	/**
	 * Sets up structure of the class.
	 */
	public CertificateElement() {
		// Id is an attribute, while the other fields are child elements. init must run last
		// because it fills the Courses and GroupRequirements slots declared just above.
		changeLocalName(ELEMENT_CERTIFICATE);
		addAttribute(CERTIFICATE_ID, String.class);
		addElement(CERTIFICATE_DETAILSURL, String.class);
		addElement(CERTIFICATE_CODE, String.class);
		addElement(CERTIFICATE_TITLE, String.class);
		addElement("Courses", CoursesElement.class);
		addElement("GroupRequirements", GroupRequirementsElement.class);
		init();
	}

	/**
	 * A new certificate always starts with an empty CoursesElement and GroupRequirementsElement at
	 * index 0.
	 */
	private void init() {
		basicSet("Courses", 0, new CoursesElement());
		basicSet("GroupRequirements", 0, new GroupRequirementsElement());
	}

	/**
	 * Get certificate id
	 * 
	 * @return certificate id
	 */
	public String getId() {
		return (String) basicGet(CERTIFICATE_ID, 0);
	}

	/**
	 * Set certificate id
	 * 
	 * @param id
	 *            certificate id
	 */
	public void setId(String id) {
		basicSet(CERTIFICATE_ID, 0, id);
	}

	/**
	 * Get certificate details url
	 * 
	 * @return certificate details url
	 */
	public String getDetailsURL() {
		return (String) basicGet(CERTIFICATE_DETAILSURL, 0);
	}

	/**
	 * Set certificate details url
	 * 
	 * @param detailsURL
	 *            certificate details url
	 */
	public void setDetailsURL(String detailsURL) {
		basicSet(CERTIFICATE_DETAILSURL, 0, detailsURL);
	}

	/**
	 * Get certificate code
	 * 
	 * @return certificate code
	 */
	public String getCode() {
		return (String) basicGet(CERTIFICATE_CODE, 0);
	}

	/**
	 * Set certificate code
	 * 
	 * @param code
	 *            certificate code
	 */
	public void setCode(String code) {
		basicSet(CERTIFICATE_CODE, 0, code);
	}

	/**
	 * Get certificate title
	 * 
	 * @return certificate title
	 */
	public String getTitle() {
		return (String) basicGet(CERTIFICATE_TITLE, 0);
	}

	/**
	 * Set certificate title
	 * 
	 * @param title
	 *            certificate title
	 */
	public void setTitle(String title) {
		basicSet(CERTIFICATE_TITLE, 0, title);
	}

	/**
	 * Add a course element to certificate element
	 * 
	 * @param course
	 *            course element
	 */
	public void addCourse(CourseElement course) {
		// This fetches the whole Courses list, appends one course, and writes the list back.
		List list = basicGet("Courses");
		list.add(course);
		basicSet("Courses", list);
	}

	/**
	 * Add a list of courses to certificate element
	 * 
	 * @param courses
	 *            courses element
	 */
	public void addCourses(CoursesElement courses) {
		// This replaces whatever sits at index 0, including the empty CoursesElement from init.
		basicSet("Courses", 0, courses);
	}

	/**
	 * Add a group requirement into certificate element
	 * 
	 * @param groupRequirement
	 *            group requirement element
	 */
	public void addGroupRequirement(GroupRequirementElement groupRequirement) {
		// This follows the same read, append and write-back pattern as addCourse.
		List list = basicGet("GroupRequirements");
		list.add(groupRequirement);
		basicSet("GroupRequirements", list);
	}

	/**
	 * Add group requirements into certificate element
	 * 
	 * @param groupRequirements
	 *            group requirements element
	 */
	public void addGroupRequirements(GroupRequirementsElement groupRequirements) {
		basicSet("GroupRequirements", 0, groupRequirements);
	}

	/**
	 * Add group requirements into certificate element
	 * 
	 * @param groupRequirements
	 *            a list of group requirements element
	 */
	public void addGroupRequirements(List groupRequirements) {
		// This replaces the entire GroupRequirements list with the given one instead of appending
		// to it.
		basicSet("GroupRequirements", groupRequirements);
	}
}
