package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import java.util.Date;

/**
 * A scheduled workflow action that runs a custom action.
 */
public interface CustomWorkflowAction extends ScheduledWorkflowAction
{
    public Date getExecuteDate(WorkflowedDocument p_document);

    public String getFactoryName();

    public String getActionName();

    public CustomWorkflowActionFactory getFactory();
}
