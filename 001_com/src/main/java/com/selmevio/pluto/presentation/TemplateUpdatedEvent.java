package com.selmevio.pluto.presentation;

import com.selmevio.pluto.event.UpdatedEvent;

/**
 * Event indicating that a <code>Template</code> has been updated.
 */
public class TemplateUpdatedEvent extends UpdatedEvent {
    /**
     * Creates a new instance.
     * 
     * @param source
     *            the source of the event to be created.
     * @param oldObject
     *            the controllable as it was before it was updated.
     * @param updatedObject
     *            the controllable as it is after it was updated.
     */
    public TemplateUpdatedEvent(Object source, Template oldObject, Template updatedObject) {
        // Passes both templates on unchanged in old-then-new order. This class only narrows the
        // parameter types to Template.
        super(source, oldObject, updatedObject);
    }
}
