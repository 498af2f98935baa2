/*
 * Closure handed to the workspace aspect's around advice for setText. run unpacks the component,
 * new text and join point from state, applies the change and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryTextComponent$AjcClosure3 extends AroundClosure {

    public WCM_LibraryTextComponent$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] acArgs) {
        Object[] state = this.state;
        WCM_LibraryTextComponent.setText_aroundBody2((WCM_LibraryTextComponent) state[0],
                (String) state[1], (JoinPoint) state[2]);
        return null;
    }

}
