package com.ibm.workplace.wcm.api;

/**
 * Around-advice closure for isAvailable. The state holds the target instance, then the join point.
 */
public class SubscriberReadyServiceImpl$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {

public SubscriberReadyServiceImpl$AjcClosure7(Object[] args) {
		super(args);
	}

/**
 * The boolean result is boxed because run must return an Object.
 */
public Object run(Object[] args) {
		Object[] state = super.state;
		// declare fields for arguments
		SubscriberReadyServiceImpl ajc$this;
		// populate fields using state from environment
org.aspectj.lang.JoinPoint thisJoinPoint;
		ajc$this = (SubscriberReadyServiceImpl)state[0];
		thisJoinPoint = (org.aspectj.lang.JoinPoint)state[1];
		// execute original method body
		// returning boolean
return org.aspectj.runtime.internal.Conversions.booleanObject(SubscriberReadyServiceImpl.isAvailable_aroundBody6(ajc$this,thisJoinPoint));
	}
}
