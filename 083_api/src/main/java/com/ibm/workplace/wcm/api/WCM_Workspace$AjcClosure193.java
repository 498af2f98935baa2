/*
 * Defers one call to WCM_Workspace.render_aroundBody192 as an AspectJ around closure, replaying
 * the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure193 extends AroundClosure {

    public WCM_Workspace$AjcClosure193(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 1 holds a RenderingContext and index 2 holds the JoinPoint.
        return WCM_Workspace.render_aroundBody192((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (RenderingContext)state[1], (JoinPoint)state[2]);
    }
}
