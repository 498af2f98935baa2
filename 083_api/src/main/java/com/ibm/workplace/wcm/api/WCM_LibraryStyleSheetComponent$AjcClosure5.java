/*
 * Runs the setStyleSheet body for the workspace aspect's around advice from a four-slot state
 * array: component, file name, style-sheet bytes, join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryStyleSheetComponent$AjcClosure5 extends AroundClosure
{

	public WCM_LibraryStyleSheetComponent$AjcClosure5(final Object[] args)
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
		String styleSheetFileName = (String) this.state[1];
		byte[] styleSheet = (byte[]) this.state[2];
		JoinPoint joinPoint = (JoinPoint) this.state[3];
		// Returns null because the body is void; setStyleSheet discards the advice's result.
		WCM_LibraryStyleSheetComponent.setStyleSheetBody(component, styleSheetFileName, styleSheet, joinPoint);
		return null;
	}

}
