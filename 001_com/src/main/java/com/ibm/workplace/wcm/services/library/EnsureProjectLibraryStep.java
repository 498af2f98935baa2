package com.ibm.workplace.wcm.services.library;

import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Map;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Ensure step for initializing the project library structure.
 * Extends the {@link EnsureLibraryStep} by adding the necessary
 * content folders.
 */
public class EnsureProjectLibraryStep extends EnsureLibraryStep
{
    /** Apply static initialization pattern */
    private static final Class<?> LOG_CLASS = EnsureProjectLibraryStep.class;

    /**
     * Constructor. Creates an instance for a given library,
     * target workspace, and whether or not to update the event log.
     *
     * @param p_libraryName name of the project library
     * @param p_workspace target workspace
     * @param p_updateEventlog flag for updating the event log
     */
    public EnsureProjectLibraryStep(final String p_libraryName, final Workspace p_workspace,
        final boolean p_updateEventlog)
    {
       super(p_libraryName, p_workspace, p_updateEventlog);
    }

    /**
     * Creates the necessary folders in the project library.
     * @see com.ibm.workplace.wcm.services.library.EnsureLibraryStep#populateLibrary(javax.jcr.Node)
     */
    @Override
    protected boolean populateLibrary(Node libraryNode) throws RepositoryException
    {
        Trace.entering(LOG_CLASS, "populateLibrary", new Object[0]);
        boolean l_modified = false;

        // Add project library data
        LibraryFolderStructure.Folder[] folders = LibraryFolderStructure.getProjectLibraryFolders();
        Map<LibraryFolderStructure.Folder, Node> newNodes = null;
        // Every folder is ensured, even after one has already reported a change.
        for (int i = 0; i < folders.length; i++) {
            newNodes = LibraryServiceUtils.ensureFolder(libraryNode, folders[i]);
            // A folder created by ensureFolder counts as a modification, which makes the base
            // class save the library node.
            if (!newNodes.isEmpty()) {
                l_modified = l_modified | true;
            }
        }

        Trace.exiting(LOG_CLASS, "populateLibrary");
        return l_modified;
    }

    /**
     * Clears the cacheables associated with the project library using
     * the {@link ProjectLibraryUtils#clearCache()} method.
     * @see com.ibm.workplace.wcm.services.library.EnsureLibraryStep#clearCache()
     */
    @Override
    protected void clearCache()
    {
        // The base class calls this after each save, so project library cacheables are rebuilt
        // from the saved state.
        ProjectLibraryUtils.clearCache();
    }

}
