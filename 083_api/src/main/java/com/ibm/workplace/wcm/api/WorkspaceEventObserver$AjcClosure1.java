/*
 * Lets the around advice proceed into the getWorkspace body: run ignores its arguments and returns
 * the workspace read through the observer in its captured state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkspaceEventObserver$AjcClosure1 extends AroundClosure {
    public WorkspaceEventObserver$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WorkspaceEventObserver.getWorkspace_aroundBody0((WorkspaceEventObserver) state[0], (JoinPoint) state[1]);
    }
}
