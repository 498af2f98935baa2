/*
 * Closure for byExpiryDate's around advice. run casts the three state slots (instance, direction,
 * join point) back to their types and delegates to byExpiryDate_aroundBody24.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Sorts$AjcClosure25 extends AroundClosure {

    public WCM_Sorts$AjcClosure25(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] closureState = (Object[]) state;
        return WCM_Sorts.byExpiryDate_aroundBody24((WCM_Sorts) closureState[0],
                                                   (SortDirection) closureState[1], (JoinPoint) closureState[2]);
    }
}
