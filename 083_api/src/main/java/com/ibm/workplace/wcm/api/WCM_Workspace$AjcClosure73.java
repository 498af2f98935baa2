/*
 * Lets around advice proceed into the createWorkflow body, reading the workspace and join point
 * from state instead of run's argument array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure73 extends AroundClosure {
    public WCM_Workspace$AjcClosure73(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createWorkflow_aroundBody72((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
