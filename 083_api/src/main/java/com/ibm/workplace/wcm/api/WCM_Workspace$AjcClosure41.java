/*
 * Stores the workspace and join point at construction so that run can later call the
 * createDocumentManagerComponent body with them and return its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure41 extends AroundClosure {
    public WCM_Workspace$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createDocumentManagerComponent_aroundBody40((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
