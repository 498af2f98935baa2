package com.ibm.workplace.wcm.api;

/**
 * Around-advice closure for destroy. The state holds only the target instance and the join point.
 */
public class SubscriberReadyServiceImpl$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {

public SubscriberReadyServiceImpl$AjcClosure5(Object[] args) {
		super(args);
	}

public Object run(Object[] args) {
		Object[] state = super.state;
		// declare fields for arguments
		SubscriberReadyServiceImpl ajc$this;
		// populate fields using state from environment
org.aspectj.lang.JoinPoint thisJoinPoint;
		ajc$this = (SubscriberReadyServiceImpl)state[0];
		thisJoinPoint = (org.aspectj.lang.JoinPoint)state[1];
		// execute original method body
		// returning native value
		SubscriberReadyServiceImpl.destroy_aroundBody4(ajc$this,thisJoinPoint);
return null;
	}
}
