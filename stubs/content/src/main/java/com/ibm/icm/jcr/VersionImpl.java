/* Stand-in for the content repository server (no public artifact): a version of a node of the in-memory
   repository: its name, date and labels, in the history of the node's UUID. */
package com.ibm.icm.jcr;

import java.util.Calendar;
import java.util.List;

import javax.jcr.RepositoryException;

import com.ibm.icm.jcr.WorkspaceStore.VersionState;
import com.ibm.icm.jcr.version.Version;

final class VersionImpl implements Version {
    private final WorkspaceImpl m_workspace;
    final VersionState m_version;

    VersionImpl(WorkspaceImpl workspace, VersionState version) {
        m_workspace = workspace;
        m_version = version;
    }

    public Calendar getVersionDate() throws RepositoryException {
        return (Calendar) m_version.date.clone();
    }

    public String getVersionName() throws RepositoryException {
        return m_version.name;
    }

    /** The version made before this one, if any. */
    public javax.jcr.version.Version[] getPredecessors() throws RepositoryException {
        List<VersionState> versions = m_workspace.versions(m_version.historyId);
        int index = versions.indexOf(m_version);
        return index > 0 ? new javax.jcr.version.Version[] { new VersionImpl(m_workspace, versions.get(index - 1)) }
                : new javax.jcr.version.Version[0];
    }

    /** Labels the version; a label moves from any other version of the history. */
    public void addVersionLabel(String label) throws RepositoryException {
        synchronized (m_workspace.m_store) {
            for (VersionState version : m_workspace.versions(m_version.historyId)) {
                version.labels.remove(label);
            }
            m_version.labels.add(label);
        }
    }

    public String[] getVersionLabels() throws RepositoryException {
        synchronized (m_workspace.m_store) {
            return m_version.labels.toArray(new String[m_version.labels.size()]);
        }
    }

    public void setVersionLabels(String[] labels) throws RepositoryException {
        synchronized (m_workspace.m_store) {
            m_version.labels.clear();
        }
        for (String label : labels) {
            addVersionLabel(label);
        }
    }

    public void setVersionDate(Calendar date) throws RepositoryException {
        synchronized (m_workspace.m_store) {
            m_version.date.setTimeInMillis(date.getTimeInMillis());
        }
    }

    /** Labels are kept as they are set. */
    public void save() throws RepositoryException {
    }

    public javax.jcr.version.Version[] getAllVersions() throws RepositoryException {
        List<VersionState> versions = m_workspace.versions(m_version.historyId);
        javax.jcr.version.Version[] all = new javax.jcr.version.Version[versions.size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = new VersionImpl(m_workspace, versions.get(i));
        }
        return all;
    }

    public boolean equals(Object other) {
        return other instanceof VersionImpl && ((VersionImpl) other).m_version == m_version;
    }

    public int hashCode() {
        return m_version.hashCode();
    }
}
