package com.ibm.workplace.wcm.api;

/**
 * A template that new items are authored from.
 */
public interface AbstractAuthoringTemplate extends WorkflowedDocument
{
}
