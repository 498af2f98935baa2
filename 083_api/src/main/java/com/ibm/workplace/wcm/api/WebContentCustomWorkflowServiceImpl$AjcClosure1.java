/*
 * Around-advice closure for WebContentCustomWorkflowServiceImpl.init: run reads the array built in
 * init, {this, properties, joinPoint}, casts each slot in that order, runs init_aroundBody0, and
 * returns null.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.util.Properties;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentCustomWorkflowServiceImpl$AjcClosure1 extends AroundClosure
{
	public WebContentCustomWorkflowServiceImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WebContentCustomWorkflowServiceImpl.init_aroundBody0((WebContentCustomWorkflowServiceImpl) state[0], (Properties) state[1], (JoinPoint) state[2]);
		return null;
	}
}
