/*
 * Runs the removeStyleSheet body for the workspace aspect's around advice, taking the component
 * and join point from state in the order removeStyleSheet packed them, and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryStyleSheetComponent$AjcClosure7 extends AroundClosure
{

	public WCM_LibraryStyleSheetComponent$AjcClosure7(final Object[] args)
	{
		super(args);
	}

	/*
	 * (non-Javadoc)
	 * @see org.aspectj.runtime.internal.AroundClosure#run(java.lang.Object[])
	 */
	public Object run(final Object[] args) throws Throwable
	{
		WCM_LibraryStyleSheetComponent component = (WCM_LibraryStyleSheetComponent) this.state[0];
		JoinPoint joinPoint = (JoinPoint) this.state[1];
		WCM_LibraryStyleSheetComponent.removeStyleSheetBody(component, joinPoint);
		return null;
	}

}
