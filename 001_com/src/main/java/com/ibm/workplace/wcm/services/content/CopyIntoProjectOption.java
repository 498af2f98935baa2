/*
 * Wraps a project uuid in a CopyOption marker, which the getter returns exactly as stored.
 */
package com.ibm.workplace.wcm.services.content;

public class CopyIntoProjectOption implements CopyOption {
	
	private String m_projectUuid;

	/**
	 * No null check is made.
	 */
	public CopyIntoProjectOption(String projectUuid) {
		m_projectUuid = projectUuid;
	}
	
	public String getProjectUuid() {
		return m_projectUuid;
	}

}
