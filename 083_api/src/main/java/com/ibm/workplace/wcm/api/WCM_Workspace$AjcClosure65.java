/*
 * Forwards to the createStyleSheetComponent body with the workspace and join point from state; the
 * array passed to run plays no part.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure65 extends AroundClosure {
    public WCM_Workspace$AjcClosure65(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createStyleSheetComponent_aroundBody64((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
