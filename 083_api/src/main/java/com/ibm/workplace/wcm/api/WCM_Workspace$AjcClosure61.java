/*
 * Resumes the createSearchComponent body from saved state, casting slot 0 to the workspace and
 * slot 1 to the join point before calling it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure61 extends AroundClosure {
    public WCM_Workspace$AjcClosure61(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createSearchComponent_aroundBody60((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
