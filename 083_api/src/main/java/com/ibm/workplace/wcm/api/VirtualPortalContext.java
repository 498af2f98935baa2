package com.ibm.workplace.wcm.api;

import com.ibm.portal.ObjectID;

/**
 * The virtual portal that an action runs in.
 */
public interface VirtualPortalContext
{
    public ObjectID getVirtualPortalID();
}
