/*
 * Forwards to the save body that takes a document, id and options; state must hold workspace,
 * Document, DocumentId, SaveOptions and join point in that order.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure77 extends AroundClosure {
    public WCM_Workspace$AjcClosure77(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.save_aroundBody76((WCM_Workspace) state[0], (Document) state[1], (DocumentId) state[2], (SaveOptions) state[3], (JoinPoint) state[4]);
    }
}
