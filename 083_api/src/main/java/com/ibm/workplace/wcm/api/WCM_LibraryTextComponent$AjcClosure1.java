/*
 * Closure handed to the workspace aspect's around advice for getText. run unpacks the component
 * and join point and returns that component's text.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryTextComponent$AjcClosure1 extends AroundClosure {

    public WCM_LibraryTextComponent$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] acArgs) {
        Object[] state = this.state;
        return WCM_LibraryTextComponent.getText_aroundBody0((WCM_LibraryTextComponent) state[0],
                (JoinPoint) state[1]);
    }

}
