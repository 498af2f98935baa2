package com.ibm.workplace.elearn.api.beans;

/**
 * This class represents a certificate master element. A certificate master element holds basic information about
 * a single certificate.
 * 
 * 
 */
public class CertificateMasterElement extends BaseElement {
	private static final long serialVersionUID = 1L;

	/** <code>CertificateMaster</code>*/
	public static final String ELEMENT_CERTIFICATEMASTER = "CertificateMaster";

	private static final String CERTIFICATEMASTER_ID = "Id";

	private static final String CERTIFICATEMASTER_DETAILSURL = "DetailsURL";

	private static final String CERTIFICATEMASTER_CODE = "Code";

	private static final String CERTIFICATEMASTER_TITLE = "Title";

	/**
	 * This is the same details path as CertificateElement.CERTIFICATE_NAV. Both point at
	 * certificate details by oid.
	 */
	public static final String CERTIFICATEMASTER_NAV = "/certificateDetails.do?oid=";

	/**
	 * Sets up structure of the class
	 */
	public CertificateMasterElement() {
		// These fields match CertificateElement, without the Courses and GroupRequirements
		// children. Id is an attribute and the rest are elements.
		changeLocalName(ELEMENT_CERTIFICATEMASTER);
		addAttribute(CERTIFICATEMASTER_ID, String.class);
		addElement(CERTIFICATEMASTER_DETAILSURL, String.class);
		addElement(CERTIFICATEMASTER_CODE, String.class);
		addElement(CERTIFICATEMASTER_TITLE, String.class);
	}

	/**
	 * Get certificate id
	 * 
	 * @return certificate id
	 */
	public String getId() {
		return (String) basicGet(CERTIFICATEMASTER_ID, 0);
	}

	/**
	 * Set certificate id
	 * 
	 * @param id
	 *            certificate id
	 */
	public void setId(String id) {
		basicSet(CERTIFICATEMASTER_ID, 0, id);
	}

	/**
	 * Get certificate details url
	 * 
	 * @return certificate details url
	 */
	public String getDetailsURL() {
		return (String) basicGet(CERTIFICATEMASTER_DETAILSURL, 0);
	}

	/**
	 * Set certificate details url
	 * 
	 * @param detailsURL
	 *            certificate details url
	 */
	public void setDetailsURL(String detailsURL) {
		basicSet(CERTIFICATEMASTER_DETAILSURL, 0, detailsURL);
	}

	/**
	 * Get certificate code
	 * 
	 * @return certificate code
	 */
	public String getCode() {
		return (String) basicGet(CERTIFICATEMASTER_CODE, 0);
	}

	/**
	 * Set certificate code
	 * 
	 * @param code
	 *            certificate code
	 */
	public void setCode(String code) {
		basicSet(CERTIFICATEMASTER_CODE, 0, code);
	}

	/**
	 * Get certificate title
	 * 
	 * @return certificate title
	 */
	public String getTitle() {
		return (String) basicGet(CERTIFICATEMASTER_TITLE, 0);
	}

	/**
	 * Set certificate title
	 * 
	 * @param title
	 *            certificate title
	 */
	public void setTitle(String title) {
		basicSet(CERTIFICATEMASTER_TITLE, 0, title);
	}
}
