package com.ibm.workplace.wcm.data.project;

import com.ibm.portal.Localized;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.synchronize.message.MessageImpl;
import com.ibm.workplace.wcm.services.synchronize.message.MessageResolutionService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class to describe an item in project.
 *
 */
public class ProjectItemSummary implements XMLisable, Serializable {

	static {
		// Registers a creator so the XML persistence layer can build instances through the private
		// constructor. The fields stay at their defaults until that layer fills them.
		ObjectBuilderFactory.getInstance().registerClass(
				ProjectItemSummary.class, new ObjectCreator() {
					public Object createObject() {
						return new ProjectItemSummary(
								new PersistencyConstructorArgument());
					}
				});
	}

	/**
	 * Construct this class from a set data.
	 */
	private ProjectItemSummary(PersistencyConstructorArgument pca) {
	}

	/**
	 * Leaves every field at its default, so isProjectPublishedItemSummary is true until an error
	 * is set.
	 */
	public ProjectItemSummary() {
	}

	/**
	 * Constructor
	 * @param idRef the reference to the item
	 * @param title Item title
	 * @param pendingStatus the value of the pending status as a bitwise integer
	 * @param workflowStatus the value of the item's workflow status
	 * @param lastModifiedBeforeProjectPublished last modfied datetime before Project Published
	 * @param statusInProject the item's status within a project
	 * @param libraryUUID the library uuid of the library from which the item belongs to
	 */
	public ProjectItemSummary(IdentityReference idRef, String title,
			int pendingStatus, int workflowStatus,
			long lastModifiedBeforeProjectPublished, String statusInProject,
			String libraryUUID) {
		m_idRef = idRef;
		m_title = title;
		m_pendingStatus = pendingStatus;
		m_workflowStatus = workflowStatus;
		m_lastModifiedBeforeProjectPublished = lastModifiedBeforeProjectPublished;
		m_statusInProject = statusInProject;
		m_libraryUUID = libraryUUID;
		// Both error fields start null, which isProjectPublishedItemSummary reads as published.
		m_projectPublishErrorCode = null;
		m_projectPublishErrorMessage = null;
	}

	/**
	 * Get the identity reference for this item
	 * 
	 * @return The {@link IdentityReference}
	 */
	public IdentityReference getIdRef() {
		return m_idRef;
	}

	/**
	 * Set the workflow status for this item in the target library.
	 * 
	 * @param oldState
	 *            old workflow state
	 */
	public void setWorkflowStatus(int oldState) {
		m_workflowStatus = oldState;
	}

	/**
	 * Retrieves workflow status of this item.
	 * 
	 * @return The workflow status for this item in the target library.
	 */
	public int getWorkflowStatus() {
		return m_workflowStatus;
	}

	/**
	 * Sets pending status of this item.
	 * 
	 * @param oldState
	 *            old pending state
	 */
	public void setPendingStatus(int oldState) {
		m_pendingStatus = oldState;
	}

	/**
	 * Retrieves pending status of this item.
	 * 
	 * @return The pending status for this item in the target library.
	 */
	public int getPendingStatus() {
		return m_pendingStatus;
	}

	/**
	 * Sets status in project.
	 * 
	 * @param status
	 *            status within a project
	 */
	public void setStatusInProject(String status) {
		m_statusInProject = status;
	}

	/**
	 * Retrieves the item's status in this project.
	 * 
	 * @return The status of this item within the project.
	 */
	public String getStatusInProject() {
		return m_statusInProject;
	}

	/**
	 * Retrieves the item's status in this project.
	 * 
	 * @param locale
	 *            The {@link Locale} for which the value should be localized.
	 * @return The localized status of this item within the project, or null
	 *         if the status is not set or unknown.
	 */
	public String getStatusInProject(Locale locale) {
		String statusInProjectMessage = null;
		if (null != m_statusInProject) {
			try {
				// Enum.valueOf matches the constant name exactly and case-sensitively. For
				// example, "NEW" resolves, but "new" throws, is logged and yields null.
				ProjectItemStatus enumStatus = Enum.valueOf(
						ProjectItemStatus.class, m_statusInProject);
				statusInProjectMessage = enumStatus.getDisplayValue(locale);
			} catch (IllegalArgumentException e) {
				// the status is not in the enum
				if (s_logger.isLoggable(Level.FINE)) {
					s_logger
							.fine("IllegalArgumentException occurred when converting string to corresponding object: "
									+ m_statusInProject);
				}
			}
		}
		return statusInProjectMessage;
	}

	/**
	 * Sets last modified datetime of the item when the project is published if
	 * the item is published through the project.
	 * 
	 * @param lastModifiedBeforeProjectPublished
	 *            datetime (long)
	 */
	public void setLastModifiedBeforeProjectPublished(
			long lastModifiedBeforeProjectPublished) {
		m_lastModifiedBeforeProjectPublished = lastModifiedBeforeProjectPublished;
	}

	/**
	 * Retrieves the value when the item was last updated before the project was
	 * published
	 * 
	 * @return the value in long if the item is published through the project.
	 */
	public long getLastModifiedBeforeProjectPublished() {
		return m_lastModifiedBeforeProjectPublished;
	}

	/**
	 * Sets version when the item was checked in before the project was
	 * published.
	 * 
	 * @param versionWhenProjectPublished
	 *            version number when project is published.
	 */
	public void setVersionWhenProjectPublished(String versionWhenProjectPublished) {
		m_versionWhenProjectPublished = versionWhenProjectPublished;
	}

	/**
	 * Retrieves the version when the item was checked in, before the project
	 * was published.
	 * 
	 * @return the version when the item is checked in, before the project was
	 *         published.
	 */
	public String getVersionWhenProjectPublished() {
		return m_versionWhenProjectPublished;
	}

	/**
	 * Set the library UUID of what the item belongs to.
	 * @param libraryUUId library uuid of the library
	 */
	public void setLibraryIdRef(String libraryUUId) {
		m_libraryUUID = libraryUUId;
	}

	/**
	 * Get the title
	 * 
	 * @return title
	 */
	public String getTitle() {
		return m_title;
	}

	/**
	 * Sets the title of the item/content.
	 * 
	 * @param name
	 *            Title value.
	 */
	public void setTitle(String name) {
		m_title = name;
	}

	/**
	 * Get the library UUID for the item.
	 * @return library UUID
	 */
	public String getLibraryIdRef() {
		return m_libraryUUID;
	}

	/**
	 * Set the project publish error code that dictates why the item fails to
	 * get published.
	 * 
	 * @param code
	 *            Error code.
	 */
	public void setProjectPublishErrorCode(ProjectPublishErrorCode code) {
		m_projectPublishErrorCode = code;
		// Only one kind of publish error is kept at a time, so the message is
		// cleared when a code is set.
		m_projectPublishErrorMessage = null;
	}

	/**
	 * Get the project publish error code that dictates why the item fails to
	 * get published.
	 * 
	 * @return the code of the project publish error.
	 */
	public ProjectPublishErrorCode getProjectPublishErrorCode() {
		return m_projectPublishErrorCode;
	}

	/**
	 * Sets the project publish error for the item.
	 * 
	 * @param msg the error message
	 */
	public void setProjectPublishErrorMessage(Message msg) {
		// Copies code and data into a new MessageImpl instead of keeping the caller's object. A
		// null msg throws NullPointerException.
		m_projectPublishErrorMessage = new MessageImpl(msg.getCode(),
				msg.getData());
		// Only one kind of publish error is kept at a time, so the code is
		// cleared when a message is set.
		m_projectPublishErrorCode = null;
	}

	/**
	 * Gets the project publish error message.
	 * 
	 * @return the message of the project publish error.
	 */
	public Message getProjectPublishErrorMessage() {
		return m_projectPublishErrorMessage;
	}

	/**
	 * Gets project publish error message.
	 * 
	 * @param locale
	 *            locale
	 * @return the localized text of the error, or null if there is none.
	 */
	public String getProjectPublishErrorString(Locale locale) {
		String errMsg = null;
		// The code takes precedence. Each setter clears the other field, so normally at most one
		// branch applies.
		if (m_projectPublishErrorCode != null) {
			errMsg = m_projectPublishErrorCode.getMessage(locale);
		} else if (m_projectPublishErrorMessage != null) {
			// The stored message holds only code and data, so it is resolved through the service
			// before its localized title is read.
			MessageResolutionService directory = WCMServiceManager
					.getService(MessageResolutionService.class);
			Localized foundMsg = directory.resolve(m_projectPublishErrorMessage);
			errMsg = foundMsg.getTitle(locale);
		}
		return errMsg;
	}

	/**
	 * To check if the item in the itemSummary is published in the project.
	 * 
	 * @return True if this item is published with the project, else false.
	 */
	public boolean isProjectPublishedItemSummary() {
		// Published means that no error of either kind has been recorded.
		return ((m_projectPublishErrorCode == null) && (m_projectPublishErrorMessage == null));
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("{m_idRef=");
		builder.append(m_idRef);
		builder.append(", m_title=");
		builder.append(m_title);
		builder.append(", m_workflowStatus=");
		builder.append(m_workflowStatus);
		builder.append(", m_pendingStatus=");
		builder.append(m_pendingStatus);
		builder.append(", m_lastModifiedBeforeProjectPublished=");
		builder.append(m_lastModifiedBeforeProjectPublished);
		builder.append(", m_statusInProject=");
		builder.append(m_statusInProject);
		builder.append(", m_versionWhenProjectPublished=");
		builder.append(m_versionWhenProjectPublished);
		builder.append(", m_libraryUUID=");
		builder.append(m_libraryUUID);
		builder.append(", m_projectPublishErrorCode=");
		builder.append(m_projectPublishErrorCode);
		builder.append(", m_projectPublishErrorMessage=");
		builder.append(m_projectPublishErrorMessage);
		builder.append("}");
		return builder.toString();
	}

	/*
	 * Private variables.
	 */
	private IdentityReference m_idRef;
	private String m_title;

	private int m_workflowStatus;
	private int m_pendingStatus;
	private long m_lastModifiedBeforeProjectPublished;
	private String m_statusInProject;
	private String m_versionWhenProjectPublished;
	private String m_libraryUUID;

	/*
	 * The info of the project publish error for the item.
	 */
	private ProjectPublishErrorCode m_projectPublishErrorCode;
	private Message m_projectPublishErrorMessage;

	private static final long serialVersionUID = 1L;

	private static final Logger s_logger = WCMLogger
			.getLogger(ProjectItemSummary.class);

}
