/*
 * Runs the setType body for the workspace aspect's around advice; state holds the component, the
 * type boxed by setType, and the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryStyleSheetComponent$AjcClosure9 extends AroundClosure
{

	public WCM_LibraryStyleSheetComponent$AjcClosure9(final Object[] args)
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
		// Conversions.intValue turns the boxed slot back into an int, so setType(2) reaches
		// setTypeBody as 2.
		int type = Conversions.intValue(this.state[1]);
		JoinPoint joinPoint = (JoinPoint) this.state[2];
		WCM_LibraryStyleSheetComponent.setTypeBody(component, type, joinPoint);
		return null;
	}

}
