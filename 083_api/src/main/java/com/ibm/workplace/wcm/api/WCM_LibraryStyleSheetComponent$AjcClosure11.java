/*
 * Runs the getType body for the workspace aspect's around advice, taking the component from
 * state[0] and the join point from state[1].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryStyleSheetComponent$AjcClosure11 extends AroundClosure
{

	public WCM_LibraryStyleSheetComponent$AjcClosure11(final Object[] args)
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
		// run must return an Object, so the int is boxed; getType unboxes it again with
		// Conversions.intValue.
		return Conversions.intObject(WCM_LibraryStyleSheetComponent.getTypeBody(component, joinPoint));
	}

}
