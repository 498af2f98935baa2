package com.ibm.workplace.wcm.api;

/**
 * A template that lays out rendered content.
 */
public interface PresentationTemplate extends WorkflowedDocument, Hierarchical
{
}
