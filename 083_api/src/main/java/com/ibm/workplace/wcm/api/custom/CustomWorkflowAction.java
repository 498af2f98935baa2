package com.ibm.workplace.wcm.api.custom;

import com.ibm.workplace.wcm.api.Document;
import java.util.Date;

/**
 * A custom action that a workflow runs on a document.
 */
public interface CustomWorkflowAction
{
    /**
     * The execute date that runs an action at once.
     */
    public static final Date DATE_EXECUTE_NOW = new Date(0);

    public Date getExecuteDate(Document document);

    public CustomWorkflowActionResult execute(Document document);
}
