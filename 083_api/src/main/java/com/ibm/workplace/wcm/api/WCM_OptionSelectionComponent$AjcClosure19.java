/*
 * Resumes setOptionType for the workspace aspect's around advice: run calls its body with the
 * stored component, OptionType and join point, then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_OptionSelectionComponent$AjcClosure19 extends AroundClosure
{
	public WCM_OptionSelectionComponent$AjcClosure19(Object[] state){
		super(state);
	}

	public Object run(Object[] args){
		Object[] state = this.state;


		WCM_OptionSelectionComponent.setOptionTypeBody((WCM_OptionSelectionComponent)state[0], (OptionType)state[1], (JoinPoint)state[2]);
		return null;
	}

}
