/*
 * Closure through which the workspace aspect's around advice continues WCM_RestURI.getDocumentId;
 * run takes the target from state slot 0 and the join point from slot 1, then calls the unadvised
 * body.
 */
package com.ibm.workplace.wcm.api.identity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RestURI$AjcClosure3 extends AroundClosure {

    public WCM_RestURI$AjcClosure3(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] ajc$args)
    {
        WCM_RestURI ajc$this = (WCM_RestURI)state[0];
        Object ajc$aroundClosure = state[1];
        return WCM_RestURI.getDocumentId_aroundBody2(ajc$this, (JoinPoint)ajc$aroundClosure);
    }
}
