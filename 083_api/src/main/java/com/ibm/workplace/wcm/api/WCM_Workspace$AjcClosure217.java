/*
 * Defers one call to WCM_Workspace.fromString_aroundBody216 as an AspectJ around closure,
 * replaying the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure217 extends AroundClosure {

    public WCM_Workspace$AjcClosure217(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The String is at index 1 and the JoinPoint at index 2.
        return WCM_Workspace.fromString_aroundBody216((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (String)state[1], (JoinPoint)state[2]);
    }
}
