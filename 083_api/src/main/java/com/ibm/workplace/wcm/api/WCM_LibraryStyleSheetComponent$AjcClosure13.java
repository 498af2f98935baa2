/*
 * Runs the setMediaType body for the workspace aspect's around advice, using the component, boxed
 * media type and join point that setMediaType packed into state in that order, and returns null
 * since the body returns nothing.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryStyleSheetComponent$AjcClosure13 extends AroundClosure
{

	public WCM_LibraryStyleSheetComponent$AjcClosure13(final Object[] args)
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
		// Unboxes the int that setMediaType boxed with Conversions.intObject.
		int mediaType = Conversions.intValue(this.state[1]);
		JoinPoint joinPoint = (JoinPoint) this.state[2];
		WCM_LibraryStyleSheetComponent.setMediaTypeBody(component, mediaType, joinPoint);
		return null;
	}

}
