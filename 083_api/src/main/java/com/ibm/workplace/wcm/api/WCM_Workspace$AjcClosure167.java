/*
 * Defers one call to WCM_Workspace.findContentByCategory_aroundBody166 as an AspectJ around
 * closure, replaying the four values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure167 extends AroundClosure {

    public WCM_Workspace$AjcClosure167(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int argument is stored boxed at index 2 and is unwrapped by Conversions.intValue
        // before the call.
        return WCM_Workspace.findContentByCategory_aroundBody166((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
    }
}
