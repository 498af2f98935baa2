/*
 * Defers one call to WCM_Workspace.createLegacyControllableWrapper_aroundBody182 as an AspectJ
 * around closure, replaying the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure183 extends AroundClosure {

    public WCM_Workspace$AjcClosure183(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 1 must hold a Controllable and index 2 a WCM_DocumentType, or the casts throw
        // ClassCastException.
        return WCM_Workspace.createLegacyControllableWrapper_aroundBody182((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (Controllable)state[1], (WCM_DocumentType)state[2], (JoinPoint)state[3]);
    }
}
