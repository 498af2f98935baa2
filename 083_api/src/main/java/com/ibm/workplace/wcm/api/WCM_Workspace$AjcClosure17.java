/*
 * Defers one call to WCM_Workspace.createSiteArea_aroundBody16 as an AspectJ around closure,
 * replaying the five values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure17 extends AroundClosure {

    public WCM_Workspace$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Two DocumentIds fill indexes 1 and 2, the boxed int at index 3 is unwrapped, and the
        // JoinPoint comes last.
        return WCM_Workspace.createSiteArea_aroundBody16((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], (com.ibm.workplace.wcm.api.DocumentId)state[2], Conversions.intValue(state[3]), (JoinPoint)state[4]);
    }
}
