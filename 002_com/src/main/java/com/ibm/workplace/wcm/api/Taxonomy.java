package com.ibm.workplace.wcm.api;

/**
 * A taxonomy, the top of a tree of categories.
 */
public interface Taxonomy extends WorkflowedDocument
{
    public DocumentIdIterator getChildren();
}
