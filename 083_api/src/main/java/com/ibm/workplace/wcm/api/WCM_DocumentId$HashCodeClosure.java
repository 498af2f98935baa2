/*
 * Around closure for hashCode; run calls hashCodeBody, which caches a hash of the reference, type
 * and workflow status, and boxes the int.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentId$HashCodeClosure
    extends AroundClosure
{

    public WCM_DocumentId$HashCodeClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        return Conversions.intObject(WCM_DocumentId.hashCodeBody((WCM_DocumentId)state[0], (JoinPoint)state[1]));
    }
}
