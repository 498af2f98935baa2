/*
 * Defers one call to WCM_Workspace.createControllableWrapper_aroundBody188 as an AspectJ around
 * closure, replaying the five values it was built with.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure189 extends AroundClosure {

    public WCM_Workspace$AjcClosure189(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 2 holds a raw Class object instead of a WCM_DocumentType, and the boolean follows
        // at index 3.
        return WCM_Workspace.createControllableWrapper_aroundBody188((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (Controllable)state[1], (Class)state[2], Conversions.booleanValue(state[3]), (JoinPoint)state[4]);
    }
}
