package com.ibm.workplace.elearn.module;

import java.util.List;

public class ContentServerTestResultsBean {
	private String contentServerOid = null;
	private String contentServerName = null;
	/**
	 * All three checks start as passed, so a new bean reports success until a step sets its flag
	 * to false.
	 */
	private boolean contentServerUrlValid = true;
	private boolean contentServerDownload = true;
	private boolean contentServerDownloadMatches = true;

	/**
	 * Null until set; nothing here initialises it to an empty list.
	 */
	private List contentLocationTestResults = null;

	/**
	 * Returns true if all elements of the Content Server test passed.
	 */
	public boolean getTestPassed() {
		// The results in contentLocationTestResults are not included, so a server can pass while
		// one of its content locations fails.
		return (contentServerUrlValid && contentServerDownload && contentServerDownloadMatches);
	}

	/**
	 * @return Returns the contentLocationTestResults.
	 */
	public List getContentLocationTestResults() {
		return contentLocationTestResults;
	}

	/**
	 * @param contentLocationTestResults The contentLocationTestResults to set.
	 */
	public void setContentLocationTestResults(List contentLocationTestResults) {
		this.contentLocationTestResults = contentLocationTestResults;
	}

	/**
	 * @return Returns the contentServerDownload.
	 */
	public boolean getContentServerDownload() {
		return contentServerDownload;
	}

	/**
	 * @param contentServerDownload The contentServerDownload to set.
	 */
	public void setContentServerDownload(boolean contentServerDownload) {
		this.contentServerDownload = contentServerDownload;
	}

	/**
	 * @return Returns the contentServerDownloadMatches.
	 */
	public boolean getContentServerDownloadMatches() {
		return contentServerDownloadMatches;
	}

	/**
	 * @param contentServerDownloadMatches The contentServerDownloadMatches to set.
	 */
	public void setContentServerDownloadMatches(boolean contentServerDownloadMatches) {
		this.contentServerDownloadMatches = contentServerDownloadMatches;
	}

	/**
	 * @return Returns the contentServerName.
	 */
	public String getContentServerName() {
		return contentServerName;
	}

	/**
	 * @param contentServerName The contentServerName to set.
	 */
	public void setContentServerName(String contentServerName) {
		this.contentServerName = contentServerName;
	}

	/**
	 * @return Returns the contentServerOid.
	 */
	public String getContentServerOid() {
		return contentServerOid;
	}

	/**
	 * @param contentServerOid The contentServerOid to set.
	 */
	public void setContentServerOid(String contentServerOid) {
		this.contentServerOid = contentServerOid;
	}

	/**
	 * @return Returns the contentServerUrlValid.
	 */
	public boolean getContentServerUrlValid() {
		return contentServerUrlValid;
	}

	/**
	 * @param contentServerUrlValid The contentServerUrlValid to set.
	 */
	public void setContentServerUrlValid(boolean contentServerUrlValid) {
		this.contentServerUrlValid = contentServerUrlValid;
	}
}
