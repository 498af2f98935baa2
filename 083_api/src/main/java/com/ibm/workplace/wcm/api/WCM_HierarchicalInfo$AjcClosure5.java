/*
 * Lets the around advice of WCMAPIWorkspaceAspect proceed into the isParentLazyLoaded body, which
 * tests whether the stored parent ID still equals the lazy-load marker.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_HierarchicalInfo$AjcClosure5 extends AroundClosure {
    public WCM_HierarchicalInfo$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_HierarchicalInfo ajc$this = (WCM_HierarchicalInfo) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        boolean result = WCM_HierarchicalInfo.isParentLazyLoaded_aroundBody4(ajc$this,
                thisJoinPoint);
        // Boxes the boolean because run must return an Object; isParentLazyLoaded unboxes it with
        // Conversions.booleanValue.
        return Conversions.booleanObject(result);
    }
}
