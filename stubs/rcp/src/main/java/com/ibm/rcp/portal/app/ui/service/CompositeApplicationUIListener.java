/*
 * Stand-in for the RCP platform's composite-application UI service (com.ibm.rcp.portal.app.ui):
 * the listener it tells of page changes.
 */
package com.ibm.rcp.portal.app.ui.service;

public interface CompositeApplicationUIListener
{
    /**
     * A page of a composite application was selected; pageId is null when none is.
     */
    public void caiPortalPageSelectionChanged(String pageId, String oldPageId);
}
