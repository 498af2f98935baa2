package com.ibm.workplace.wcm.api;

/**
 * Implementation of PublishAction.
 */
class WCM_PublishAction extends WCM_ScheduledWorkflowAction implements PublishAction {}
