package com.selmevio.pluto.presentation;

import com.selmevio.pluto.event.AddedEvent;

/**
 * Event indicating that a <code>Template</code> has been added.
 */
public class TemplateAddedEvent extends AddedEvent {
    /**
     * Creates a new instance.
     * 
     * @param source
     *            the source of the event to be created.
     * @param addedObject
     *            the controllable that was added.
     */
    public TemplateAddedEvent(Object source, Template addedObject) {
        // Passes the template on unchanged as the added object. Only the parameter type is
        // narrowed.
        super(source, addedObject);
    }
}
