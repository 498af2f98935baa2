package com.ibm.workplace.wcm.api;

/**
 * A template that new projects are created from.
 */
public interface ProjectTemplate extends WorkflowedDocument
{
    public ProjectPrototype getPrototype();
}
