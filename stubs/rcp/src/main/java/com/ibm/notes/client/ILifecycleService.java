/*
 * Stand-in for the desktop mail client host's lifecycle service, which opens the client's
 * bookmarks (notes: URLs) in a workbench window; the host registers it as an OSGi service under
 * this interface's name.
 */
package com.ibm.notes.client;

import org.eclipse.ui.IWorkbenchWindow;

public interface ILifecycleService
{
    /**
     * Opens the bookmark's URL in the window; label may be null for the bookmark's own.
     */
    public void openBookmark(IWorkbenchWindow window, String label, boolean newWindow, String url)
        throws Exception;
}
