/*
 * Holds the arguments of nameEquals so the workspace aspect's around advice can run nameEqualsBody
 * later.
 */
package com.ibm.workplace.wcm.api.editions.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionSelectorsFactory$NameEqualsClosure extends AroundClosure {

public WCM_EditionSelectorsFactory$NameEqualsClosure(Object[] state) {
    super(state);
}

/**
 * Ignores lst and casts the captured state in the order nameEquals built it: factory, name, join
 * point.
 */
public java.lang.Object run(java.lang.Object[] lst) {
    Object[] state = super.state;
    return WCM_EditionSelectorsFactory.nameEqualsBody(((WCM_EditionSelectorsFactory)state[0]),((String)state[1]),((JoinPoint)state[2]));
}

}
