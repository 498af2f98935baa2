/*
 * Defers one call to WCM_Workspace.render_aroundBody194 as an AspectJ around closure, replaying
 * the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure195 extends AroundClosure {

    public WCM_Workspace$AjcClosure195(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 2 holds a ContentComponent, and the JoinPoint follows at index 3.
        return WCM_Workspace.render_aroundBody194((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (RenderingContext)state[1], (ContentComponent)state[2], (JoinPoint)state[3]);
    }
}
