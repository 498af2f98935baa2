package com.selmevio.pluto.renderer;

import javax.jcr.Workspace;

/**
 * Supplies a workspace, either for read-only use or for update.
 *
 */
public interface WorkspaceRetriever {

    /**
     * Get workspace.
     * @param p_readOnly  If <code>true</code>, retrieve a read-only
     *                    workspace.  If <code>false</code>, specifies that this
     *                    workspace will be used as part of an update.
     * @return a single workspace.
     */
    public Workspace getWorkspace(boolean p_readOnly);
}
