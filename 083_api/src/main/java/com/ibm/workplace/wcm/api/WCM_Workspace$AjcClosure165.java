/*
 * Defers one call to WCM_Workspace.findContentByCategory_aroundBody164 as an AspectJ around
 * closure, replaying the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure165 extends AroundClosure {

    public WCM_Workspace$AjcClosure165(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The array order must match the constructor's: workspace, DocumentId, then JoinPoint.
        return WCM_Workspace.findContentByCategory_aroundBody164((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], (JoinPoint)state[2]);
    }
}
