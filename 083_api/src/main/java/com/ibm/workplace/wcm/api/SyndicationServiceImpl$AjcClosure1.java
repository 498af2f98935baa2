/*
 * Lets the workspace aspect's around advice run initBody with the stored service, properties and
 * join point; it returns null because init is void.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.util.Properties;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyndicationServiceImpl$AjcClosure1 extends AroundClosure {

	public SyndicationServiceImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SyndicationServiceImpl.initBody((SyndicationServiceImpl) state[0], (Properties) state[1], (JoinPoint) state[2]);
		return null;
	}

}
