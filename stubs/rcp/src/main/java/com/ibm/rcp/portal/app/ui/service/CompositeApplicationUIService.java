/*
 * Stand-in for the RCP platform's composite-application UI service (com.ibm.rcp.portal.app.ui),
 * which the platform registers as an OSGi service under this interface's name.
 */
package com.ibm.rcp.portal.app.ui.service;

import org.eclipse.ui.IViewPart;

public interface CompositeApplicationUIService
{
    public void addListener(CompositeApplicationUIListener listener);

    public void removeListener(CompositeApplicationUIListener listener);

    /**
     * Whether the view, known by its "view id:title", shows a page of a composite application.
     */
    public boolean isPortalPage(String viewKey);

    /**
     * Opens the dialog that picks the peer of the page shown in the part; the other values are
     * the caller's, handed on as given.
     */
    public void openSelectPeerDialog(String url, boolean option1, boolean option2, boolean option3,
        String pageId, IViewPart part, boolean option4) throws Exception;
}
