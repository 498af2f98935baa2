/*
 * Lets around advice proceed into CustomActionDelegateImpl's getDate body with the arguments
 * captured at construction.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.CustomAction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomActionDelegateImpl$AjcClosure1 extends AroundClosure
{
  public CustomActionDelegateImpl$AjcClosure1(Object[] args)
  {  super(args);  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // State must hold delegate, custom action, controllable and join point in that order, or a
    // cast throws ClassCastException; run's args are ignored.
    return CustomActionDelegateImpl.getDate_aroundBody0 (((CustomActionDelegateImpl)state[0]), (CustomAction)state[1], (Controllable)state[2], (JoinPoint)state[3]);
  }
}
