/*
 * Wraps setCategorySelections for the around advice: run passes state[0] as the delegate, state[1]
 * as the DocumentId array, state[2] as the ContentComponentContainer and state[3] as the
 * JoinPoint. It returns null because the body is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_OptionSelectionComponentDelegate$AjcClosure15 extends AroundClosure
{
    public WCM_OptionSelectionComponentDelegate$AjcClosure15(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        WCM_OptionSelectionComponentDelegate.setCategorySelections_aroundBody14((WCM_OptionSelectionComponentDelegate) state[0],(DocumentId[])state[1] ,(ContentComponentContainer)state[2] ,(JoinPoint)state[3] );
        return null;
    }
}
