/*
 * Lets the around advice proceed into the reset body: run takes the service, context, workspace
 * and join point from state slots 0 to 3, in the order reset packs them, and returns null.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.workplace.wcm.api.Workspace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CorEditionServiceImpl$AjcClosure1 extends AroundClosure {
    public CorEditionServiceImpl$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CorEditionServiceImpl.reset_aroundBody0((CorEditionServiceImpl) state[0], (Context) state[1],
                (Workspace) state[2], (JoinPoint) state[3]);
        return null;
    }
}
