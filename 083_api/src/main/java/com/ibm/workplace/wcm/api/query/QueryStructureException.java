package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.exceptions.WCMException;

/**
 * Thrown when a query is not well formed.
 */
public class QueryStructureException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public QueryStructureException(String message)
    {
        super(message);
    }
}
