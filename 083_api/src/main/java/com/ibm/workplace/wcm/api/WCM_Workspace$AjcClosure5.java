/*
 * Runs the logout body with the saved workspace and join point; since that body returns nothing,
 * run hands back null to satisfy its Object result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure5 extends AroundClosure {
    public WCM_Workspace$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Workspace.logout_aroundBody4((WCM_Workspace) state[0], (JoinPoint) state[1]);
        return null;
    }
}
