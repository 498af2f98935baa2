/* Stand-in for the content repository server's JCR implementation (no public artifact): what an import tells
   its visitors: the workspace it imports into and the node it is at, if any. Called members only. */
package com.ibm.icm.jcr.serialization.event;

import com.ibm.icm.jcr.NodeInfo;

import javax.jcr.Workspace;

public class ImportEvent {

    private final Workspace m_workspace;

    private final NodeInfo m_nodeInfo;

    public ImportEvent(Workspace workspace, NodeInfo nodeInfo) {
        m_workspace = workspace;
        m_nodeInfo = nodeInfo;
    }

    public Workspace getWorkspace() {
        return m_workspace;
    }

    public NodeInfo getNodeInfo() {
        return m_nodeInfo;
    }
}
