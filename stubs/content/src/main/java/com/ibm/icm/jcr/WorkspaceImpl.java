/* Stand-in for the content repository server (no public artifact): a workspace as one ticket sees it. It
   reads the workspace's saved nodes through the changes it has not saved yet (changed, added and removed
   nodes), and save() hands them all to the workspace at once; revert and clearState drop them. The
   workspace operations (move, copy, exchangeNodeContents, versions and locks) are saved at once. */
package com.ibm.icm.jcr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.query.QueryManager;
import javax.jcr.version.Version;
import javax.jcr.version.VersionException;

import com.ibm.icm.jcr.WorkspaceStore.VersionState;
import com.ibm.icm.jcr.nodetype.NodeTypeManager;

final class WorkspaceImpl implements Workspace {
    final TicketImpl m_ticket;
    final WorkspaceStore m_store;
    private final Map<String, NodeState> m_changed = new HashMap<String, NodeState>();
    private final Set<String> m_added = new HashSet<String>();
    private final Set<String> m_removed = new HashSet<String>();
    private final List<Object[]> m_removalHandlers = new ArrayList<Object[]>();
    private final AccessManagerImpl m_accessManager = new AccessManagerImpl();
    private boolean m_valid = true;

    WorkspaceImpl(TicketImpl ticket, WorkspaceStore store) {
        m_ticket = ticket;
        m_store = store;
    }

    // ---- the session's view of the nodes

    /** The node's state as this session sees it, or null if there is none. */
    NodeState state(String uuid) {
        if (uuid == null || m_removed.contains(uuid)) {
            return null;
        }
        NodeState state = m_changed.get(uuid);
        return state != null ? state : m_store.nodes.get(uuid);
    }

    NodeState existing(String uuid) throws ItemNotFoundException {
        NodeState state = state(uuid);
        if (state == null) {
            throw new ItemNotFoundException("No node with the UUID " + uuid + " in the workspace " + getName());
        }
        return state;
    }

    /** The session's own copy of the node's state, to change. */
    NodeState edit(String uuid) throws ItemNotFoundException {
        NodeState state = m_changed.get(uuid);
        if (state == null) {
            state = existing(uuid).copy();
            m_changed.put(uuid, state);
        }
        return state;
    }

    boolean isAdded(String uuid) {
        return m_added.contains(uuid);
    }

    /** The UUIDs of every node the session sees. */
    Set<String> allUuids() {
        Set<String> uuids = new LinkedHashSet<String>(m_store.nodes.keySet());
        uuids.addAll(m_changed.keySet());
        uuids.removeAll(m_removed);
        return uuids;
    }

    List<NodeState> children(NodeState parent) {
        List<NodeState> children = new ArrayList<NodeState>();
        for (String uuid : parent.children) {
            NodeState child = state(uuid);
            if (child != null) {
                children.add(child);
            }
        }
        return children;
    }

    /** The node's name with its index among its same-name siblings, where it is not the first. */
    String segment(NodeState state, Map<String, NodeState> frozen) {
        NodeState parent = frozen != null && frozen.containsKey(state.parent) ? frozen.get(state.parent) : state(state.parent);
        if (parent == null) {
            return state.name;
        }
        int index = 0;
        for (String uuid : parent.children) {
            NodeState sibling = frozen != null && frozen.containsKey(uuid) ? frozen.get(uuid) : state(uuid);
            if (sibling != null && sibling.name.equals(state.name)) {
                index++;
            }
            if (uuid.equals(state.uuid)) {
                break;
            }
        }
        return index > 1 ? state.name + "[" + index + "]" : state.name;
    }

    String path(NodeState state, Map<String, NodeState> frozen) {
        if (state.parent == null) {
            return "/";
        }
        StringBuilder path = new StringBuilder();
        for (NodeState current = state; current != null && current.parent != null;) {
            path.insert(0, "/" + segment(current, frozen));
            current = frozen != null && frozen.containsKey(current.parent) ? frozen.get(current.parent) : state(current.parent);
        }
        return path.toString();
    }

    String path(String uuid) throws ItemNotFoundException {
        return path(existing(uuid), null);
    }

    /** The node at the path relative to the node (absolute if it starts with a slash), or null. */
    NodeState resolve(NodeState from, String relPath) {
        NodeState current = relPath.startsWith("/") ? state(m_store.rootUuid) : from;
        for (String segment : relPath.split("/")) {
            if (current == null) {
                return null;
            }
            if (segment.length() == 0 || segment.equals(".")) {
                continue;
            }
            if (segment.equals("..")) {
                current = state(current.parent);
                continue;
            }
            String name = segment;
            int index = 1;
            if (segment.endsWith("]") && segment.indexOf('[') > 0) {
                name = segment.substring(0, segment.indexOf('['));
                index = Integer.parseInt(segment.substring(segment.indexOf('[') + 1, segment.length() - 1));
            }
            NodeState found = null;
            for (NodeState child : children(current)) {
                if (child.name.equals(name) && --index == 0) {
                    found = child;
                    break;
                }
            }
            current = found;
        }
        return current;
    }

    NodeState resolveAbsolute(String absPath) throws PathNotFoundException {
        NodeState state = resolve(null, absPath.startsWith("/") ? absPath : "/" + absPath);
        if (state == null) {
            throw new PathNotFoundException("No node at " + absPath + " in the workspace " + getName());
        }
        return state;
    }

    boolean isDescendant(NodeState state, String ancestorUuid) {
        for (NodeState current = state; current != null; current = state(current.parent)) {
            if (current.uuid.equals(ancestorUuid)) {
                return true;
            }
        }
        return false;
    }

    NodeImpl node(NodeState state) {
        return new NodeImpl(this, state.uuid, null);
    }

    // ---- changes

    NodeState addNode(String parentUuid, String uuid, String name, String type, boolean versionable, boolean lockable)
            throws RepositoryException {
        if (type == null) {
            type = "nt:unstructured";
        }
        getNodeTypeManager().getNodeType(type);
        String versionHistory = null;
        if (uuid != null && (state(uuid) != null || m_store.nodes.containsKey(uuid) && !m_removed.contains(uuid))) {
            // a node added under the UUID that another node holds (the version that a subscriber checks
            // in for a syndicated item) is a node of its own that checks in to the versions of that UUID
            versionHistory = uuid;
            uuid = null;
        }
        if (uuid == null) {
            uuid = RepositoryImpl.newUuid();
        }
        NodeState parent = edit(parentUuid);
        NodeState child = new NodeState(uuid, name, parentUuid, type);
        child.versionHistory = versionHistory;
        child.versionable = versionable;
        child.lockable = lockable;
        WorkspaceStore.stamp(child, true);
        if (versionHistory != null) {
            child.properties.put(WorkspaceStore.UUID_PROPERTY, WorkspaceStore.single(WorkspaceStore.UUID_PROPERTY, new javax.jcr.StringValue(versionHistory)));
        }
        m_removed.remove(uuid);
        m_changed.put(uuid, child);
        m_added.add(uuid);
        parent.children.add(uuid);
        return child;
    }

    /** Removes the node and its subtree; the handler, if any, is told of the nodes removed. */
    void removeNode(NodeState state, RemovedNodeHandler handler) throws RepositoryException {
        if (state.parent == null) {
            throw new RepositoryException("The root node can't be removed");
        }
        List<NodeState> subtree = new ArrayList<NodeState>();
        collect(state, subtree);
        NodeInfo[] removed = new NodeInfo[subtree.size()];
        for (int i = 0; i < removed.length; i++) {
            removed[i] = new NodeInfoImpl(subtree.get(i), path(subtree.get(i), null));
        }
        if (handler != null) {
            if (handler.usesOrderRemovedNodes()) {
                removed = handler.orderRemovedNodes(removed);
            }
            handler.removedNodesPreSave(removed);
            m_removalHandlers.add(new Object[] { handler, removed });
        }
        edit(state.parent).children.remove(state.uuid);
        for (NodeState node : subtree) {
            m_changed.remove(node.uuid);
            if (!m_added.remove(node.uuid)) {
                m_removed.add(node.uuid);
            }
        }
    }

    void collect(NodeState state, List<NodeState> subtree) {
        subtree.add(state);
        for (NodeState child : children(state)) {
            collect(child, subtree);
        }
    }

    public void save() throws RepositoryException {
        checkValid();
        List<Object[]> handlers = new ArrayList<Object[]>(m_removalHandlers);
        synchronized (m_store) {
            for (String uuid : m_removed) {
                m_store.nodes.remove(uuid);
                m_store.locks.remove(uuid);
            }
            for (NodeState state : m_changed.values()) {
                NodeState saved = m_store.nodes.get(state.uuid);
                if (saved != null) {
                    // children that other sessions added since this one read the node stay
                    for (String child : saved.children) {
                        if (!state.children.contains(child) && m_store.nodes.containsKey(child)
                                && state.uuid.equals(m_store.nodes.get(child).parent) && !m_removed.contains(child)
                                && !m_changed.containsKey(child)) {
                            state.children.add(child);
                        }
                    }
                }
                WorkspaceStore.stamp(state, false);
                if (saved != null && state.properties.get(WorkspaceStore.JCR_LAST_MODIFIED_PROPERTY)
                        == saved.properties.get(WorkspaceStore.JCR_LAST_MODIFIED_PROPERTY)) {
                    state.properties.put(WorkspaceStore.JCR_LAST_MODIFIED_PROPERTY, WorkspaceStore.single(
                            WorkspaceStore.JCR_LAST_MODIFIED_PROPERTY, new javax.jcr.DateValue(Calendar.getInstance())));
                }
            }
            m_store.nodes.putAll(m_changed);
        }
        clear();
        for (Object[] handler : handlers) {
            ((RemovedNodeHandler) handler[0]).removedNodesPostSave((NodeInfo[]) handler[1]);
        }
    }

    private void clear() {
        m_changed.clear();
        m_added.clear();
        m_removed.clear();
        m_removalHandlers.clear();
    }

    public void clearState() throws RepositoryException {
        clear();
    }

    void checkValid() throws RepositoryException {
        if (!m_valid) {
            throw new InvalidItemStateException("The session of the workspace " + getName() + " was logged out");
        }
    }

    void logout() {
        clear();
        m_valid = false;
    }

    public boolean isValid() {
        return m_valid;
    }

    // ---- javax.jcr.Workspace

    public Node getNodeByUuid(String uuid) throws RepositoryException {
        return node(existing(uuid));
    }

    public Node getNodeByUuid(String uuid, boolean weak, Map optionalParams) throws RepositoryException {
        return getNodeByUuid(uuid);
    }

    public javax.jcr.Ticket getTicket() {
        return m_ticket;
    }

    public String getName() {
        return m_store.name;
    }

    public WorkspaceType getType() {
        return WorkspaceType.STABLE;
    }

    public Node getNodeByAbsPath(String absPath) throws RepositoryException {
        return node(resolveAbsolute(absPath));
    }

    public Node getNodeByAbsPath(String absPath, Map optionalParams) throws RepositoryException {
        return getNodeByAbsPath(absPath);
    }

    public Object getAccessManager() throws RepositoryException {
        return m_accessManager;
    }

    public QueryManager getQueryManager() throws RepositoryException {
        return new QueryManagerImpl(this);
    }

    public Node getRootNode() throws RepositoryException {
        return getNodeByUuid(m_store.rootUuid);
    }

    public NodeTypeManager getNodeTypeManager() throws RepositoryException {
        return m_ticket.m_repository.getNodeTypes();
    }

    /** Moves the node at the source path to the destination path (its new parent and name), and saves. */
    public void move(String srcAbsPath, String destAbsPath) throws RepositoryException {
        NodeState source = resolveAbsolute(srcAbsPath);
        int slash = destAbsPath.lastIndexOf('/');
        NodeState target = resolveAbsolute(slash > 0 ? destAbsPath.substring(0, slash) : "/");
        if (isDescendant(target, source.uuid)) {
            throw new RepositoryException("A node can't be moved below itself: " + srcAbsPath);
        }
        String name = destAbsPath.substring(slash + 1);
        if (name.endsWith("]") && name.indexOf('[') > 0) {
            name = name.substring(0, name.indexOf('['));
        }
        edit(source.parent).children.remove(source.uuid);
        NodeState moved = edit(source.uuid);
        moved.parent = target.uuid;
        moved.name = name;
        edit(target.uuid).children.add(source.uuid);
        save();
    }

    // ---- com.ibm.icm.jcr.Workspace

    public void exchangeNodeContents(String uuid, String path) throws RepositoryException {
        NodeState first = edit(uuid);
        NodeState second = edit(resolveAbsolute(path).uuid);
        Map<String, PropertyState> properties = first.properties;
        first.properties = second.properties;
        second.properties = properties;
        first.properties.put(WorkspaceStore.UUID_PROPERTY, new PropertyState(WorkspaceStore.UUID_PROPERTY,
                javax.jcr.PropertyType.STRING, false, new Object[] { first.uuid }, null));
        second.properties.put(WorkspaceStore.UUID_PROPERTY, new PropertyState(WorkspaceStore.UUID_PROPERTY,
                javax.jcr.PropertyType.STRING, false, new Object[] { second.uuid }, null));
        List<String> children = first.children;
        first.children = second.children;
        second.children = children;
        for (String child : first.children) {
            edit(child).parent = first.uuid;
        }
        for (String child : second.children) {
            edit(child).parent = second.uuid;
        }
        String type = first.type;
        first.type = second.type;
        second.type = type;
        save();
    }

    /** The children of each node whose name is the given one or whose type is of it, by parent node. */
    public Map getChildNodes(Node[] parents, String nodeType) throws RepositoryException {
        return getChildNodes(parents, new String[] { nodeType });
    }

    public Map getChildNodes(Node[] parents, String[] nodeTypes) throws RepositoryException {
        Map<Node, NodeIterator> result = new LinkedHashMap<Node, NodeIterator>();
        for (Node parent : parents) {
            List<Node> children = new ArrayList<Node>();
            List<NodeImpl> nodes = new ArrayList<NodeImpl>();
            if (parent instanceof NodeImpl) {
                nodes = ((NodeImpl) parent).childNodes();
            } else {
                for (NodeState state : children(existing(parent.getUUID()))) {
                    nodes.add(node(state));
                }
            }
            for (NodeImpl node : nodes) {
                NodeState child = node.state();
                for (String nodeType : nodeTypes) {
                    if (child.name.equals(nodeType) || isOfType(child, nodeType)) {
                        children.add(node);
                        break;
                    }
                }
            }
            result.put(parent, new NodeIteratorImpl(children));
        }
        return result;
    }

    boolean isOfType(NodeState state, String nodeType) {
        try {
            return getNodeTypeManager().getNodeType(state.type).instanceOfNodeType(nodeType);
        } catch (RepositoryException e) {
            return state.type.equals(nodeType);
        }
    }

    public NodeIterator getNodesByUuid(String[] uuids) throws RepositoryException {
        List<Node> nodes = new ArrayList<Node>();
        for (String uuid : uuids) {
            NodeState state = state(uuid);
            if (state != null) {
                nodes.add(node(state));
            }
        }
        return new NodeIteratorImpl(nodes);
    }

    public NodeIterator getNodesByAbsPath(String[] absPaths) throws RepositoryException {
        return getNodesByAbsPath(absPaths, true, true);
    }

    public NodeIterator getNodesByAbsPath(String[] absPaths, boolean returnSelf, boolean beWeak) throws RepositoryException {
        List<Node> nodes = new ArrayList<Node>();
        for (String absPath : absPaths) {
            NodeState state = resolve(null, absPath);
            if (state != null) {
                nodes.add(node(state));
            } else if (!beWeak) {
                throw new PathNotFoundException("No node at " + absPath);
            }
        }
        return new NodeIteratorImpl(nodes);
    }

    public String getPathByUuid(String uuid) throws RepositoryException {
        return path(uuid);
    }

    /**
     * Copies the node at the source path, with its subtree and new UUIDs, under the target parent, tells
     * the handler of each copy, and saves.
     */
    public void copy(String srcAbsPath, String destParentAbsPath, boolean arg2, boolean arg3, CopiedNodeHandler handler,
            boolean arg5, Object arg6) throws RepositoryException {
        NodeState source = resolveAbsolute(srcAbsPath);
        NodeState target = resolveAbsolute(destParentAbsPath);
        List<String> copies = new ArrayList<String>();
        copy(source, target.uuid, copies);
        if (handler != null) {
            for (String uuid : copies) {
                handler.updateCopiedNode(new NodeImpl(this, uuid, null));
            }
        }
        save();
    }

    private void copy(NodeState source, String parentUuid, List<String> copies) throws RepositoryException {
        NodeState copy = addNode(parentUuid, null, source.name, source.type, source.versionable, source.lockable);
        for (PropertyState property : source.properties.values()) {
            if (!property.name.equals(WorkspaceStore.UUID_PROPERTY) && !property.name.equals(WorkspaceStore.CREATED_PROPERTY)) {
                copy.properties.put(property.name, property);
            }
        }
        copies.add(copy.uuid);
        for (NodeState child : children(source)) {
            copy(child, copy.uuid, copies);
        }
    }

    /** The locked nodes at or below the path. */
    public NodeIterator getNodesLockedByAllUsers(String path) throws RepositoryException {
        NodeState top = resolveAbsolute(path);
        List<Node> nodes = new ArrayList<Node>();
        synchronized (m_store) {
            for (String uuid : m_store.locks.keySet()) {
                NodeState state = state(uuid);
                if (state != null && isDescendant(state, top.uuid)) {
                    nodes.add(node(state));
                }
            }
        }
        return new NodeIteratorImpl(nodes);
    }

    // ---- versions

    /** The first version of the history. */
    public Version getVersion(String versionHistoryId) throws RepositoryException {
        List<VersionState> versions = versions(versionHistoryId);
        return new VersionImpl(this, versions.get(0));
    }

    /** The version of the history with the name or label. */
    public Version getVersion(String versionHistoryId, String versionName) throws RepositoryException {
        for (VersionState version : versions(versionHistoryId)) {
            if (version.name.equals(versionName) || version.labels.contains(versionName)) {
                return new VersionImpl(this, version);
            }
        }
        throw new VersionException("No version " + versionName + " of " + versionHistoryId);
    }

    public void removeVersion(String versionHistoryId, String versionName) throws RepositoryException {
        synchronized (m_store) {
            List<VersionState> versions = versions(versionHistoryId);
            for (Iterator<VersionState> i = versions.iterator(); i.hasNext();) {
                if (i.next().name.equals(versionName)) {
                    i.remove();
                    return;
                }
            }
        }
        throw new VersionException("No version " + versionName + " of " + versionHistoryId);
    }

    public void removeVersionHistory(String versionHistoryId) throws RepositoryException {
        synchronized (m_store) {
            if (m_store.histories.remove(versionHistoryId) == null) {
                throw new VersionException("No version history " + versionHistoryId);
            }
        }
    }

    List<VersionState> versions(String versionHistoryId) throws VersionException {
        List<VersionState> versions = m_store.history(versionHistoryId, false);
        if (versions == null || versions.isEmpty()) {
            throw new VersionException("No version history " + versionHistoryId);
        }
        return versions;
    }

    /** Records a version of the node and its subtree as this session sees them, and saves the node checked in. */
    VersionState checkin(String uuid, String[] labels, String comment) throws RepositoryException {
        NodeState state = existing(uuid);
        String historyId = state.versionHistory != null ? state.versionHistory : uuid;
        VersionState version;
        synchronized (m_store) {
            List<VersionState> versions = m_store.history(historyId, true);
            // versions are numbered from 1, as the callers count them
            version = new VersionState(historyId, Integer.toString(versions.size() + 1), Calendar.getInstance(), comment);
            List<NodeState> subtree = new ArrayList<NodeState>();
            collect(state, subtree);
            for (NodeState node : subtree) {
                version.frozen.put(node == state ? historyId : node.uuid, node == state ? node.copy(historyId) : node.copy());
            }
            if (labels != null) {
                for (String label : labels) {
                    for (VersionState other : versions) {
                        other.labels.remove(label);
                    }
                    version.labels.add(label);
                }
            }
            versions.add(version);
        }
        NodeState checkedIn = edit(uuid);
        checkedIn.checkedOut = false;
        checkedIn.baseVersion = version.name;
        // the version references, which a node that takes this version's history is given
        checkedIn.properties.put("jcr:baseVersion", WorkspaceStore.single("jcr:baseVersion", new javax.jcr.StringValue(version.name)));
        checkedIn.properties.put("jcr:versionHistory", WorkspaceStore.single("jcr:versionHistory", new javax.jcr.StringValue(historyId)));
        save();
        return version;
    }

    /** The version in effect at the date: the last one made then or before. */
    VersionState versionAt(String uuid, Calendar date) throws VersionException {
        VersionState found = null;
        for (VersionState version : versions(uuid)) {
            if (!version.date.after(date)) {
                found = version;
            }
        }
        if (found == null) {
            throw new VersionException("No version of " + uuid + " at " + date.getTime());
        }
        return found;
    }

    LockImpl lock(String uuid) {
        synchronized (m_store) {
            return m_store.locks.get(uuid);
        }
    }
}
