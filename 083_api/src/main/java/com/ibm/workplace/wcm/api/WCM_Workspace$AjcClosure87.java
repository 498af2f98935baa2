/*
 * Forwards to the findItemsDeletedBefore body with five saved values: the workspace, a Date, a
 * DocumentType, a DocumentId and the join point, cast back in that order.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure87 extends AroundClosure {
    public WCM_Workspace$AjcClosure87(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.findItemsDeletedBefore_aroundBody86((WCM_Workspace) state[0], (Date) state[1], (DocumentType) state[2], (DocumentId) state[3], (JoinPoint) state[4]);
    }
}
