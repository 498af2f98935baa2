/*
 * Defers one call to WCM_Workspace.createRenderingContext_aroundBody210 as an AspectJ around
 * closure, replaying the seven values it was built with.
 */
package com.ibm.workplace.wcm.api;

import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure211 extends AroundClosure {

    public WCM_Workspace$AjcClosure211(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // This extends the four-value servlet variant with two Strings at indexes 4 and 5, so the
        // JoinPoint moves to index 6.
        return WCM_Workspace.createRenderingContext_aroundBody210((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (ServletRequest)state[1], (ServletResponse)state[2], (Map)state[3], (String)state[4], (String)state[5], (JoinPoint)state[6]);
    }
}
