/*
 * Holds the arguments of nameIn(Collection) so the workspace aspect's around advice can run
 * nameInCollectionBody later, after its own work.
 */
package com.ibm.workplace.wcm.api.editions.query;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionSelectorsFactory$NameInCollectionClosure extends AroundClosure {

public WCM_EditionSelectorsFactory$NameInCollectionClosure(Object[] state) {
    super(state);
}

/**
 * Ignores lst and casts the captured state in the order nameIn built it: factory, name collection,
 * join point.
 */
public java.lang.Object run(java.lang.Object[] lst) {
    Object[] state = super.state;
    return WCM_EditionSelectorsFactory.nameInCollectionBody(((WCM_EditionSelectorsFactory)state[0]),((Collection)state[1]),((JoinPoint)state[2]));
}

}
