/*
 * Around closure for isPurged; the workspace aspect's advice calls run, which boxes whether the
 * workflow status equals STATUS_PURGED.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentId$IsPurgedClosure
    extends AroundClosure
{

    public WCM_DocumentId$IsPurgedClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        return Conversions.booleanObject(WCM_DocumentId.isPurgedBody((WCM_DocumentId)state[0], (JoinPoint)state[1]));
    }
}
