/*
 * Lets around advice proceed into the createContent body, which takes a DocumentId; state supplies
 * the workspace, that id and the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure9 extends AroundClosure {
    public WCM_Workspace$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createContent_aroundBody8((WCM_Workspace) state[0], (DocumentId) state[1], (JoinPoint) state[2]);
    }
}
