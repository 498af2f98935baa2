/* Stand-in for the content repository server (no public artifact): a login session of the in-memory
   repository. It opens each workspace once and holds the credentials it was given. */
package com.ibm.icm.jcr;

import java.util.HashMap;
import java.util.Map;

import javax.jcr.Credentials;
import javax.jcr.RepositoryException;

import com.ibm.icm.jcr.access.Member;

final class TicketImpl implements Ticket {
    final RepositoryImpl m_repository;
    private final Credentials m_credentials;
    private final Map<String, WorkspaceImpl> m_workspaces = new HashMap<String, WorkspaceImpl>();

    TicketImpl(RepositoryImpl repository, Credentials credentials) {
        m_repository = repository;
        m_credentials = credentials;
    }

    public synchronized javax.jcr.Workspace getWorkspace(String workspaceName) throws RepositoryException {
        WorkspaceImpl workspace = m_workspaces.get(workspaceName);
        if (workspace == null) {
            WorkspaceStore store = m_repository.getWorkspace(workspaceName);
            if (store == null) {
                throw new WorkspaceNotFoundException("No workspace " + workspaceName);
            }
            workspace = new WorkspaceImpl(this, store);
            m_workspaces.put(workspaceName, workspace);
        }
        return workspace;
    }

    public javax.jcr.Workspace getWorkspace() throws RepositoryException {
        return getWorkspace(RepositoryImpl.DEFAULT_WORKSPACE);
    }

    public String[] getWorkspaces() throws RepositoryException {
        return m_repository.getWorkspaceNames();
    }

    public boolean workspaceExists(String workspaceName) throws RepositoryException {
        return m_repository.getWorkspace(workspaceName) != null;
    }

    public synchronized void logout() throws RepositoryException {
        for (WorkspaceImpl workspace : m_workspaces.values()) {
            workspace.logout();
        }
        m_workspaces.clear();
    }

    public Credentials getCredentials() {
        return m_credentials;
    }

    public Member getUser() {
        final String userId = m_credentials.getUserId();
        return new Member() {
            public String getUniqueName() {
                return userId;
            }

            public String toString() {
                return userId;
            }
        };
    }
}
