/*
 * Defers one call to WCM_Workspace.render_aroundBody190 as an AspectJ around closure, replaying
 * the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.renderer.RenderContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure191 extends AroundClosure {

    public WCM_Workspace$AjcClosure191(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 1 must be a RenderContext, not the RenderingContext that the other render closures
        // expect.
        return WCM_Workspace.render_aroundBody190((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (RenderContext)state[1], (JoinPoint)state[2]);
    }
}
