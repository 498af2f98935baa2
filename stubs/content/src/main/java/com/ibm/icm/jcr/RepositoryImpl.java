/* Stand-in for the content repository server's JCR implementation (no public artifact): the repository's
   own class, with the credentials of its system login. The content repository server can't be had, so
   this is a small working replacement: one in-memory repository for the process, whose workspaces hold
   what their sessions save and are seeded with the nodes the repository's own setup made (the root,
   /contentRoot and its taxonomy with the three system categories). Its node types are read from every
   com/ibm/icm/jcr/nodetypes.cnd on the class path. It checks no access and keeps nothing past a restart. */
package com.ibm.icm.jcr;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.datastore.id.ExtIDImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.jcr.Credentials;
import javax.jcr.SimpleCredentials;

public class RepositoryImpl implements Repository {

    /** The workspace a ticket opens when no name is given. */
    static final String DEFAULT_WORKSPACE = "ROOTWORKSPACE";

    /** The user of the repository's own system sessions. */
    static final String SYSTEM_USER = "icmsystem";

    private static final RepositoryImpl INSTANCE = new RepositoryImpl();

    private final Map<String, WorkspaceStore> m_workspaces = new HashMap<String, WorkspaceStore>();

    private final NodeTypeManagerImpl m_nodeTypes = new NodeTypeManagerImpl();

    /** The credentials the repository logs its own system sessions in with. */
    public static class SystemCredentialsImpl extends SimpleCredentials {
        public SystemCredentialsImpl(String userId) {
            super(userId, null);
        }
    }

    RepositoryImpl() {
        createWorkspace(DEFAULT_WORKSPACE);
        // the portal protects a node as a resource below the resource of its parent node
        AbstractAccessControlCommand.addResourceParents(new AbstractAccessControlCommand.ResourceParents() {
            public ObjectID getParent(ObjectID resource) {
                return resource instanceof ExtIDImpl ? parentResource((ExtIDImpl) resource) : null;
            }
        });
    }

    /** The resource of the parent node of the node that the resource protects. */
    private synchronized ObjectID parentResource(ExtIDImpl resource) {
        for (WorkspaceStore store : m_workspaces.values()) {
            NodeState node = store.nodes.get(resource.getReference());
            if (node != null) {
                return node.parent == null ? null : new ExtIDImpl(resource.getResourceType(), node.parent);
            }
        }
        return null;
    }

    static RepositoryImpl getInstance() {
        return INSTANCE;
    }

    public javax.jcr.Ticket login(Credentials credentials) throws javax.jcr.LoginException {
        if (credentials == null || credentials.getUserId() == null) {
            throw new javax.jcr.LoginException("No user to log in");
        }
        return new TicketImpl(this, credentials);
    }

    public Map getProperties() {
        return new HashMap();
    }

    public Credentials createSystemCredentials() {
        return new SystemCredentialsImpl(SYSTEM_USER);
    }

    NodeTypeManagerImpl getNodeTypes() {
        return m_nodeTypes;
    }

    synchronized WorkspaceStore getWorkspace(String name) {
        return m_workspaces.get(name);
    }

    synchronized String[] getWorkspaceNames() {
        return m_workspaces.keySet().toArray(new String[m_workspaces.size()]);
    }

    /** A new workspace, seeded with the nodes the repository's setup makes. */
    synchronized WorkspaceStore createWorkspace(String name) {
        WorkspaceStore store = new WorkspaceStore(name, newUuid());
        NodeState contentRoot = store.seed(store.rootUuid, "contentRoot", "icm:contentRoot");
        NodeState taxonomy = store.seed(contentRoot.uuid, "icm:taxonomy", "icm:taxonomy");
        NodeState system = store.seed(taxonomy.uuid, ".system", "icm:category");
        store.seed(system.uuid, "default", "icm:category");
        store.seed(system.uuid, "webContent", "icm:category");
        store.seed(system.uuid, "webContentSyndication", "icm:category");
        m_workspaces.put(name, store);
        return store;
    }

    static String newUuid() {
        return UUID.randomUUID().toString();
    }
}
