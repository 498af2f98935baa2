/*
 * Lets around advice proceed into CustomActionDelegateImpl's doExecute body with the arguments
 * captured at construction.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.CustomAction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomActionDelegateImpl$AjcClosure3 extends AroundClosure
{
  public CustomActionDelegateImpl$AjcClosure3(Object[] args)
  {  super(args);  }
  
  /**
   * Declares Throwable so any exception from the doExecute body reaches the advice unchanged.
   */
  public Object run(Object[] args) throws Throwable {
    Object[] state = (Object[]) this.state;
    return CustomActionDelegateImpl.doExecute_aroundBody2 (((CustomActionDelegateImpl)state[0]), (CustomAction)state[1], (Controllable)state[2], (JoinPoint)state[3]);
  }
}
