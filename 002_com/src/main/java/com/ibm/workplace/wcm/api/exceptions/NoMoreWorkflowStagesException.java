package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when an item has no further workflow stage.
 */
public class NoMoreWorkflowStagesException extends WCMException
{
    private static final long serialVersionUID = 1L;
}
