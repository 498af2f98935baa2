/*
 * Defers one call to WCM_Workspace.render_aroundBody196 as an AspectJ around closure, replaying
 * the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure197 extends AroundClosure {

    public WCM_Workspace$AjcClosure197(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 2 holds a LibraryComponent rather than a ContentComponent, and the JoinPoint
        // follows at index 3.
        return WCM_Workspace.render_aroundBody196((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (RenderingContext)state[1], (LibraryComponent)state[2], (JoinPoint)state[3]);
    }
}
