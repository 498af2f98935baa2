/*
 * Lets around advice continue the five-argument getWcmPageContext overload. Slots 0 to 5 hold the
 * target, state holder, page ObjectID, portal library ObjectID, page-context DocumentId and join
 * point. The two ObjectID slots are told apart only by position, so the packing order must match
 * this unpacking exactly.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.workplace.wcm.api.DocumentId;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractWcmPageContextServiceImpl$AjcClosure17 extends AroundClosure {

    public AbstractWcmPageContextServiceImpl$AjcClosure17(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] ajc$args)
    {
        AbstractWcmPageContextServiceImpl ajc$this = (AbstractWcmPageContextServiceImpl)state[0];
        StateHolder sh = (StateHolder)state[1];
        ObjectID pageObjectId = (ObjectID)state[2];
        ObjectID portalLibraryObjectId = (ObjectID)state[3];
        DocumentId wcmPageContextPageId = (DocumentId)state[4];
        Object ajc$aroundClosure = state[5];
        return AbstractWcmPageContextServiceImpl.getWcmPageContext_aroundBody16(ajc$this, sh, pageObjectId, portalLibraryObjectId, wcmPageContextPageId, (JoinPoint)ajc$aroundClosure);
    }
}
