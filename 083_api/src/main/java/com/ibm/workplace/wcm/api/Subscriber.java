package com.ibm.workplace.wcm.api;

/**
 * The subscribing side of a syndication relationship.
 */
public interface Subscriber extends Document, Editable
{
    public String getName();
}
