/* Stand-in for the content repository server (no public artifact): what one workspace of the in-memory
   repository holds: the saved nodes by UUID, the version histories by history id (the UUID of the
   versioned node) and the locks. Sessions read the saved states and replace them when they save. */
package com.ibm.icm.jcr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jcr.DateValue;
import javax.jcr.PropertyType;
import javax.jcr.Value;

final class WorkspaceStore {
    static final String UUID_PROPERTY = "jcr:uuid";
    static final String CREATED_PROPERTY = "icm:created";
    static final String LAST_MODIFIED_PROPERTY = "icm:lastModified";
    static final String TYPE_PROPERTY = "jcr:nodeType";
    static final String JCR_CREATED_PROPERTY = "jcr:created";
    static final String JCR_LAST_MODIFIED_PROPERTY = "jcr:lastModified";

    final String name;
    final String rootUuid;
    final Map<String, NodeState> nodes = new ConcurrentHashMap<String, NodeState>();
    final Map<String, List<VersionState>> histories = new HashMap<String, List<VersionState>>();
    final Map<String, LockImpl> locks = new HashMap<String, LockImpl>();

    WorkspaceStore(String name, String rootUuid) {
        this.name = name;
        this.rootUuid = rootUuid;
        NodeState root = new NodeState(rootUuid, "", null, "icm:root");
        stamp(root, true);
        nodes.put(rootUuid, root);
    }

    NodeState seed(String parentUuid, String childName, String type) {
        NodeState child = new NodeState(RepositoryImpl.newUuid(), childName, parentUuid, type);
        stamp(child, true);
        nodes.put(child.uuid, child);
        NodeState parent = nodes.get(parentUuid).copy();
        parent.children.add(child.uuid);
        nodes.put(parentUuid, parent);
        return child;
    }

    /**
     * Sets the properties the repository keeps itself: the UUID, the node type and the creation and
     * change dates (the jcr: dates may be set otherwise by the session that saves).
     */
    static void stamp(NodeState state, boolean created) {
        Calendar now = Calendar.getInstance();
        if (created) {
            state.properties.put(JCR_CREATED_PROPERTY, single(JCR_CREATED_PROPERTY, new DateValue(now)));
            state.properties.put(JCR_LAST_MODIFIED_PROPERTY, single(JCR_LAST_MODIFIED_PROPERTY, new DateValue(now)));
            state.properties.put(UUID_PROPERTY, new PropertyState(UUID_PROPERTY, PropertyType.STRING, false,
                    new Object[] { state.uuid }, null));
            state.properties.put(CREATED_PROPERTY, single(CREATED_PROPERTY, new DateValue(now)));
            state.properties.put(TYPE_PROPERTY, new PropertyState(TYPE_PROPERTY, PropertyType.STRING, false,
                    new Object[] { state.type }, null));
        }
        state.properties.put(LAST_MODIFIED_PROPERTY, single(LAST_MODIFIED_PROPERTY, new DateValue(now)));
    }

    static PropertyState single(String propertyName, Value value) {
        return PropertyState.of(propertyName, new Value[] { value }, value.getType(), false);
    }

    /** The versions of the history, oldest first; a new history if asked to create one. */
    synchronized List<VersionState> history(String historyId, boolean create) {
        List<VersionState> versions = histories.get(historyId);
        if (versions == null && create) {
            versions = new ArrayList<VersionState>();
            histories.put(historyId, versions);
        }
        return versions;
    }

    /** One version of a node: a frozen copy of the node and its subtree, with its name, date and labels. */
    static final class VersionState {
        final String historyId;
        final String name;
        final Calendar date;
        final String comment;
        final List<String> labels = new ArrayList<String>();
        final Map<String, NodeState> frozen = new HashMap<String, NodeState>();

        VersionState(String historyId, String name, Calendar date, String comment) {
            this.historyId = historyId;
            this.name = name;
            this.date = date;
            this.comment = comment;
        }
    }
}
