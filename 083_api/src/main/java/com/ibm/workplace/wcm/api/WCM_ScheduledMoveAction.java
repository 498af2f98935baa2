/*
 * Scheduled workflow move action; all behaviour comes from its superclass.
 */
package com.ibm.workplace.wcm.api;

class WCM_ScheduledMoveAction extends WCM_ScheduledWorkflowAction implements
		ScheduledMoveAction
{
}
