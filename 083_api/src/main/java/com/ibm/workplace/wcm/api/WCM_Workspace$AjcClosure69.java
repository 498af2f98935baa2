/*
 * Runs the createAuthoringTemplate body for around advice from saved state: slot 0 is the
 * workspace, slot 1 the join point, both cast back.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure69 extends AroundClosure {
    public WCM_Workspace$AjcClosure69(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createAuthoringTemplate_aroundBody68((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
