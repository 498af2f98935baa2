/* Stand-in for a context (cell, node, server) of the application server's configuration workspace. */
package com.ibm.ws.sm.workspace;

import org.eclipse.emf.ecore.resource.ResourceSet;

public interface RepositoryContext {
    /** Copies the named document from the repository into the workspace. */
    void extract(String resourceName, boolean force) throws WorkSpaceException;

    ResourceSet getResourceSet();
}
