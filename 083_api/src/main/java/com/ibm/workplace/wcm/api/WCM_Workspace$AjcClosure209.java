/*
 * Defers one call to WCM_Workspace.createRenderingContext_aroundBody208 as an AspectJ around
 * closure, replaying the five values it was built with.
 */
package com.ibm.workplace.wcm.api;

import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure209 extends AroundClosure {

    public WCM_Workspace$AjcClosure209(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The servlet request at index 1, the response at 2 and a raw Map at 3 are cast back
        // before the call.
        return WCM_Workspace.createRenderingContext_aroundBody208((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (ServletRequest)state[1], (ServletResponse)state[2], (Map)state[3], (JoinPoint)state[4]);
    }
}
