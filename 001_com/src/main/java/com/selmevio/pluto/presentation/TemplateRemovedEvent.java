package com.selmevio.pluto.presentation;

import com.selmevio.pluto.event.RemovedEvent;

/**
 * Event indicating that a <code>Template</code> has been removed.
 */
public class TemplateRemovedEvent extends RemovedEvent {
    /**
     * Creates a new instance.
     * 
     * @param source
     *            the source of the event to be created.
     * @param removedObject
     *            the controllable that was removed.
     */
    public TemplateRemovedEvent(Object source, Template removedObject) {
        // Passes the template on unchanged as the removed object. Only the parameter type is
        // narrowed.
        super(source, removedObject);
    }
}
