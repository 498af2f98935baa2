/*
 * Around closure for isOfType; run calls isOfTypeBody, which compares the id's type with the
 * argument by reference identity, not equals.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentId$IsOfTypeClosure
    extends AroundClosure
{

    public WCM_DocumentId$IsOfTypeClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        // The state is this, the type, then the join point.
        return Conversions.booleanObject(WCM_DocumentId.isOfTypeBody((WCM_DocumentId)state[0], (DocumentType)state[1], (JoinPoint)state[2]));
    }
}
