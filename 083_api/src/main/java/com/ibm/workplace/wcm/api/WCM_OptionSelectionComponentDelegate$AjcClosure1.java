/*
 * Wraps getSelections for the around advice: run ignores its args and returns
 * getSelections_aroundBody0 called with state[0] as the delegate and state[1] as the JoinPoint. A
 * different state layout fails the casts.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_OptionSelectionComponentDelegate$AjcClosure1 extends AroundClosure
{
    public WCM_OptionSelectionComponentDelegate$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        return WCM_OptionSelectionComponentDelegate.getSelections_aroundBody0((WCM_OptionSelectionComponentDelegate) state[0],(JoinPoint)state[1] );
    }
}
