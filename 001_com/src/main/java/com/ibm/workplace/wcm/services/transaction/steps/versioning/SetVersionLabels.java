/*
 * Replaces the labels on one stored version of an item. It is a composite transaction step: after
 * a successful update, it adds an event-log step through addStep. preExecute must run before
 * execute, because it looks up the Version in the system workspace, by name when one is set and
 * otherwise by date, and stores it in m_version. execute either overwrites all labels in one save
 * or, when label checking is on, clears them and adds each label one at a time. In that mode it
 * collects every label that is too long or is rejected, then throws a VersionLabelException
 * listing them. Both methods turn access and repository failures into versioning exceptions.
 */
package com.ibm.workplace.wcm.services.transaction.steps.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.Pluto;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.versioning.VersionLabelException;
import com.ibm.workplace.wcm.services.versioning.VersioningException;
import com.ibm.workplace.wcm.services.versioning.VersioningPermissionsException;
import com.ibm.workplace.wcm.services.versioning.VersioningServiceUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.version.Version;
import javax.jcr.version.VersionException;

public class SetVersionLabels extends CompositeTransactionStep {

	private final static Logger s_log = WCMLogger.getLogger(SetVersionLabels.class);
	
	private IdentityReference m_identityReference = null;

	private String m_versionName = null;
	
	/**
	 * Used only when m_versionName is null. Each factory sets exactly one of the two, and
	 * getVersionDescriptor relies on that.
	 */
	private Date m_versionDate = null;
	
	/**
	 * Never null once setVersionLabels has run, because a null argument becomes an empty array. In
	 * that case execute removes every label.
	 */
	private String[] m_versionLabels = null;
	
	/**
	 * Filled by preExecute and used by execute, including for the version date written to the
	 * event log.
	 */
	private Version m_version = null;
	
	/**
	 * Both factories leave this false, so setCheckLabels(true) must be called before execute to
	 * get per-label checking.
	 */
	private boolean m_checkLabels = false;
	
	protected SetVersionLabels() {
		super();
	}
	
	public final static SetVersionLabels getStep(IdentityReference identityReference, Date versionDate, String[] versionLabels) {
		SetVersionLabels addVersionLabels = new SetVersionLabels();
		addVersionLabels.setIdentityReference(identityReference);
		addVersionLabels.setVersionDate(versionDate);
		addVersionLabels.setVersionLabels(versionLabels);
		
		return addVersionLabels;
	}
	
	public final static SetVersionLabels getStep(IdentityReference identityReference, String versionName, String[] versionLabels) {
		SetVersionLabels addVersionLabels = new SetVersionLabels();
		addVersionLabels.setIdentityReference(identityReference);
		addVersionLabels.setVersionName(versionName);
		addVersionLabels.setVersionLabels(versionLabels);
		
		return addVersionLabels;
	}

	@Override
	public void preExecute() throws Exception {
		Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		try {
			// If both a name and a date were set, the name decides which version is looked up.
			if (m_versionName != null) {
				m_version = VersioningServiceUtils.getVersion(workspace,m_identityReference.getID(),m_versionName);
			} else {
				m_version = VersioningServiceUtils.getVersion(workspace,m_identityReference.getID(),m_versionDate);
			}
		} catch (AccessDeniedException e) {
			String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning", "ERROR_INSUFFICIENT_ACCESS_TO_SET_VERSION_LABEL_2", new Object[] {m_identityReference.getID(), getVersionDescriptor()});
			throw new VersioningPermissionsException(message,e);
		} catch (RepositoryException e) {
			String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning", "ERROR_COULD_NOT_SET_VERSION_LABELS_2", new Object[] {m_identityReference.getID(), getVersionDescriptor()});
			throw new VersioningException(message,e);
		}
	}
	
	@Override
	public void execute() throws Exception {
		// Set only after every save has finished. The finally block uses it, so a failed update
		// adds no event-log step and writes no success log.
		boolean success = false;
		try {
			if (m_checkLabels) {
				//Clear and save the labels first, then add each label individually so
				//that rejected labels can be collected.
				((com.ibm.icm.jcr.version.Version)m_version).setVersionLabels(new String[0]);
				((com.ibm.icm.jcr.version.Version)m_version).save();
				
				// Despite its name, this list also collects labels that are too long, not only
				// labels the repository rejected with VersionException.
				List duplicateLabels = new ArrayList();
				// The limit is looked up once for each execute and applies to every label.
				int maxLabelLength = Pluto.getMaxLength(Version.class, "label");
				for (int i=0;i<m_versionLabels.length;i++) {
					String currentLabel = m_versionLabels[i];
					// Length is counted in bytes of the platform default charset, not in
					// characters. For example, with a limit of 20, a 12-character label of 2-byte
					// characters (24 bytes) is collected without any attempt to add it.
					if (currentLabel.getBytes().length > maxLabelLength) {
						duplicateLabels.add(currentLabel);
					} else {
						// Each label is saved on its own, so a rejected label does not stop the
						// ones after it. Labels accepted before a rejection stay saved.
						try {
							m_version.addVersionLabel(currentLabel);
							((com.ibm.icm.jcr.version.Version)m_version).save();
						} catch (VersionException e) {
							duplicateLabels.add(currentLabel);
						}
					}
				}
				// Because the old labels were cleared and saved first, the version keeps only the
				// accepted labels. For example, labels a, b and c with b rejected leave a and c on
				// the version, and b is reported.
				if (duplicateLabels.size() != 0) {
					String[] savedDuplicateLabels = (String[])duplicateLabels.toArray(new String[duplicateLabels.size()]);
					throw new VersionLabelException(m_identityReference.getID(),savedDuplicateLabels);
				} else {
					success = true;
				}
			} else {
				((com.ibm.icm.jcr.version.Version)m_version).setVersionLabels(m_versionLabels);
				((com.ibm.icm.jcr.version.Version)m_version).save();
				// Without checking, setVersionLabels replaces every label in one call, and a
				// single save commits it.
				success = true;
			}
		} catch (AccessDeniedException e) {
			String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning", "ERROR_INSUFFICIENT_ACCESS_TO_SET_VERSION_LABEL_2", new Object[] {m_identityReference.getID(), getVersionDescriptor()});
			throw new VersioningPermissionsException(message,e);
		} catch (RepositoryException e) {
			String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning", "ERROR_COULD_NOT_SET_VERSION_LABELS_2", new Object[] {m_identityReference.getID(), getVersionDescriptor()});
			throw new VersioningException(message,e);
		} finally {
			if (success) {
				// The event log receives the date of the version found in preExecute, not
				// m_versionDate, which is null when the version was chosen by name.
				addStep(UpdateEventLog.versionUpdated(m_identityReference, m_version.getVersionDate().getTime()));
				if (s_log.isLoggable(Level.INFO)) {
					String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning", "SUCCESSFULLY_SET_VERSION_LABELS_3", new Object[] {m_identityReference.getID(),getVersionDescriptor(),Arrays.toString(m_versionLabels)});	
					s_log.log(Level.INFO,message);
				}
			}
		}
	}
	
	protected void setIdentityReference(IdentityReference ref) {
		m_identityReference = ref;
	}
	
	protected void setVersionDate(Date date) {
		m_versionDate = date;
	}
	
	/**
	 * Replacing null with an empty array lets execute loop over the labels and pass them to the
	 * repository without a null check.
	 */
	protected void setVersionLabels(String[] versionLabels) {
		if (versionLabels != null) {
			m_versionLabels = versionLabels;
		} else {
			m_versionLabels = new String[0];
		}
	}
	
	protected void setVersionName(String name) {
		m_versionName = name;
	}
	
	/**
	 * Gives the name when one is set, otherwise the date's string form, for use in messages. It
	 * throws NullPointerException if neither is set.
	 */
	private String getVersionDescriptor() {
		if (m_versionName != null) {
			return m_versionName;
		} else {
			return m_versionDate.toString();
		}
	}
	
	public void setCheckLabels(boolean checkLabels) {
		m_checkLabels = checkLabels;
	}

	public boolean isCheckLabels() {
		return m_checkLabels;
	}
}
