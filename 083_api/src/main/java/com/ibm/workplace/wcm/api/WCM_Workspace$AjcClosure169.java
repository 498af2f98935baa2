/*
 * Defers one call to WCM_Workspace.contentSearch_aroundBody168 as an AspectJ around closure,
 * replaying the six values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure169 extends AroundClosure {

    public WCM_Workspace$AjcClosure169(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 1 holds a single DocumentId, indexes 2 and 3 hold DocumentId arrays, and index 4
        // holds a String array; a wrong element type throws ClassCastException.
        return WCM_Workspace.contentSearch_aroundBody168((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], (com.ibm.workplace.wcm.api.DocumentId [])state[2], (com.ibm.workplace.wcm.api.DocumentId [])state[3], (String [])state[4], (JoinPoint)state[5]);
    }
}
