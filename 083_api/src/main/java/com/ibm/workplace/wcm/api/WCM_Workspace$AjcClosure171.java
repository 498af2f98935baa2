/*
 * Defers one call to WCM_Workspace.contentSearch_aroundBody170 as an AspectJ around closure,
 * replaying the seven values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure171 extends AroundClosure {

    public WCM_Workspace$AjcClosure171(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The layout matches the six-value contentSearch closure, with a boxed int inserted at
        // index 5 that pushes the JoinPoint to index 6.
        return WCM_Workspace.contentSearch_aroundBody170((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], (com.ibm.workplace.wcm.api.DocumentId [])state[2], (com.ibm.workplace.wcm.api.DocumentId [])state[3], (String [])state[4], Conversions.intValue(state[5]), (JoinPoint)state[6]);
    }
}
