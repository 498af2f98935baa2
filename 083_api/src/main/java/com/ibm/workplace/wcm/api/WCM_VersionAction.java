/*
 * A version action: a workflow action adding no members of its own.
 */
package com.ibm.workplace.wcm.api;

class WCM_VersionAction extends WCM_WorkflowAction implements VersionAction
{
}
