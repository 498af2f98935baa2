/*
 * Holds the arguments of createdBefore(Identity) so the workspace aspect's around advice can run
 * createdBeforeIdBody later, after it has done its own work.
 */
package com.ibm.workplace.wcm.api.editions.query;

import com.ibm.workplace.wcm.api.Identity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionSelectorsFactory$CreatedBeforeIdClosure extends AroundClosure {

public WCM_EditionSelectorsFactory$CreatedBeforeIdClosure(Object[] state) {
    super(state);
}

/**
 * Ignores lst and casts the captured state in the order createdBefore built it: factory, edition
 * identity, join point.
 */
public java.lang.Object run(java.lang.Object[] lst) {
    Object[] state = super.state;
    return WCM_EditionSelectorsFactory.createdBeforeIdBody(((WCM_EditionSelectorsFactory)state[0]),((Identity)state[1]),((JoinPoint)state[2]));
}

}
