/*
 * Calls the hasDraftIdsByPublishedId body with the workspace, DocumentId and join point from
 * state, then boxes its boolean result with Conversions.booleanObject since run must return an
 * Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure99 extends AroundClosure {
    public WCM_Workspace$AjcClosure99(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Workspace.hasDraftIdsByPublishedId_aroundBody98((WCM_Workspace) state[0], (DocumentId) state[1], (JoinPoint) state[2]));
    }
}
