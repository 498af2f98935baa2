package com.ibm.workplace.wcm.api;

/**
 * Around-advice closure for processExtensions. The state holds the instance, the subscriber, the
 * library list and the join point, in that order.
 */
public class SubscriberReadyServiceImpl$AjcClosure9 extends org.aspectj.runtime.internal.AroundClosure {

public SubscriberReadyServiceImpl$AjcClosure9(Object[] args) {
		super(args);
	}

public Object run(Object[] args) {
		Object[] state = super.state;
		// declare fields for arguments
		SubscriberReadyServiceImpl ajc$this;
		com.selmevio.syndication.data.Subscriber p_subscriber;
		java.util.List p_libraries;
		// populate fields using state from environment
org.aspectj.lang.JoinPoint thisJoinPoint;
		ajc$this = (SubscriberReadyServiceImpl)state[0];
		p_subscriber = (com.selmevio.syndication.data.Subscriber)state[1];
		p_libraries = (java.util.List)state[2];
		// The join point comes last in state, and the ExtensionResult is passed back unchanged.
		thisJoinPoint = (org.aspectj.lang.JoinPoint)state[3];
		// execute original method body
		// returning native value
return SubscriberReadyServiceImpl.processExtensions_aroundBody8(ajc$this,p_subscriber,p_libraries,thisJoinPoint);
	}
}
