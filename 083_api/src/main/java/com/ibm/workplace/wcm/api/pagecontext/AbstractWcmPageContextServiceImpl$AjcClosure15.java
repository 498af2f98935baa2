/*
 * Lets around advice continue the getWcmPageContext overload that takes a StateHolder, a page
 * ObjectID and a library ObjectID, read from slots 1 to 3. Both ids share the type ObjectID, so
 * swapping slots 2 and 3 would pass every cast yet hand the ids over in the wrong roles.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractWcmPageContextServiceImpl$AjcClosure15 extends AroundClosure {

    public AbstractWcmPageContextServiceImpl$AjcClosure15(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] ajc$args)
    {
        AbstractWcmPageContextServiceImpl ajc$this = (AbstractWcmPageContextServiceImpl)state[0];
        StateHolder sh = (StateHolder)state[1];
        ObjectID pageObjectId = (ObjectID)state[2];
        ObjectID libObjectId = (ObjectID)state[3];
        Object ajc$aroundClosure = state[4];
        return AbstractWcmPageContextServiceImpl.getWcmPageContext_aroundBody14(ajc$this, sh, pageObjectId, libObjectId, (JoinPoint)ajc$aroundClosure);
    }
}
