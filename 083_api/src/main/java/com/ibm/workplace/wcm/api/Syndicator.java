package com.ibm.workplace.wcm.api;

/**
 * The syndicating side of a syndication relationship.
 */
public interface Syndicator extends Document, Editable
{
    public String getName();
}
