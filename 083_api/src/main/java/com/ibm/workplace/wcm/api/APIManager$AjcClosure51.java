/*
 * Lets AspectJ around advice proceed to APIManager's setWCM_APIReferentialIntegrityService body,
 * replaying the service and JoinPoint held in the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure51 extends
        AroundClosure {
	
	public APIManager$AjcClosure51(
            Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 0 holds the service to set and index 1 the JoinPoint, matching the body's
        // parameter order; a swapped array fails these casts.
        WCM_APIReferentialIntegrityService referentialIntegrityService = (WCM_APIReferentialIntegrityService) state[0];
        org.aspectj.lang.JoinPoint thisJoinPoint = (JoinPoint) state[1];
        APIManager
                .setWCM_APIReferentialIntegrityService_aroundBody50(
                        referentialIntegrityService, thisJoinPoint);
        // The setter body returns nothing, so null goes back to the advice.
        return null;
    }

}
