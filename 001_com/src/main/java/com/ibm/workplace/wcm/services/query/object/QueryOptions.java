package com.ibm.workplace.wcm.services.query.object;

/**
 * This interface is the parent type for the various query option types
 */
public interface QueryOptions 
{
}
