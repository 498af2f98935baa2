package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.WCMException;

/**
 * An action that runs in the scope of a virtual portal.
 */
public interface VirtualPortalScopedAction
{
    public void run() throws WCMException;
}
