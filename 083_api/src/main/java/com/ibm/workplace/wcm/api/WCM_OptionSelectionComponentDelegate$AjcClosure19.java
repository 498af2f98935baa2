/*
 * Wraps setOptionType for the around advice: run passes state[0] as the delegate, state[1] as the
 * OptionType and state[2] as the JoinPoint to the static body. It returns null because the body is
 * void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_OptionSelectionComponentDelegate$AjcClosure19 extends AroundClosure
{
    public WCM_OptionSelectionComponentDelegate$AjcClosure19(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        WCM_OptionSelectionComponentDelegate.setOptionType_aroundBody18((WCM_OptionSelectionComponentDelegate) state[0],(OptionType)state[1] ,(JoinPoint)state[2] );
        return null;
    }
}
