/*
 * Around-advice closure for WebContentCustomWorkflowServiceImpl.destroy: run reads the array
 * {this, joinPoint} built in destroy, runs destroy_aroundBody2 with those values, and returns
 * null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentCustomWorkflowServiceImpl$AjcClosure3 extends AroundClosure
{
	public WebContentCustomWorkflowServiceImpl$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WebContentCustomWorkflowServiceImpl.destroy_aroundBody2((WebContentCustomWorkflowServiceImpl) state[0], (JoinPoint) state[1]);
		return null;
	}
}
