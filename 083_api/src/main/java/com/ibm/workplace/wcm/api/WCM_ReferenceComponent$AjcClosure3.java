/*
 * Holds a reference component and a join point in an AroundClosure so that run returns the
 * component's current library component reference.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ReferenceComponent$AjcClosure3 extends AroundClosure {

    public WCM_ReferenceComponent$AjcClosure3(Object[] state)
    {
        super(state);
    }

    public Object run(Object state[])
    {
        // Slot zero holds the target and slot one the join point.
        Object ret = WCM_ReferenceComponent.getComponentRef_aroundBody2((WCM_ReferenceComponent)this.state[0], (JoinPoint)this.state[1]);
        return ret;
    }
}
