/*
 * Runs the getMediaType body for the workspace aspect's around advice, with the component in
 * state[0] and the join point in state[1].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryStyleSheetComponent$AjcClosure15 extends AroundClosure
{

	public WCM_LibraryStyleSheetComponent$AjcClosure15(final Object[] args)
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
		// Boxed because run returns Object; getMediaType unboxes the advice's result.
		return Conversions.intObject(WCM_LibraryStyleSheetComponent.getMediaTypeBody(component, joinPoint));
	}

}
