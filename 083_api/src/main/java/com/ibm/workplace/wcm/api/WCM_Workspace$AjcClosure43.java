/*
 * Resumes the createDateComponent body for around advice, reading the workspace from state slot 0
 * and the join point from slot 1, not from run's arguments.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure43 extends AroundClosure {
    public WCM_Workspace$AjcClosure43(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createDateComponent_aroundBody42((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
