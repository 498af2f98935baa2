package com.ibm.workplace.wcm.api.query;

/**
 * How deep below its parents a query looks.
 */
public enum QueryDepth
{
    CHILDREN, DESCENDANTS
}
