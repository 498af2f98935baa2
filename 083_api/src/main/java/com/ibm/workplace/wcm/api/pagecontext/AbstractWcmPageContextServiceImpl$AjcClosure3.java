/*
 * Lets around advice continue the no-argument getWcmPageContext on
 * AbstractWcmPageContextServiceImpl. run reads the target from state slot 0 and the join point
 * from slot 1, then calls the unadvised body.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractWcmPageContextServiceImpl$AjcClosure3 extends AroundClosure {

    public AbstractWcmPageContextServiceImpl$AjcClosure3(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] ajc$args)
    {
        AbstractWcmPageContextServiceImpl ajc$this = (AbstractWcmPageContextServiceImpl)state[0];
        Object ajc$aroundClosure = state[1];
        return AbstractWcmPageContextServiceImpl.getWcmPageContext_aroundBody2(ajc$this, (JoinPoint)ajc$aroundClosure);
    }
}
