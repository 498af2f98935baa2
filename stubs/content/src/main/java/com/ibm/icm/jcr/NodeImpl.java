/* Stand-in for the content repository server's JCR implementation (no public artifact): the repository's
   own node class, here a node of the in-memory repository. It names its node by UUID and reads it through
   its workspace's session; a node of a version reads the version's frozen copy and can't be changed. */
package com.ibm.icm.jcr;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.jcr.BooleanValue;
import javax.jcr.DateValue;
import javax.jcr.DoubleValue;
import javax.jcr.Item;
import javax.jcr.ItemNotFoundException;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.lock.Lock;
import javax.jcr.nodetype.NodeType;
import javax.jcr.version.Version;
import javax.jcr.version.VersionException;

import com.ibm.icm.jcr.WorkspaceStore.VersionState;

/**
 * Each node object holds only its workspace, its UUID and an optional frozen map, and looks up its
 * state again on every call: through the workspace for a live node, or in the frozen map for a
 * node inside a version. Every change first goes through edit, which rejects nodes of a version
 * with a VersionException and then writes into the state the workspace hands back. Children and
 * path lookups carry the frozen map along, so reads that start in a version stay in it wherever
 * the version holds the node. The extra flags of the remove, save, checkin, getNodes and
 * protection-overriding setProperty overloads are accepted but not used.
 */
public class NodeImpl implements Node {
    final WorkspaceImpl m_workspace;
    final String m_uuid;
    /** The frozen nodes of the version this node belongs to, or null for a node of the workspace. */
    final Map<String, NodeState> m_frozen;

    NodeImpl(WorkspaceImpl workspace, String uuid, Map<String, NodeState> frozen) {
        m_workspace = workspace;
        m_uuid = uuid;
        m_frozen = frozen;
    }

    NodeState state() throws RepositoryException {
        if (m_frozen != null) {
            return m_frozen.get(m_uuid);
        }
        // a node read once its session has logged out answers from the saved state (the portal's
        // query providers read the node they found after logging out); the session saves nothing more
        NodeState state = m_workspace.state(m_uuid);
        if (state == null) {
            throw new InvalidItemStateException("The node " + m_uuid + " was removed");
        }
        return state;
    }

    NodeState edit() throws RepositoryException {
        if (m_frozen != null) {
            throw new VersionException("A version of a node can't be changed");
        }
        state();
        return m_workspace.edit(m_uuid);
    }

    private NodeImpl child(NodeState state) {
        return new NodeImpl(m_workspace, state.uuid, m_frozen);
    }

    /** The child nodes of this node, from the version's copy for a node of a version. */
    List<NodeImpl> childNodes() throws RepositoryException {
        List<NodeImpl> nodes = new ArrayList<NodeImpl>();
        for (NodeState state : children(state())) {
            nodes.add(child(state));
        }
        return nodes;
    }

    private List<NodeState> children(NodeState state) {
        if (m_frozen == null) {
            return m_workspace.children(state);
        }
        List<NodeState> children = new ArrayList<NodeState>();
        for (String uuid : state.children) {
            if (m_frozen.containsKey(uuid)) {
                children.add(m_frozen.get(uuid));
            }
        }
        return children;
    }

    private NodeState resolve(String relPath) throws RepositoryException {
        if (m_frozen == null) {
            return m_workspace.resolve(state(), relPath);
        }
        NodeState current = state();
        for (String segment : relPath.split("/")) {
            NodeState found = null;
            for (NodeState child : children(current)) {
                if (child.name.equals(segment)) {
                    found = child;
                    break;
                }
            }
            if (found == null) {
                return null;
            }
            current = found;
        }
        return current;
    }

    // ---- javax.jcr.Item

    public String getPath() throws RepositoryException {
        return m_workspace.path(state(), m_frozen);
    }

    public String getName() throws RepositoryException {
        return state().name;
    }

    public String getNonIndexedName() {
        return state().name;
    }

    public javax.jcr.Node getParent() throws RepositoryException {
        NodeState state = state();
        if (state.parent == null) {
            throw new ItemNotFoundException("The root node has no parent");
        }
        if (m_frozen != null && m_frozen.containsKey(state.parent)) {
            return new NodeImpl(m_workspace, state.parent, m_frozen);
        }
        return m_workspace.node(m_workspace.existing(state.parent));
    }

    public Item getAncestor(int depth) throws RepositoryException {
        int own = getDepth();
        if (depth < 0 || depth > own) {
            throw new ItemNotFoundException("No ancestor at depth " + depth);
        }
        javax.jcr.Node ancestor = this;
        for (int i = own; i > depth; i--) {
            ancestor = ancestor.getParent();
        }
        return ancestor;
    }

    public int getDepth() throws RepositoryException {
        String path = getPath();
        return path.equals("/") ? 0 : path.split("/").length - 1;
    }

    public void save() throws RepositoryException {
        m_workspace.save();
    }

    public void save(boolean commitScroll, boolean deep) throws RepositoryException {
        m_workspace.save();
    }

    public void revert() throws RepositoryException {
        m_workspace.clearState();
    }

    public boolean isSaved() {
        return !m_workspace.isAdded(m_uuid);
    }

    // ---- identity and type

    public javax.jcr.Workspace getWorkspace() {
        return m_workspace;
    }

    public String getUUID() throws RepositoryException {
        return state().uuid;
    }

    public NodeType getNodeType() throws RepositoryException {
        return m_workspace.getNodeTypeManager().getNodeType(state().type);
    }

    public boolean isNodeType(String nodeTypeName) throws RepositoryException {
        return m_workspace.isOfType(state(), nodeTypeName);
    }

    public boolean isGranted(long permissions) throws RepositoryException {
        return true;
    }

    public boolean equals(Object other) {
        return other instanceof NodeImpl && ((NodeImpl) other).m_uuid.equals(m_uuid)
                && ((NodeImpl) other).m_workspace.m_store == m_workspace.m_store && ((NodeImpl) other).m_frozen == m_frozen;
    }

    public int hashCode() {
        return m_uuid.hashCode();
    }

    public String toString() {
        try {
            return getPath() + " (" + m_uuid + ")";
        } catch (RepositoryException e) {
            return m_uuid;
        }
    }

    // ---- children

    public javax.jcr.Node addNode(String relPath) throws RepositoryException {
        return addNode(null, relPath, null, false, false);
    }

    public javax.jcr.Node addNode(String name, String nodeType, boolean versionable, boolean lockable) throws RepositoryException {
        return addNode(null, name, nodeType, versionable, lockable);
    }

    public javax.jcr.Node addNode(String uuid, String name, String nodeType) throws RepositoryException {
        return addNode(uuid, name, nodeType, false, false);
    }

    public javax.jcr.Node addNode(String uuid, String name, String nodeType, boolean versionable, boolean lockable)
            throws RepositoryException {
        edit();
        NodeState parent = state();
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            parent = resolve(name.substring(0, slash));
            if (parent == null) {
                throw new PathNotFoundException("No node at " + name.substring(0, slash) + " below " + getPath());
            }
            name = name.substring(slash + 1);
        }
        return m_workspace.node(m_workspace.addNode(parent.uuid, uuid, name, nodeType, versionable, lockable));
    }

    public boolean hasNode(String relPath) throws RepositoryException {
        return resolve(relPath) != null;
    }

    public boolean hasNodes() throws RepositoryException {
        return !children(state()).isEmpty();
    }

    public javax.jcr.Node getNode(String relPath) throws RepositoryException {
        NodeState state = resolve(relPath);
        if (state == null) {
            throw new PathNotFoundException("No node at " + relPath + " below " + getPath());
        }
        return child(state);
    }

    public NodeIterator getNodes() throws RepositoryException {
        List<javax.jcr.Node> nodes = new ArrayList<javax.jcr.Node>();
        for (NodeState state : children(state())) {
            nodes.add(child(state));
        }
        return new NodeIteratorImpl(nodes);
    }

    /** The children whose names match the pattern: names or globs with "*", separated by "|". */
    public NodeIterator getNodes(String namePattern) throws RepositoryException {
        StringBuilder regex = new StringBuilder();
        for (String alternative : namePattern.split("\\|")) {
            String[] parts = alternative.trim().split("\\*", -1);
            regex.append(regex.length() > 0 ? "|" : "");
            for (int i = 0; i < parts.length; i++) {
                regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
            }
        }
        Pattern pattern = Pattern.compile(regex.toString());
        List<javax.jcr.Node> nodes = new ArrayList<javax.jcr.Node>();
        for (NodeState state : children(state())) {
            if (pattern.matcher(state.name).matches()) {
                nodes.add(child(state));
            }
        }
        return new NodeIteratorImpl(nodes);
    }

    public NodeIterator getNodes(boolean arg0, boolean arg1, boolean arg2, Map optionalParams) throws RepositoryException {
        return getNodes();
    }

    /** Removes the property of the name or the node at the path. */
    public void remove(String relPath) throws RepositoryException {
        remove(relPath, null);
    }

    public void remove(String relPath, boolean ignoreLocksFlag, boolean removeChildren, boolean removeDependentsFlag)
            throws RepositoryException {
        remove(relPath, null);
    }

    public void remove(String relPath, boolean ignoreLocksFlag, boolean removeChildren, boolean removeDependentsFlag,
            boolean preserveSuccessorsFlag) throws RepositoryException {
        remove(relPath, null);
    }

    public void remove(String relPath, boolean ignoreLocksFlag, boolean removeChildren, boolean removeDependentsFlag,
            boolean preserveSuccessorsFlag, RemovedNodeHandler removeNodeHandler) throws RepositoryException {
        remove(relPath, removeNodeHandler);
    }

    private void remove(String relPath, RemovedNodeHandler handler) throws RepositoryException {
        if (state().properties.containsKey(relPath)) {
            edit().properties.remove(relPath);
            return;
        }
        NodeState target = relPath.equals(".") ? state() : resolve(relPath);
        if (target == null) {
            throw new PathNotFoundException("No item at " + relPath + " below " + getPath());
        }
        edit();
        m_workspace.removeNode(target, handler);
    }

    // ---- properties

    public Property getProperty(String name) throws RepositoryException {
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            return ((NodeImpl) getNode(name.substring(0, slash))).getProperty(name.substring(slash + 1));
        }
        if (!state().properties.containsKey(name)) {
            throw new PathNotFoundException("No property " + name + " on " + getPath());
        }
        return new PropertyImpl(this, name);
    }

    public boolean hasProperty(String name) throws RepositoryException {
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            return hasNode(name.substring(0, slash)) && ((NodeImpl) getNode(name.substring(0, slash))).hasProperty(name.substring(slash + 1));
        }
        return state().properties.containsKey(name);
    }

    public PropertyIterator getProperties() throws RepositoryException {
        List<Property> properties = new ArrayList<Property>();
        for (String name : state().properties.keySet()) {
            properties.add(new PropertyImpl(this, name));
        }
        return new PropertyIteratorImpl(properties);
    }

    PropertyState propertyState(String name) throws RepositoryException {
        PropertyState property = state().properties.get(name);
        if (property == null) {
            throw new InvalidItemStateException("The property " + name + " was removed");
        }
        return property;
    }

    /** Sets the property; no value removes it. */
    Property set(String name, Value[] values, int type, boolean multiple) throws RepositoryException {
        NodeState state = edit();
        // no value removes the property, but one that the node type declares stays without a value
        javax.jcr.nodetype.PropertyDef declared = ((NodeTypeManagerImpl.NodeTypeImpl) getNodeType()).findPropertyDef(name);
        if (values == null || !multiple && values[0] == null && declared == null) {
            state.properties.remove(name);
            return null;
        }
        List<Value> present = new ArrayList<Value>();
        for (Value value : values) {
            if (value != null) {
                present.add(value);
            }
        }
        // a value set on a property that the node type declares multiple is its only value
        PropertyState property = PropertyState.of(name, present.toArray(new Value[present.size()]), type,
                multiple || declared != null && declared.isMultiple());
        state.properties.put(name, property);
        if ("jcr:baseVersion".equals(name) && property.values.length > 0) {
            state.baseVersion = String.valueOf(property.values[0]);
        }
        if ("icm:data".equals(name) && property.type == PropertyType.BINARY && !multiple && property.values.length > 0) {
            state.properties.put("icm:dataLength", WorkspaceStore.single("icm:dataLength",
                    new javax.jcr.LongValue(property.length(0))));
            // the repository keeps the date and the MIME type of the data beside its length
            state.properties.put("icm:dataLastModified", WorkspaceStore.single("icm:dataLastModified", new DateValue(Calendar.getInstance())));
            state.properties.put("icm:dataMimeType", WorkspaceStore.single("icm:dataMimeType",
                    new StringValue(property.mimeType != null ? property.mimeType : "application/octet-stream")));
        }
        return new PropertyImpl(this, name);
    }

    private static Value[] one(Value value) {
        return new Value[] { value };
    }

    public Property setProperty(String name, String value) throws RepositoryException {
        return set(name, one(value == null ? null : new StringValue(value)), PropertyType.STRING, false);
    }

    public Property setProperty(String name, String value, int type) throws RepositoryException {
        return set(name, one(value == null ? null : new StringValue(value)), type, false);
    }

    public Property setProperty(String name, String value, int type, boolean overrideProtection) throws RepositoryException {
        return setProperty(name, value, type);
    }

    public Property setProperty(String name, Calendar value) throws RepositoryException {
        return set(name, one(value == null ? null : new DateValue(value)), PropertyType.DATE, false);
    }

    public Property setProperty(String name, double value) throws RepositoryException {
        return set(name, one(new DoubleValue(value)), PropertyType.DOUBLE, false);
    }

    public Property setProperty(String name, boolean value) throws RepositoryException {
        return set(name, one(new BooleanValue(value)), PropertyType.BOOLEAN, false);
    }

    public Property setProperty(String name, InputStream value) throws RepositoryException {
        return set(name, one(value == null ? null : new BinaryValue(value, null)), PropertyType.BINARY, false);
    }

    public Property setProperty(String name, Value value) throws RepositoryException {
        return set(name, one(value), value == null ? 0 : value.getType(), false);
    }

    public Property setProperty(String name, Value value, int type, boolean overrideProtection) throws RepositoryException {
        return set(name, one(value), type, false);
    }

    public Property setProperty(String name, Value value, boolean overrideProtection) throws RepositoryException {
        return setProperty(name, value);
    }

    public Property setProperty(String name, String[] values, int type) throws RepositoryException {
        if (values == null) {
            return set(name, null, type, true);
        }
        Value[] converted = new Value[values.length];
        for (int i = 0; i < values.length; i++) {
            converted[i] = values[i] == null ? null : new StringValue(values[i]);
        }
        return set(name, converted, type, true);
    }

    public Property setProperty(String name, Value[] values) throws RepositoryException {
        return set(name, values, 0, true);
    }

    /** The properties of other nodes that refer to this one: references and soft links that hold its UUID. */
    public PropertyIterator getReferences() throws RepositoryException {
        return getReferences(true, false);
    }

    public PropertyIterator getReferences(boolean includeMultiple) throws RepositoryException {
        return getReferences(includeMultiple, false);
    }

    public PropertyIterator getReferences(boolean includeMultiple, boolean savedOnly) throws RepositoryException {
        String uuid = state().uuid;
        List<Property> references = new ArrayList<Property>();
        for (String other : m_workspace.allUuids()) {
            NodeState state = savedOnly ? m_workspace.m_store.nodes.get(other) : m_workspace.state(other);
            if (state == null) {
                continue;
            }
            for (PropertyState property : state.properties.values()) {
                if ((property.type == PropertyType.REFERENCE || property.type == PropertyType.PATH) && (includeMultiple || !property.multiple)
                        && java.util.Arrays.asList(property.values).contains(uuid)) {
                    references.add(new PropertyImpl(new NodeImpl(m_workspace, other, null), property.name));
                }
            }
        }
        return new PropertyIteratorImpl(references);
    }

    // ---- locks

    public Lock lock(boolean recurse) throws RepositoryException {
        state();
        synchronized (m_workspace.m_store) {
            LockImpl lock = m_workspace.m_store.locks.get(m_uuid);
            if (lock != null) {
                throw new RepositoryException("The node " + getPath() + " is locked by " + lock.getOwner());
            }
            lock = new LockImpl(m_workspace.m_store, m_uuid, m_workspace.m_ticket.getCredentials().getUserId(), recurse);
            m_workspace.m_store.locks.put(m_uuid, lock);
            return lock;
        }
    }

    /** The locks on this node and the deep locks on its ancestors. */
    public Lock[] getLocks() throws RepositoryException {
        List<Lock> locks = new ArrayList<Lock>();
        for (NodeState state = state(); state != null; state = m_workspace.state(state.parent)) {
            LockImpl lock = m_workspace.lock(state.uuid);
            if (lock != null && (state.uuid.equals(m_uuid) || lock.m_deep)) {
                locks.add(lock);
            }
        }
        return locks.toArray(new Lock[locks.size()]);
    }

    public void unlock(Lock lock) throws RepositoryException {
        unlock(lock, false);
    }

    public void unlock(Lock lock, boolean sessionOnly) throws RepositoryException {
        synchronized (m_workspace.m_store) {
            LockImpl held = (LockImpl) lock;
            if (m_workspace.m_store.locks.get(held.m_uuid) == held) {
                m_workspace.m_store.locks.remove(held.m_uuid);
            }
        }
    }

    // ---- versions

    public boolean isVersioned() throws RepositoryException {
        return state().versionable;
    }

    public boolean isCheckedOut() throws RepositoryException {
        return state().checkedOut;
    }

    public void checkout(boolean recurse) throws RepositoryException {
        edit().checkedOut = true;
        if (recurse) {
            for (NodeState child : children(state())) {
                child(child).checkout(true);
            }
        }
        m_workspace.save();
    }

    public Version checkin() throws RepositoryException {
        return checkin(null, null, false, false);
    }

    public Version checkin(String[] labels, String comment, boolean arg2, boolean arg3) throws RepositoryException {
        if (!state().versionable) {
            throw new VersionException("The node " + getPath() + " is not versionable");
        }
        edit();
        return new VersionImpl(m_workspace, m_workspace.checkin(m_uuid, labels, comment));
    }

    public Version checkin(String[] labels, String comment, boolean arg2, boolean arg3, boolean arg4, boolean arg5)
            throws RepositoryException {
        return checkin(labels, comment, arg2, arg3);
    }

    /** Puts back the properties of the base version and leaves the node checked in. */
    public void undoCheckout() throws RepositoryException {
        NodeState state = edit();
        if (state.baseVersion != null) {
            VersionState base = ((VersionImpl) getBaseVersion()).m_version;
            NodeState frozen = base.frozen.get(m_uuid);
            state.properties = new java.util.LinkedHashMap<String, PropertyState>(frozen.properties);
        }
        state.checkedOut = false;
        m_workspace.save();
    }

    public Version getBaseVersion() throws RepositoryException {
        NodeState state = state();
        if (state.baseVersion == null) {
            throw new VersionException("The node " + getPath() + " has no version");
        }
        return m_workspace.getVersion(state.uuid, state.baseVersion);
    }

    /** The node as it was in the version in effect at the date. */
    public javax.jcr.Node getVersion(Calendar date) throws RepositoryException {
        VersionState version = m_workspace.versionAt(state().uuid, date);
        return new NodeImpl(m_workspace, m_uuid, version.frozen);
    }
}
