/*
 * Runs the hasPublishedIdByDraftId body with the saved workspace, DocumentId and join point; the
 * primitive boolean it returns is boxed through Conversions.booleanObject for run's Object result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure95 extends AroundClosure {
    public WCM_Workspace$AjcClosure95(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Workspace.hasPublishedIdByDraftId_aroundBody94((WCM_Workspace) state[0], (DocumentId) state[1], (JoinPoint) state[2]));
    }
}
