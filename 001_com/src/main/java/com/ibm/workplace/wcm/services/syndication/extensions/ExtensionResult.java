package com.ibm.workplace.wcm.services.syndication.extensions;

/**
 * A general status object returned by all Portal Syndicator extensions
 * 
 */
public class ExtensionResult {

	/**
	 * Starts as true, so a new result lets syndication continue until an extension sets it to
	 * false.
	 */
	private boolean m_continueSyndication = true;
	/**
	 * Stays null unless an extension records a reason for its failure.
	 */
	private String m_extensionFailed = null;

	public ExtensionResult() {
		super();
	}

	/**
	 * Check whether or not it is ok to continue performing syndication. A false return means that a
	 * Portal Syndicator extension has failed its action.
	 * 
	 * @return <code>true</code> if syndication may continue
	 */
	public boolean isContinueSyndication() {
		return m_continueSyndication;
	}

	public void setContinueSyndication(boolean continueSyndication) {
		this.m_continueSyndication = continueSyndication;
	}

	/**
	 * If the Portal Syndicator extension has failed its action, this method returns a reason the
	 * action failed.
	 * 
	 * @return the failure reason, or <code>null</code>
	 */
	public String getExtensionFailed() {
		return m_extensionFailed;
	}

	public void setExtensionFailed(String extensionFailed) {
		this.m_extensionFailed = extensionFailed;
	}
}
