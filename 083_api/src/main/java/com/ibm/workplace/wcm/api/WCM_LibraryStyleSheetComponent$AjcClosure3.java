/*
 * Runs the getStyleSheetFileName body for the workspace aspect's around advice; state holds the
 * component then the join point, and the file name is returned unchanged for the caller to cast
 * back to String.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryStyleSheetComponent$AjcClosure3 extends AroundClosure
{

	public WCM_LibraryStyleSheetComponent$AjcClosure3(final Object[] args)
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
		return WCM_LibraryStyleSheetComponent.getStyleSheetFileNameBody(component, joinPoint);
	}

}
