/*
 * Resumes the purge body with the workspace, a DocumentId and the join point from state, ignoring
 * run's own argument array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure93 extends AroundClosure {
    public WCM_Workspace$AjcClosure93(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.purge_aroundBody92((WCM_Workspace) state[0], (DocumentId) state[1], (JoinPoint) state[2]);
    }
}
