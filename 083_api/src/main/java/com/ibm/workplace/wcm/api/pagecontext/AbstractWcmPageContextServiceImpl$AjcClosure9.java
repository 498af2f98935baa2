/*
 * Lets around advice continue the getWcmPageContext overload that takes a StateHolder and a page
 * DocumentId. run reads the target, state holder, document id and join point from state slots 0 to
 * 3, and passes them to the body in that order.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.state.StateHolder;
import com.ibm.workplace.wcm.api.DocumentId;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractWcmPageContextServiceImpl$AjcClosure9 extends AroundClosure {

    public AbstractWcmPageContextServiceImpl$AjcClosure9(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] ajc$args)
    {
        AbstractWcmPageContextServiceImpl ajc$this = (AbstractWcmPageContextServiceImpl)state[0];
        StateHolder sh = (StateHolder)state[1];
        DocumentId wcmPageDocId = (DocumentId)state[2];
        Object ajc$aroundClosure = state[3];
        return AbstractWcmPageContextServiceImpl.getWcmPageContext_aroundBody8(ajc$this, sh, wcmPageDocId, (JoinPoint)ajc$aroundClosure);
    }
}
