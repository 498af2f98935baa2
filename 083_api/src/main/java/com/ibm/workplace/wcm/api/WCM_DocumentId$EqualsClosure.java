/*
 * Around closure for WCM_DocumentId.equals; the workspace aspect's advice calls run to reach
 * equalsBody.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentId$EqualsClosure
    extends AroundClosure
{

    public WCM_DocumentId$EqualsClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        // The state holds this, the compared object and the join point, matching the array equals
        // builds; the boolean result is boxed.
        return Conversions.booleanObject(WCM_DocumentId.equalsBody((WCM_DocumentId)state[0], state[1], (JoinPoint)state[2]));
    }
}
