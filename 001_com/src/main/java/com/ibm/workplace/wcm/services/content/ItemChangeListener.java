package com.ibm.workplace.wcm.services.content;

import com.selmevio.pluto.control.Controllable;

/**
 * ItemChangeListener notifies callers when a document has been added, changed
 * or deleted.
 */

public interface ItemChangeListener
{
    /**
     * This method is called when a document is created.
     * 
     * @param document
     *            The created document
     */
    void documentCreated(Controllable document);

    /**
     * This method is called when a document is changed.
     * 
     * @param oldDocument
     *            The document before the change
     * @param newDocument
     *            The document after the change
     */
    void documentUpdated(Controllable oldDocument, Controllable newDocument);

    /**
     * This method is called when a document is deleted.
     * 
     * @param document
     *            The deleted document
     */
    void documentDeleted(Controllable document);
}
