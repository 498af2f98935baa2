/*
 * Around closure that getIdentityReference hands to the workspace aspect's advice when neither
 * cflow counter is valid; run returns the stored reference.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentId$GetIdentityReferenceClosure
    extends AroundClosure
{

    public WCM_DocumentId$GetIdentityReferenceClosure(Object[] args)
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        return WCM_DocumentId.getIdentityReferenceBody((WCM_DocumentId)state[0], (JoinPoint)state[1]);
    }
}
