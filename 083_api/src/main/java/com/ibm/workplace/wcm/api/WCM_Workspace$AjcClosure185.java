/*
 * Defers one call to WCM_Workspace.createControllableWrapper_aroundBody184 as an AspectJ around
 * closure, replaying the four values it was built with.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure185 extends AroundClosure {

    public WCM_Workspace$AjcClosure185(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The flag at index 2 is stored boxed and is unwrapped with Conversions.booleanValue
        // before the call.
        return WCM_Workspace.createControllableWrapper_aroundBody184((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (Controllable)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
    }
}
