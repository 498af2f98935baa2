/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: written from its callers, called members only. */
package javax.jcr;

import java.util.Map;
import javax.jcr.nodetype.NodeTypeManager;
import javax.jcr.query.QueryManager;

public interface Workspace {
    /** The kind of a workspace: the stable (published) one or a dynamic (working) one. */
    public static enum WorkspaceType { STABLE, DYNAMIC }

    Node getNodeByUuid(String uuid) throws RepositoryException;

    Ticket getTicket();

    String getName();

    WorkspaceType getType();

    Node getNodeByAbsPath(String absPath) throws RepositoryException;

    void save() throws RepositoryException;

    Object getAccessManager() throws RepositoryException;

    QueryManager getQueryManager() throws RepositoryException;

    Node getRootNode() throws RepositoryException;

    void move(String srcAbsPath, String destAbsPath) throws RepositoryException;

    NodeTypeManager getNodeTypeManager() throws RepositoryException;

    /** The node at the path; the map names the optional properties to fetch with it. */
    Node getNodeByAbsPath(String absPath, Map optionalParams) throws RepositoryException;

    /** The node with the UUID; weakly (null if missing) if asked; the map names the optional properties to fetch. */
    Node getNodeByUuid(String uuid, boolean weak, Map optionalParams) throws RepositoryException;
}
