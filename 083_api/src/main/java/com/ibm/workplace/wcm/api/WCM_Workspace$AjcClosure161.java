/*
 * Defers one call to WCM_Workspace.findContentByWorkflowStage_aroundBody160 as an AspectJ around
 * closure, replaying the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure161 extends AroundClosure {

    public WCM_Workspace$AjcClosure161(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes 0 to 2 hold the workspace, the DocumentId and the JoinPoint, in that order.
        return WCM_Workspace.findContentByWorkflowStage_aroundBody160((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], (JoinPoint)state[2]);
    }
}
