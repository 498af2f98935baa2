/*
 * Calls the createMenuComponent body with the workspace and join point held in state, ignoring
 * run's own arguments, and returns the resulting object directly.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure57 extends AroundClosure {
    public WCM_Workspace$AjcClosure57(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createMenuComponent_aroundBody56((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
