/*
 * Resumes getSelections for the workspace aspect's around advice: run casts the stored component
 * and join point back and calls getSelectionsBody.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_OptionSelectionComponent$AjcClosure3 extends AroundClosure
{
	public WCM_OptionSelectionComponent$AjcClosure3(Object[] state){
		super(state);
	}

	public Object run(Object[] args){
		Object[] state = this.state;


		return 
			WCM_OptionSelectionComponent.getSelectionsBody((WCM_OptionSelectionComponent)state[0], (JoinPoint)state[1]);
	}

}
