/*
 * Carries the acting principal, a project reference and an optional comment as one argument object
 * for the project review operations. It is checked once in the constructor and has getters but no
 * setters.
 */
package com.ibm.workplace.wcm.services.project;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ProjectReviewInfo {
	private static Logger s_log = WCMLogger.getLogger(ProjectReviewInfo.class);
	
	private PrincipalInformation m_accessor;
	private IdentityReference m_projectId;
	private String m_comment;
	
	public ProjectReviewInfo(PrincipalInformation accessor,
			IdentityReference projectId, String comment) {
		// The reference must be non-null and must report the Project type. This check runs before
		// the accessor check, so when both arguments are bad the exception message names
		// projectId.
		if ((projectId == null) || (!projectId.isType(Project.class))) {
			throw new IllegalArgumentException("projectId");
		}
		if (accessor == null) {
			throw new IllegalArgumentException("accessor");
		}
		m_accessor = accessor;
		m_projectId = projectId;
		// Blank comments are dropped and others are trimmed: "   " leaves m_comment null, so
		// hasComment() returns false, while "  ok " is stored as "ok".
		if ((comment != null) && (comment.trim().length() > 0)) {
			m_comment = comment.trim();
		}
		if (s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "constructed " + this);
		}
	}

	public PrincipalInformation getAccessor() {
		return m_accessor;
	}

	public IdentityReference getProjectId() {
		return m_projectId;
	}

	public String getComment() {
		return m_comment;
	}
	
	public String toString() {
		return "ProjectReviewInfo: " +
				"m_projectId[" + m_projectId + "], " +
				"m_accessor[" + m_accessor + "], " +
				"m_comment[" + m_comment + "]";
	}
	
	public boolean hasComment() {
		return m_comment != null;
	}
}
