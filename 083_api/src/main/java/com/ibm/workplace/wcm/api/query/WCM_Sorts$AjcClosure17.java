/*
 * Closure for byTitle's around advice. run takes the four-slot state (instance, direction, Locale,
 * join point) that WCM_Sorts.byTitle packed and passes it on to byTitle_aroundBody16. The slots
 * must stay in this order.
 */
package com.ibm.workplace.wcm.api.query;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Sorts$AjcClosure17 extends AroundClosure {

    public WCM_Sorts$AjcClosure17(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] closureState = (Object[]) state;
        return WCM_Sorts.byTitle_aroundBody16((WCM_Sorts) closureState[0], (SortDirection) closureState[1],
                                              (Locale) closureState[2], (JoinPoint) closureState[3]);
    }
}
