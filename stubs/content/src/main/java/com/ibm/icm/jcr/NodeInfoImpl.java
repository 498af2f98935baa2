/* Stand-in for the content repository server (no public artifact): the path, UUID and type of a node
   that a removal takes away. */
package com.ibm.icm.jcr;

final class NodeInfoImpl implements NodeInfo {
    private final String m_uuid;
    private final String m_path;
    private final String m_nodeType;

    NodeInfoImpl(NodeState state, String path) {
        m_uuid = state.uuid;
        m_path = path;
        m_nodeType = state.type;
    }

    public String getNodeType() {
        return m_nodeType;
    }

    public String getPath() {
        return m_path;
    }

    public String getUUID() {
        return m_uuid;
    }
}
