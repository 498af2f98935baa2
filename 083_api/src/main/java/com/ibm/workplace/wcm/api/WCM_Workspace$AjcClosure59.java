/*
 * Lets around advice proceed into the createListPresentationComponent body; state must hold the
 * workspace at index 0 and the join point at index 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure59 extends AroundClosure {
    public WCM_Workspace$AjcClosure59(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createListPresentationComponent_aroundBody58((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
