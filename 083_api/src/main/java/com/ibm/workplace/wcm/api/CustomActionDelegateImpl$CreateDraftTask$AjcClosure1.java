/*
 * Lets around advice proceed into CreateDraftTask's run body using the captured task and join
 * point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomActionDelegateImpl$CreateDraftTask$AjcClosure1 extends AroundClosure
{
  public CustomActionDelegateImpl$CreateDraftTask$AjcClosure1(Object[] args)
  {  super(args);  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    CustomActionDelegateImpl.CreateDraftTask.run_aroundBody0 (((CustomActionDelegateImpl.CreateDraftTask)state[0]), (JoinPoint)state[1]);
    // Always yields null, so the advice gets no value back from the task body.
    return null;  }
}
