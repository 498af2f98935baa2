/*
 * Holds the join point of init so the workspace aspect's around advice can run initBody later.
 */
package com.ibm.workplace.wcm.api.editions.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionSelectorsFactory$InitClosure extends AroundClosure {

public WCM_EditionSelectorsFactory$InitClosure(Object[] state) {
    super(state);
}

/**
 * Returns null because initBody returns nothing; the state holds only the join point, at index 0.
 */
public java.lang.Object run(java.lang.Object[] lst) {
    Object[] state = super.state;
    WCM_EditionSelectorsFactory.initBody(((JoinPoint)state[0]));
    return null;
}

}
