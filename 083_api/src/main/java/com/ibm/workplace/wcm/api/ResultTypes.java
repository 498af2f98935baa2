package com.ibm.workplace.wcm.api;

/**
 * The outcomes of library tasks.
 */
public enum ResultTypes implements ResultType
{
    OPERATION_SUCCESS, OPERATION_PARTIAL_SUCCESS, LIBRARYLOCK_RETRIEVAL_FAILURE
}
