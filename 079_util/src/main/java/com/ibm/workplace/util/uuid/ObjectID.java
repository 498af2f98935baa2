/*
 * Contract for an identifier that reports its ResourceType and a name.
 */
package com.ibm.workplace.util.uuid;

public interface ObjectID {
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme, xxx-xx, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved.";

    public ResourceType getResourceType();

    public String getUniqueName();
}
