/*
 * Defers one call to WCM_Workspace.createControllableWrapper_aroundBody186 as an AspectJ around
 * closure, replaying the five values it was built with.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure187 extends AroundClosure {

    public WCM_Workspace$AjcClosure187(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unlike the four-value variant, a WCM_DocumentType sits at index 2, which moves the boxed
        // boolean to index 3.
        return WCM_Workspace.createControllableWrapper_aroundBody186((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (Controllable)state[1], (WCM_DocumentType)state[2], Conversions.booleanValue(state[3]), (JoinPoint)state[4]);
    }
}
