/*
 * Runs the getStyleSheetTitle body for the workspace aspect's around advice, reading the component
 * from state[0] and the join point from state[1], and returns the title string as given.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryStyleSheetComponent$AjcClosure19 extends AroundClosure
{

	public WCM_LibraryStyleSheetComponent$AjcClosure19(final Object[] args)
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
		JoinPoint joinPoint = (JoinPoint) this.state[1];
		return WCM_LibraryStyleSheetComponent.getStyleSheetTitleBody(component, joinPoint);
	}

}
