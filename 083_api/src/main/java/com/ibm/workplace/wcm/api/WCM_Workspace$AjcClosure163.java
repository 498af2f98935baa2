/*
 * Defers one call to WCM_Workspace.findContentByWorkflowStage_aroundBody162 as an AspectJ around
 * closure, replaying the four values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure163 extends AroundClosure {

    public WCM_Workspace$AjcClosure163(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int is stored boxed at index 2, so Conversions.intValue unwraps it before the call;
        // for example, an Integer 3 becomes 3.
        return WCM_Workspace.findContentByWorkflowStage_aroundBody162((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
    }
}
