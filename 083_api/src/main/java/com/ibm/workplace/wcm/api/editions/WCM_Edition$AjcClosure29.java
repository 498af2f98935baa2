/*
 * AspectJ around closure that forwards a stored WCM_Edition and join point to
 * WCM_Edition.hashCode_aroundBody28 and returns its result.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Edition$AjcClosure29 extends AroundClosure { 
   public WCM_Edition$AjcClosure29(Object[] state) { 
      super(state); 
   } 

   /**
    * The int result is boxed with Conversions.intObject because run must return an Object; slots
    * are edition, then join point.
    */
   public Object run(Object[] state) { 
      WCM_Edition caller0 = (WCM_Edition)this.state[0]; 
      JoinPoint tjp0 = (JoinPoint)this.state[1]; 
      return Conversions.intObject(WCM_Edition.hashCode_aroundBody28(caller0,tjp0)); } 
}
