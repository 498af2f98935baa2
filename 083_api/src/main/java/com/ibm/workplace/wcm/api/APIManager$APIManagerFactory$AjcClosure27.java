/*
 * Lets AspectJ around advice proceed into the factory's RestoreUtils setter body, with the value
 * type taken from the versioning package.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.versioning.RestoreUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$APIManagerFactory$AjcClosure27 extends AroundClosure {

	public APIManager$APIManagerFactory$AjcClosure27(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are ordered factory, value, join point; a wrongly typed slot throws
		// ClassCastException.
		APIManager.APIManagerFactory.setRestoreUtils_aroundBody26((APIManager.APIManagerFactory)state[0], (RestoreUtils)state[1], (JoinPoint)state[2]);
		// Returns null because the wrapped setter body yields no value.
		return null;
	}
}
