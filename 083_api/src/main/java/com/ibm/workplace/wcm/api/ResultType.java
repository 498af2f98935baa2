package com.ibm.workplace.wcm.api;

/**
 * The outcome of a library task.
 */
public interface ResultType
{
}
