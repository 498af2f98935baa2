/*
 * Lets around advice continue into the createTextComponent body, taking the workspace from state
 * slot 0 and the join point from slot 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure51 extends AroundClosure {
    public WCM_Workspace$AjcClosure51(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createTextComponent_aroundBody50((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
