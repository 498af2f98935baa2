/*
 * Defers the createNavigatorComponent body until around advice proceeds; run then returns that
 * body's result using the stored workspace and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure55 extends AroundClosure {
    public WCM_Workspace$AjcClosure55(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createNavigatorComponent_aroundBody54((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
