/*
 * Holds a reference component, a library component and a join point so that run applies
 * setComponentRef to the target.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ReferenceComponent$AjcClosure5 extends AroundClosure {

    public WCM_ReferenceComponent$AjcClosure5(Object[] state)
    {
        super(state);
    }

    public Object run(Object state[])
    {
        WCM_ReferenceComponent.setComponentRef_aroundBody4((WCM_ReferenceComponent)this.state[0], (LibraryComponent)this.state[1], (JoinPoint)this.state[2]);
        // The setter body returns nothing, so run always yields null.
        return null;
    }
}
