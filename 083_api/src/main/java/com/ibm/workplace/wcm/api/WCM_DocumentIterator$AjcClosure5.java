/*
 * Wraps the body of WCM_DocumentIterator.nextDocument as an AspectJ around closure, which the
 * workspace aspect's advice runs through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentIterator$AjcClosure5 extends AroundClosure {

    public WCM_DocumentIterator$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] _AspectJ_ajac_args) {
        Object[] _AspectJ_ajc_state = this.state;
        // Returns the prefetched document and prefetches the following one, so hasNext stays
        // correct.
        return WCM_DocumentIterator.nextDocument_aroundBody4((WCM_DocumentIterator)_AspectJ_ajc_state[0], (JoinPoint)_AspectJ_ajc_state[1]);
    }
}
