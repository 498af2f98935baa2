/*
 * Lets around advice continue the getWcmPageContext overload that takes only a StateHolder. run
 * reads the target, the state holder and the join point from state slots 0, 1 and 2, then calls
 * the unadvised body.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.state.StateHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractWcmPageContextServiceImpl$AjcClosure7 extends AroundClosure {

    public AbstractWcmPageContextServiceImpl$AjcClosure7(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] ajc$args)
    {
        AbstractWcmPageContextServiceImpl ajc$this = (AbstractWcmPageContextServiceImpl)state[0];
        StateHolder sh = (StateHolder)state[1];
        Object ajc$aroundClosure = state[2];
        return AbstractWcmPageContextServiceImpl.getWcmPageContext_aroundBody6(ajc$this, sh, (JoinPoint)ajc$aroundClosure);
    }
}
