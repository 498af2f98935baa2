package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a project holds the most items it may.
 */
public class MaximumProjectItemsReachedException extends WCMException
{
    private static final long serialVersionUID = 1L;
}
