/*
 * Resumes the createWorkflowStage body from saved state, the workspace at index 0 and the join
 * point at index 1, returning its result unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure75 extends AroundClosure {
    public WCM_Workspace$AjcClosure75(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createWorkflowStage_aroundBody74((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
