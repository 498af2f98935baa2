/*
 * Wraps WCM_DocumentId.compareTo as an AspectJ around closure, so the workspace aspect's advice
 * can proceed into the real comparison.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentId$CompareToClosure
    extends AroundClosure
{

    public WCM_DocumentId$CompareToClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        // The state order is this, the other object, then the join point; the int result is boxed
        // so run can return it.
        return Conversions.intObject(WCM_DocumentId.compareToBody((WCM_DocumentId)state[0], state[1], (JoinPoint)state[2]));
    }
}
