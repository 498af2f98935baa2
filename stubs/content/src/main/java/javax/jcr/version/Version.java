/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: written from its callers, called members only. */
package javax.jcr.version;

import java.util.Calendar;
import javax.jcr.RepositoryException;

public interface Version {
    Calendar getVersionDate() throws RepositoryException;

    String getVersionName() throws RepositoryException;

    Version[] getPredecessors() throws RepositoryException;

    void addVersionLabel(String label) throws RepositoryException;

    String[] getVersionLabels() throws RepositoryException;
}
