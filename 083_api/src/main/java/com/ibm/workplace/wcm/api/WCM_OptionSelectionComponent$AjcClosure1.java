/*
 * Resumes getDocumentType for the workspace aspect's around advice: run casts the stored component
 * and join point back and calls getDocumentTypeBody.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_OptionSelectionComponent$AjcClosure1 extends AroundClosure
{
	public WCM_OptionSelectionComponent$AjcClosure1(Object[] state){
		super(state);
	}

	public Object run(Object[] args){
		Object[] state = this.state;


		return 
			WCM_OptionSelectionComponent.getDocumentTypeBody((WCM_OptionSelectionComponent)state[0], (JoinPoint)state[1]);
	}

}
