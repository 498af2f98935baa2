package com.ibm.workplace.wcm.api;

/**
 * A category of a taxonomy.
 */
public interface Category extends WorkflowedDocument, Hierarchical
{
}
