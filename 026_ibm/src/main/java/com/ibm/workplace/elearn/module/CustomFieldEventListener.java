package com.ibm.workplace.elearn.module;

/**
 * Interface to be implemented by all classes interested in custom field
 * events
 *
 */
public interface CustomFieldEventListener
{
    /**
     * Handles custom field events
     * @param event
     */
    void onCustomFieldEvent(CustomFieldEvent event);
    
}
