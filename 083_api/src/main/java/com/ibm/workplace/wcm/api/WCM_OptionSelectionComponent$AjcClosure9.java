/*
 * Resumes isSingleSelect for the workspace aspect's around advice; because run must return an
 * Object, the boolean from isSingleSelectBody is boxed here and unboxed again in isSingleSelect.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_OptionSelectionComponent$AjcClosure9 extends AroundClosure
{
	public WCM_OptionSelectionComponent$AjcClosure9(Object[] state){
		super(state);
	}

	public Object run(Object[] args){
		Object[] state = this.state;


		return Conversions.booleanObject(
			WCM_OptionSelectionComponent.isSingleSelectBody((WCM_OptionSelectionComponent)state[0], (JoinPoint)state[1]));
	}

}
