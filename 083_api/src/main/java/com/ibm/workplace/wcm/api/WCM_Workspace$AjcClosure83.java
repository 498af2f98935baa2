/*
 * Resumes the exists body that takes a DocumentId, with the workspace, id and join point from
 * state; its primitive boolean is boxed by Conversions.booleanObject because run returns Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure83 extends AroundClosure {
    public WCM_Workspace$AjcClosure83(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Workspace.exists_aroundBody82((WCM_Workspace) state[0], (DocumentId) state[1], (JoinPoint) state[2]));
    }
}
