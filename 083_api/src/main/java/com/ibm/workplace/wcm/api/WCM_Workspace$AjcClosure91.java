/*
 * Calls the findItemsDeletedBetween body with six stored values: the workspace, two Dates, a
 * DocumentType, a DocumentId and the join point; the order in state is the order the body receives
 * them.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure91 extends AroundClosure {
    public WCM_Workspace$AjcClosure91(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.findItemsDeletedBetween_aroundBody90((WCM_Workspace) state[0], (Date) state[1], (Date) state[2], (DocumentType) state[3], (DocumentId) state[4], (JoinPoint) state[5]);
    }
}
