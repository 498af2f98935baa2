/*
 * Lets around advice proceed into the delete body, passing the workspace, the DocumentId from slot
 * 1 and the join point from slot 2.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure81 extends AroundClosure {
    public WCM_Workspace$AjcClosure81(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.delete_aroundBody80((WCM_Workspace) state[0], (DocumentId) state[1], (JoinPoint) state[2]);
    }
}
