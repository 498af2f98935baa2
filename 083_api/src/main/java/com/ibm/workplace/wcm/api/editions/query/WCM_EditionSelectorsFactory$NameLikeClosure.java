/*
 * Holds the arguments of nameLike so the workspace aspect's around advice can run nameLikeBody
 * later.
 */
package com.ibm.workplace.wcm.api.editions.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionSelectorsFactory$NameLikeClosure extends AroundClosure {

public WCM_EditionSelectorsFactory$NameLikeClosure(Object[] state) {
    super(state);
}

/**
 * Ignores lst and casts the captured state in the order nameLike built it: factory, pattern, join
 * point.
 */
public java.lang.Object run(java.lang.Object[] lst) {
    Object[] state = super.state;
    return WCM_EditionSelectorsFactory.nameLikeBody(((WCM_EditionSelectorsFactory)state[0]),((String)state[1]),((JoinPoint)state[2]));
}

}
