/*
 * Around closure for getTypeClass; run calls getTypeClassBody, which casts the type to
 * WCM_DocumentType and returns its API class.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentId$GetTypeClassClosure
    extends AroundClosure
{

    public WCM_DocumentId$GetTypeClassClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        return WCM_DocumentId.getTypeClassBody((WCM_DocumentId)state[0], (JoinPoint)state[1]);
    }
}
