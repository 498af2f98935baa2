/*
 * Lets around advice continue the getWcmPageContext overload that takes a page DocumentId. run
 * reads the target, the document id and the join point from state slots 0, 1 and 2, and passes
 * them to the body in that order.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.workplace.wcm.api.DocumentId;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractWcmPageContextServiceImpl$AjcClosure5 extends AroundClosure {

    public AbstractWcmPageContextServiceImpl$AjcClosure5(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] ajc$args)
    {
        AbstractWcmPageContextServiceImpl ajc$this = (AbstractWcmPageContextServiceImpl)state[0];
        DocumentId wcmPageDocId = (DocumentId)state[1];
        Object ajc$aroundClosure = state[2];
        return AbstractWcmPageContextServiceImpl.getWcmPageContext_aroundBody4(ajc$this, wcmPageDocId, (JoinPoint)ajc$aroundClosure);
    }
}
