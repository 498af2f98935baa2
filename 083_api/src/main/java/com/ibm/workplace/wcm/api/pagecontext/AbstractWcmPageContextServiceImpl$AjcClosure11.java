/*
 * Lets around advice continue the getWcmPageContext overload that takes a StateHolder and a
 * library ObjectID. run casts state slots 0 to 3 to the target, the state holder, the library id
 * and the join point, in that order, and passes them to the body method.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractWcmPageContextServiceImpl$AjcClosure11 extends AroundClosure {

    public AbstractWcmPageContextServiceImpl$AjcClosure11(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] ajc$args)
    {
        AbstractWcmPageContextServiceImpl ajc$this = (AbstractWcmPageContextServiceImpl)state[0];
        StateHolder sh = (StateHolder)state[1];
        ObjectID libObjectId = (ObjectID)state[2];
        Object ajc$aroundClosure = state[3];
        return AbstractWcmPageContextServiceImpl.getWcmPageContext_aroundBody10(ajc$this, sh, libObjectId, (JoinPoint)ajc$aroundClosure);
    }
}
