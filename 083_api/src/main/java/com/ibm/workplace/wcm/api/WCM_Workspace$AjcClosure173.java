/*
 * Defers one call to WCM_Workspace.contentSearch_aroundBody172 as an AspectJ around closure,
 * replaying the seven values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure173 extends AroundClosure {

    public WCM_Workspace$AjcClosure173(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 5 carries a boxed boolean rather than an int and is unwrapped by
        // Conversions.booleanValue; the other slots match the seven-value int variant.
        return WCM_Workspace.contentSearch_aroundBody172((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], (com.ibm.workplace.wcm.api.DocumentId [])state[2], (com.ibm.workplace.wcm.api.DocumentId [])state[3], (String [])state[4], Conversions.booleanValue(state[5]), (JoinPoint)state[6]);
    }
}
