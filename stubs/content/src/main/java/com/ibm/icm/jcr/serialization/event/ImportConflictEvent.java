/* Stand-in for the content repository server's JCR implementation (no public artifact): an import met a
   node that is already in the workspace: the incoming node and how it conflicts. Called members only. */
package com.ibm.icm.jcr.serialization.event;

import com.ibm.icm.jcr.NodeInfo;

import javax.jcr.Workspace;

public class ImportConflictEvent extends ImportEvent {

    private final ImportConflictResult[] m_conflicts;

    public ImportConflictEvent(Workspace workspace, NodeInfo nodeInfo, ImportConflictResult[] conflicts) {
        super(workspace, nodeInfo);
        m_conflicts = conflicts;
    }

    public ImportConflictResult[] getConflicts() {
        return m_conflicts;
    }
}
