package com.ibm.workplace.elearn.module;

public class ContentLocationTestResultsBean {
	private String contentLocationOid = null;
	private String contentLocationName = null;
	/**
	 * Both checks default to passed, so a result with nothing recorded reports getTestPassed()
	 * true. A failing step must set its flag to false.
	 */
	private boolean contentLocationUpload = true;
	private boolean contentLocationDelete = true;
	
	/**
	 * Returns true if all elements of the Content Location test passed.
	 */
	public boolean getTestPassed() {
		// Name and OID play no part. Only the upload and delete flags decide the outcome.
		return (contentLocationUpload && contentLocationDelete);
	}
	
	/**
	 * @return Returns the contentLocationDelete.
	 */
	public boolean getContentLocationDelete() {
		return contentLocationDelete;
	}
	/**
	 * @param contentLocationDelete The contentLocationDelete to set.
	 */
	public void setContentLocationDelete(boolean contentLocationDelete) {
		this.contentLocationDelete = contentLocationDelete;
	}
	/**
	 * @return Returns the contentLocationName.
	 */
	public String getContentLocationName() {
		return contentLocationName;
	}
	/**
	 * @param contentLocationName The contentLocationName to set.
	 */
	public void setContentLocationName(String contentLocationName) {
		this.contentLocationName = contentLocationName;
	}
	/**
	 * @return Returns the contentLocationOid.
	 */
	public String getContentLocationOid() {
		return contentLocationOid;
	}
	/**
	 * @param contentLocationOid The contentLocationOid to set.
	 */
	public void setContentLocationOid(String contentLocationOid) {
		this.contentLocationOid = contentLocationOid;
	}
	/**
	 * @return Returns the contentLocationUpload.
	 */
	public boolean getContentLocationUpload() {
		return contentLocationUpload;
	}
	/**
	 * @param contentLocationUpload The contentLocationUpload to set.
	 */
	public void setContentLocationUpload(boolean contentLocationUpload) {
		this.contentLocationUpload = contentLocationUpload;
	}
}
