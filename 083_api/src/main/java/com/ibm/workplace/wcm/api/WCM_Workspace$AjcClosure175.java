/*
 * Defers one call to WCM_Workspace.contentSearch_aroundBody174 as an AspectJ around closure,
 * replaying the eight values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure175 extends AroundClosure {

    public WCM_Workspace$AjcClosure175(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // A boxed boolean at index 5 and a boxed int at index 6 are both unwrapped, so their
        // positions in the array must not be swapped.
        return WCM_Workspace.contentSearch_aroundBody174((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], (com.ibm.workplace.wcm.api.DocumentId [])state[2], (com.ibm.workplace.wcm.api.DocumentId [])state[3], (String [])state[4], Conversions.booleanValue(state[5]), Conversions.intValue(state[6]), (JoinPoint)state[7]);
    }
}
