/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr.version;

import javax.jcr.RepositoryException;

public interface Version extends javax.jcr.version.Version {
    void save() throws RepositoryException;

    void setVersionLabels(String[] labels) throws RepositoryException;

    void setVersionDate(java.util.Calendar date) throws RepositoryException;

    javax.jcr.version.Version[] getAllVersions() throws RepositoryException;
}
