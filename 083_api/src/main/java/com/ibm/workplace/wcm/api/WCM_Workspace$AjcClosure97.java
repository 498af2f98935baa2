/*
 * Lets around advice continue into the getPublishedIdByDraftId body, taking the workspace,
 * DocumentId and join point from state slots 0 to 2.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure97 extends AroundClosure {
    public WCM_Workspace$AjcClosure97(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.getPublishedIdByDraftId_aroundBody96((WCM_Workspace) state[0], (DocumentId) state[1], (JoinPoint) state[2]);
    }
}
