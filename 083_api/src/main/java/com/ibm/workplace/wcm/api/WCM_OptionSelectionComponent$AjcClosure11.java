/*
 * Resumes getAvailableCategorySelectionValues for the workspace aspect's around advice: run casts
 * the stored component and join point back and calls the matching body method.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_OptionSelectionComponent$AjcClosure11 extends AroundClosure
{
	public WCM_OptionSelectionComponent$AjcClosure11(Object[] state){
		super(state);
	}

	public Object run(Object[] args){
		Object[] state = this.state;


		return 
			WCM_OptionSelectionComponent.getAvailableCategorySelectionValuesBody((WCM_OptionSelectionComponent)state[0], (JoinPoint)state[1]);
	}

}
