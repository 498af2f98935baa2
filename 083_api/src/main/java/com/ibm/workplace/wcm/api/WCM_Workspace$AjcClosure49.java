/*
 * Forwards to the createShortTextComponent body using the workspace and join point saved at
 * construction; a state array in another order would fail the casts.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure49 extends AroundClosure {
    public WCM_Workspace$AjcClosure49(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createShortTextComponent_aroundBody48((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
