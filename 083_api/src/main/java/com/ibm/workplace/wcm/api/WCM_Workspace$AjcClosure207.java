/*
 * Defers one call to WCM_Workspace.createDocumentIdIterator_aroundBody206 as an AspectJ around
 * closure, replaying the values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure207 extends AroundClosure {

    public WCM_Workspace$AjcClosure207(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 1 must hold a DocumentId array, not a single DocumentId, or the cast fails.
        return WCM_Workspace.createDocumentIdIterator_aroundBody206((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId [])state[1], (JoinPoint)state[2]);
    }
}
