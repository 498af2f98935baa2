/*
 * Lets around advice proceed into the createLinkComponent body; run ignores its own argument array
 * and forwards the stored workspace and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure39 extends AroundClosure {
    public WCM_Workspace$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createLinkComponent_aroundBody38((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
