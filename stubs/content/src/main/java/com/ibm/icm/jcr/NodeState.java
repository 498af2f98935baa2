/* Stand-in for the content repository server (no public artifact): the state of one node of the
   in-memory repository: its name, parent, node type, properties and ordered children. A saved state
   is never changed; a session changes its own copy until it saves. */
package com.ibm.icm.jcr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NodeState {
    final String uuid;
    String name;
    String parent;
    String type;
    boolean versionable;
    boolean lockable;
    boolean checkedOut = true;
    String baseVersion;
    /** For a node added under the UUID that another node holds: that UUID, whose versions it checks in to. */
    String versionHistory;
    Map<String, PropertyState> properties = new LinkedHashMap<String, PropertyState>();
    List<String> children = new ArrayList<String>();

    NodeState(String uuid, String name, String parent, String type) {
        this.uuid = uuid;
        this.name = name;
        this.parent = parent;
        this.type = type;
    }

    NodeState copy() {
        return copy(uuid);
    }

    NodeState copy(String newUuid) {
        NodeState copy = new NodeState(newUuid, name, parent, type);
        copy.versionable = versionable;
        copy.lockable = lockable;
        copy.checkedOut = checkedOut;
        copy.baseVersion = baseVersion;
        copy.versionHistory = versionHistory;
        copy.properties = new LinkedHashMap<String, PropertyState>(properties);
        copy.children = new ArrayList<String>(children);
        return copy;
    }
}
