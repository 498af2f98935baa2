/*
 * Lets around advice continue the getWcmPageContext overload that takes a StateHolder, a portal
 * library ObjectID and a page-context DocumentId. Slots 0 to 4 hold the target, state holder,
 * library id, page id and join point. If the packing order differed from this, one of the casts
 * would throw ClassCastException.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.workplace.wcm.api.DocumentId;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractWcmPageContextServiceImpl$AjcClosure13 extends AroundClosure {

    public AbstractWcmPageContextServiceImpl$AjcClosure13(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] ajc$args)
    {
        AbstractWcmPageContextServiceImpl ajc$this = (AbstractWcmPageContextServiceImpl)state[0];
        StateHolder sh = (StateHolder)state[1];
        ObjectID portalLibraryObjectId = (ObjectID)state[2];
        DocumentId wcmPageContextPageId = (DocumentId)state[3];
        Object ajc$aroundClosure = state[4];
        return AbstractWcmPageContextServiceImpl.getWcmPageContext_aroundBody12(ajc$this, sh, portalLibraryObjectId, wcmPageContextPageId, (JoinPoint)ajc$aroundClosure);
    }
}
