/*
 * Lets the workspace aspect's around advice run the getStyleSheet body later: the state array, in
 * the order the component packed it, holds the component and then the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryStyleSheetComponent$AjcClosure1 extends AroundClosure
{

	public WCM_LibraryStyleSheetComponent$AjcClosure1(final Object[] args)
	{
		super(args);
	}

	/*
	 * (non-Javadoc)
	 * @see org.aspectj.runtime.internal.AroundClosure#run(java.lang.Object[])
	 */
	public Object run(final Object[] args) throws Throwable
	{
		// Slot order must match new Object[] { this, point } in getStyleSheet.
		WCM_LibraryStyleSheetComponent component = (WCM_LibraryStyleSheetComponent) this.state[0];
		JoinPoint joinPoint = (JoinPoint) this.state[1];
		return WCM_LibraryStyleSheetComponent.getStyleSheetBody(component, joinPoint);
	}

}
