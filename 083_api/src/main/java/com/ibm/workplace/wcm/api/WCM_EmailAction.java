package com.ibm.workplace.wcm.api;

/**
 *  A WCM implementation of EmailAction
 */
class WCM_EmailAction extends WCM_ScheduledWorkflowAction implements EmailAction {
}
