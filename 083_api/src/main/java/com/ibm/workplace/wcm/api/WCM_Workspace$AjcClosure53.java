/*
 * Replays a createUserSelectionComponent call for around advice: the constructor keeps the
 * workspace and join point, and run passes them to the body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure53 extends AroundClosure {
    public WCM_Workspace$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createUserSelectionComponent_aroundBody52((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
