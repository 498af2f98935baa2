/*
 * Calls the createSiteAreaTemplate body with the workspace and join point captured at
 * construction, so around advice can proceed and receive its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure71 extends AroundClosure {
    public WCM_Workspace$AjcClosure71(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createSiteAreaTemplate_aroundBody70((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
