package com.ibm.workplace.wcm.api.custom;

import com.ibm.workplace.wcm.api.Document;

/**
 * Hands out the custom workflow actions of one plug-in by name.
 */
public interface CustomWorkflowActionFactory
{
    public String getName();

    public String[] getActionNames();

    public CustomWorkflowAction getAction(String actionName, Document document);
}
