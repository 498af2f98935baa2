/*
 * Lets the workspace aspect's around advice call getContainerImpl; getContainer builds one only
 * when neither control flow counter is valid.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AContentComponent$AjcClosure3 extends AroundClosure {
    public WCM_AContentComponent$AjcClosure3(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        // The argument is unused; state[0] is the component and state[1] its join point.
        return WCM_AContentComponent.getContainerImpl((WCM_AContentComponent) state[0], (JoinPoint) state[1]);
    }
}
