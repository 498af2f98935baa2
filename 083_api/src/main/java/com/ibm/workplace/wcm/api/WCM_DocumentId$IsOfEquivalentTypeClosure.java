/*
 * Around closure for isOfEquivalentType; run passes the stored type to isOfEquivalentTypeBody,
 * which delegates to the id's own type.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentId$IsOfEquivalentTypeClosure
    extends AroundClosure
{

    public WCM_DocumentId$IsOfEquivalentTypeClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        // The state order is this, the DocumentType argument, then the join point, matching the
        // array the method builds.
        return Conversions.booleanObject(WCM_DocumentId.isOfEquivalentTypeBody((WCM_DocumentId)state[0], (DocumentType)state[1], (JoinPoint)state[2]));
    }
}
