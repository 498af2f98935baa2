/*
 * Holds the arguments of nameIn(String...) so the workspace aspect's around advice can run
 * nameInArrayBody later.
 */
package com.ibm.workplace.wcm.api.editions.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionSelectorsFactory$NameInArrayClosure extends AroundClosure {

public WCM_EditionSelectorsFactory$NameInArrayClosure(Object[] state) {
    super(state);
}

/**
 * Ignores lst and casts the captured state in the order nameIn built it: factory, name array, join
 * point.
 */
public java.lang.Object run(java.lang.Object[] lst) {
    Object[] state = super.state;
    return WCM_EditionSelectorsFactory.nameInArrayBody(((WCM_EditionSelectorsFactory)state[0]),((String[])state[1]),((JoinPoint)state[2]));
}

}
