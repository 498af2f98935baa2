/*
 * Defers one call to WCM_Workspace.createPortalPage_aroundBody20 as an AspectJ around closure,
 * replaying the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure21 extends AroundClosure {

    public WCM_Workspace$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The body takes only the workspace at index 0 and the JoinPoint at index 1.
        return WCM_Workspace.createPortalPage_aroundBody20((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (JoinPoint)state[1]);
    }
}
