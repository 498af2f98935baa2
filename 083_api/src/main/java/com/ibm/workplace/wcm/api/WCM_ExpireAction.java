/*
 * Adds no members: an ExpireAction that reuses WCM_ScheduledWorkflowAction unchanged.
 */
package com.ibm.workplace.wcm.api;

class WCM_ExpireAction extends WCM_ScheduledWorkflowAction implements ExpireAction {
}
