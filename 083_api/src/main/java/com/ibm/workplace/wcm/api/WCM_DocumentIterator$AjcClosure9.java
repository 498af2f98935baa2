/*
 * Wraps the body of WCM_DocumentIterator.getWorkspace as an AspectJ around closure, which the
 * workspace aspect's advice runs through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentIterator$AjcClosure9 extends AroundClosure {

    public WCM_DocumentIterator$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] _AspectJ_ajac_args) {
        Object[] _AspectJ_ajc_state = this.state;
        // Yields the workspace the iterator was constructed with.
        return WCM_DocumentIterator.getWorkspace_aroundBody8((WCM_DocumentIterator)_AspectJ_ajc_state[0], (JoinPoint)_AspectJ_ajc_state[1]);
    }
}
