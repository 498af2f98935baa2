/*
 * Wraps getAvailableSelectionValues for the around advice: run ignores its args and returns the
 * static body's result. It passes state[0] as the delegate, state[1] as the
 * ContentComponentContainer and state[2] as the JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_OptionSelectionComponentDelegate$AjcClosure5 extends AroundClosure
{
    public WCM_OptionSelectionComponentDelegate$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        return WCM_OptionSelectionComponentDelegate.getAvailableSelectionValues_aroundBody4((WCM_OptionSelectionComponentDelegate) state[0],(ContentComponentContainer)state[1] ,(JoinPoint)state[2] );
    }
}
