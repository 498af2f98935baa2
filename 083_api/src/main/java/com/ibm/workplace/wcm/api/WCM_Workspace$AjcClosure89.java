/*
 * Resumes the findItemsDeletedSince body from state holding the workspace, Date, DocumentType,
 * DocumentId and join point in that order, returning its result as it is.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure89 extends AroundClosure {
    public WCM_Workspace$AjcClosure89(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.findItemsDeletedSince_aroundBody88((WCM_Workspace) state[0], (Date) state[1], (DocumentType) state[2], (DocumentId) state[3], (JoinPoint) state[4]);
    }
}
