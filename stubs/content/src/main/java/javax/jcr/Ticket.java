/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: the login session: it opens the workspaces and holds the credentials. Called members only. */
package javax.jcr;

public interface Ticket {
    Workspace getWorkspace(String workspaceName) throws RepositoryException;

    String[] getWorkspaces() throws RepositoryException;

    void logout() throws RepositoryException;

    Workspace getWorkspace() throws RepositoryException;

    Credentials getCredentials();
}
