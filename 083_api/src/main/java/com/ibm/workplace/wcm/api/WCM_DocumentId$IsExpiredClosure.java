/*
 * Around closure for isExpired; the workspace aspect's advice calls run, which boxes whether the
 * workflow status is STATUS_EXPIRED.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentId$IsExpiredClosure
    extends AroundClosure
{

    public WCM_DocumentId$IsExpiredClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        // Conversions.booleanObject turns the primitive into the Object that run must return.
        return Conversions.booleanObject(WCM_DocumentId.isExpiredBody((WCM_DocumentId)state[0], (JoinPoint)state[1]));
    }
}
