/*
 * Runs the setStyleSheetTitle body for the workspace aspect's around advice from a state array of
 * component, title and join point, and returns null since the body returns nothing.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryStyleSheetComponent$AjcClosure17 extends AroundClosure
{

	public WCM_LibraryStyleSheetComponent$AjcClosure17(final Object[] args)
	{
		super(args);
	}

	/*
	 * (non-Javadoc)
	 * @see org.aspectj.runtime.internal.AroundClosure#run(java.lang.Object[])
	 */
	public Object run(final Object[] args)
	{
		WCM_LibraryStyleSheetComponent component = (WCM_LibraryStyleSheetComponent) this.state[0];
		String title = (String) this.state[1];
		JoinPoint joinPoint = (JoinPoint) this.state[2];
		WCM_LibraryStyleSheetComponent.setStyleSheetTitleBody(component, title, joinPoint);
		return null;
	}

}
