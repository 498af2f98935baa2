package com.ibm.workplace.wcm.api.query;

/**
 * How query expressions are joined.
 */
public enum Operator
{
    AND, OR, NOT
}
