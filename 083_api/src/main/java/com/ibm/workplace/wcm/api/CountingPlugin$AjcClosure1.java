/*
 * Lets the workspace aspect's around advice proceed into CountingPlugin.getType's body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CountingPlugin$AjcClosure1 extends AroundClosure
{
  public CountingPlugin$AjcClosure1(Object[] args)
  {  super(args);  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // Reads the plugin and join point that getType stored, ignoring run's args.
    return CountingPlugin.getType_aroundBody0(((CountingPlugin)state[0]), (JoinPoint)state[1]);
  }
}
