/*
 * Creates a Query for an Item subtype, to which Selectors are added, then executes it, giving a
 * sized ResultIterator or throwing QueryServiceException.
 */
package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.api.exceptions.QueryServiceException;

/**
 * Creates and runs queries.
 */
public interface QueryService
{
    public Query createQuery(Class<? extends Item> p_type);

    public ResultIterator execute(Query p_query) throws QueryServiceException;
}
