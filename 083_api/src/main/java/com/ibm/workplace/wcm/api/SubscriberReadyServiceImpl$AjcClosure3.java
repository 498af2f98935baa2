package com.ibm.workplace.wcm.api;

/**
 * Around-advice closure for init. The state holds the target instance, the properties map and the
 * join point, in that order.
 */
public class SubscriberReadyServiceImpl$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {

public SubscriberReadyServiceImpl$AjcClosure3(Object[] args) {
		super(args);
	}

public Object run(Object[] args) {
		Object[] state = super.state;
		// declare fields for arguments
		SubscriberReadyServiceImpl ajc$this;
		java.util.Map p_properties;
		// populate fields using state from environment
org.aspectj.lang.JoinPoint thisJoinPoint;
		ajc$this = (SubscriberReadyServiceImpl)state[0];
		p_properties = (java.util.Map)state[1];
		thisJoinPoint = (org.aspectj.lang.JoinPoint)state[2];
		// execute original method body
		// returning native value
		SubscriberReadyServiceImpl.init_aroundBody2(ajc$this,p_properties,thisJoinPoint);
// init returns void, so run returns null.
return null;
	}
}
