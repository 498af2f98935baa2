/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: written from its callers, called members only. */
package javax.jcr;

import java.io.InputStream;
import java.util.Calendar;
import javax.jcr.lock.Lock;
import javax.jcr.nodetype.NodeType;
import javax.jcr.version.Version;

public interface Node extends Item {
    NodeType getNodeType() throws RepositoryException;

    Property getProperty(String name) throws RepositoryException;

    Property setProperty(String name, String value, int type) throws RepositoryException;

    Property setProperty(String name, Calendar value) throws RepositoryException;

    Property setProperty(String name, double value) throws RepositoryException;

    Property setProperty(String name, boolean value) throws RepositoryException;

    Property setProperty(String name, InputStream value) throws RepositoryException;

    Workspace getWorkspace();

    String getUUID() throws RepositoryException;

    boolean hasProperty(String name) throws RepositoryException;

    boolean hasNode(String relPath) throws RepositoryException;

    Node getNode(String relPath) throws RepositoryException;

    Property setProperty(String name, String value) throws RepositoryException;

    PropertyIterator getProperties() throws RepositoryException;

    NodeIterator getNodes() throws RepositoryException;

    NodeIterator getNodes(String namePattern) throws RepositoryException;

    void remove(String relPath) throws RepositoryException;

    Property setProperty(String name, Value value) throws RepositoryException;

    Property setProperty(String name, String[] values, int type) throws RepositoryException;

    boolean isGranted(long permissions) throws RepositoryException;

    boolean hasNodes() throws RepositoryException;

    Property setProperty(String name, Value[] values) throws RepositoryException;

    boolean isNodeType(String nodeTypeName) throws RepositoryException;

    void revert() throws RepositoryException;

    Lock[] getLocks() throws RepositoryException;

    Version getBaseVersion() throws RepositoryException;

    Lock lock(boolean recurse) throws RepositoryException;

    void unlock(Lock lock) throws RepositoryException;

    Version checkin() throws RepositoryException;

    boolean isCheckedOut() throws RepositoryException;

    Node addNode(String relPath) throws RepositoryException;
}
