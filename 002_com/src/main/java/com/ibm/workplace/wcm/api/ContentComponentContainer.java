/*
 * Declares name-keyed access to the components a document holds. It covers a presence check,
 * lookup by component name or by reference name, creation with a given component type, and
 * replacement of an existing component.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateComponentException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

/**
 * A document that holds content components by name.
 */
public interface ContentComponentContainer extends WorkflowedDocument
{
    public boolean hasComponent(String componentName);

    /**
     * Lookup declares ComponentNotFoundException, so a caller can check hasComponent first to
     * avoid handling it.
     */
    public ContentComponent getComponent(String componentName) throws ComponentNotFoundException;

    /**
     * Creation declares three separate checked failures: a duplicate component, an illegal type
     * and a failed creation.
     */
    public ContentComponent createComponent(String componentName, DocumentType componentType) throws DuplicateComponentException, IllegalDocumentTypeException, DocumentCreationException;

    public ContentComponent getComponentByReference(String referenceName) throws ComponentNotFoundException;

    public void setComponent(String componentName, ContentComponent component) throws ComponentNotFoundException, IllegalTypeChangeException;
}
