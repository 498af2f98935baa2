/*
 * Workflow action built on an editable document, adding no members of its own.
 */
package com.ibm.workplace.wcm.api;

class WCM_WorkflowAction extends WCM_AEditableDocument implements WorkflowAction
{
}
