/*
 * Keeps the workspace and join point from construction and, when around advice proceeds, hands
 * them to the createPersonalizationComponent body and returns its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure63 extends AroundClosure {
    public WCM_Workspace$AjcClosure63(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createPersonalizationComponent_aroundBody62((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
