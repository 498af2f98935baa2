/* Stand-in for the content repository server's JCR implementation (no public artifact): how an incoming node
   conflicts with a node in the workspace: by UUID in another place (its name, parent or both differ),
   or by path. The node in the workspace is recorded for the thread that imports. Called members only. */
package com.ibm.icm.jcr.serialization.event;

import com.ibm.icm.jcr.NodeInfo;

public enum ImportConflictResult {
    NAME_PARENT(Scope.UUID), NAME(Scope.UUID), PARENT(Scope.UUID), PATH(Scope.PATH);

    /** What the conflict was found by. */
    public static enum Scope { UUID, PATH }

    private final Scope m_scope;

    private final ThreadLocal m_existingNodeInfo = new ThreadLocal();

    private ImportConflictResult(Scope scope) {
        m_scope = scope;
    }

    public Scope getScope() {
        return m_scope;
    }

    public NodeInfo getExistingNodeInfo() {
        return (NodeInfo) m_existingNodeInfo.get();
    }

    /** Records the node in the workspace this conflict is with, for the importing thread. */
    public ImportConflictResult withExistingNodeInfo(NodeInfo existing) {
        m_existingNodeInfo.set(existing);
        return this;
    }
}
