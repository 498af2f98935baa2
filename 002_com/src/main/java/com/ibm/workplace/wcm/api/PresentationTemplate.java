package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A template that lays out rendered content.
 */
public interface PresentationTemplate extends WorkflowedDocument, Hierarchical
{
    public String getHTML();

    public void setHTML(String html) throws OperationFailedException;
}
