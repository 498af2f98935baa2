/*
 * Defers one call to WCM_Workspace.contentSearch_aroundBody178 as an AspectJ around closure,
 * replaying the fifteen values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure179 extends AroundClosure {

    public WCM_Workspace$AjcClosure179(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Compared with the thirteen-value variant, two more booleans at indexes 8 and 9 push the
        // Strings to 10 through 12, the last boolean to 13 and the JoinPoint to 14.
        return WCM_Workspace.contentSearch_aroundBody178((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], (com.ibm.workplace.wcm.api.DocumentId [])state[2], (com.ibm.workplace.wcm.api.DocumentId [])state[3], (String [])state[4], Conversions.booleanValue(state[5]), Conversions.booleanValue(state[6]), Conversions.booleanValue(state[7]), Conversions.booleanValue(state[8]), Conversions.booleanValue(state[9]), (String)state[10], (String)state[11], (String)state[12], Conversions.booleanValue(state[13]), (JoinPoint)state[14]);
    }
}
