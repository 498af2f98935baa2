/*
 * Defers one call to WCM_Workspace.createSiteArea_aroundBody18 as an AspectJ around closure,
 * replaying the six values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure19 extends AroundClosure {

    public WCM_Workspace$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Three DocumentIds fill indexes 1 to 3, one more than in the five-value createSiteArea
        // closure, so the boxed int moves to index 4.
        return WCM_Workspace.createSiteArea_aroundBody18((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], (com.ibm.workplace.wcm.api.DocumentId)state[2], (com.ibm.workplace.wcm.api.DocumentId)state[3], Conversions.intValue(state[4]), (JoinPoint)state[5]);
    }
}
