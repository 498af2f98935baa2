/*
 * Holds the arguments of createdBefore(Date) so the workspace aspect's around advice can run
 * createdBeforeDateBody later, after it has done its own work.
 */
package com.ibm.workplace.wcm.api.editions.query;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionSelectorsFactory$CreatedBeforeDateClosure extends AroundClosure {

public WCM_EditionSelectorsFactory$CreatedBeforeDateClosure(Object[] state) {
    super(state);
}

/**
 * Ignores lst and casts the captured state in the order createdBefore built it: factory, date,
 * join point.
 */
public java.lang.Object run(java.lang.Object[] lst) {
    Object[] state = super.state;
    return WCM_EditionSelectorsFactory.createdBeforeDateBody(((WCM_EditionSelectorsFactory)state[0]),((Date)state[1]),((JoinPoint)state[2]));
}

}
