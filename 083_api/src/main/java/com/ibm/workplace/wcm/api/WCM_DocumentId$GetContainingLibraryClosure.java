/*
 * Around closure through which the workspace aspect's advice reaches getContainingLibraryBody,
 * which looks up and caches the library when none is held.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentId$GetContainingLibraryClosure
    extends AroundClosure
{

    public WCM_DocumentId$GetContainingLibraryClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        // Expects the state as the document id, then the join point, in that order.
        return WCM_DocumentId.getContainingLibraryBody((WCM_DocumentId)state[0], (JoinPoint)state[1]);
    }
}
