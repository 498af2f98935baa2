package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when an item cannot go back to its previous workflow stage.
 */
public class PreviousStageNotEnabledException extends WCMException
{
    private static final long serialVersionUID = 1L;
}
