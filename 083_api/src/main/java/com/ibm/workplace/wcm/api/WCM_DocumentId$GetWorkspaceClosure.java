/*
 * Around closure for getWorkspace; run returns getWorkspaceBody's result, the workspace held by
 * the id, which is null if none was given.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentId$GetWorkspaceClosure
    extends AroundClosure
{

    public WCM_DocumentId$GetWorkspaceClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        return WCM_DocumentId.getWorkspaceBody((WCM_DocumentId)state[0], (JoinPoint)state[1]);
    }
}
