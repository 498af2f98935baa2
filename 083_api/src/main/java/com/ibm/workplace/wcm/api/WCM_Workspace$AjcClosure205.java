/*
 * Defers one call to WCM_Workspace.createDocumentId_aroundBody204 as an AspectJ around closure,
 * replaying the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure205 extends AroundClosure {

    public WCM_Workspace$AjcClosure205(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The String at index 1 is passed on exactly as it was stored.
        return WCM_Workspace.createDocumentId_aroundBody204((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (String)state[1], (JoinPoint)state[2]);
    }
}
