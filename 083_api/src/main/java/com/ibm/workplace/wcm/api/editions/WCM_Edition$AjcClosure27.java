/*
 * AspectJ around closure that forwards a stored WCM_Edition, the object being compared and a join
 * point to WCM_Edition.equals_aroundBody26.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Edition$AjcClosure27 extends AroundClosure { 
   public WCM_Edition$AjcClosure27(Object[] state) { 
      super(state); 
   } 

   /**
    * The boolean result is boxed with Conversions.booleanObject because run must return an Object;
    * slot 1 may hold any object, including null, since it is not cast.
    */
   public Object run(Object[] state) { 
      WCM_Edition caller0 = (WCM_Edition)this.state[0]; 
      Object other = this.state[1]; 
      JoinPoint tjp0 = (JoinPoint)this.state[2]; 
      return Conversions.booleanObject(WCM_Edition.equals_aroundBody26(caller0,other,tjp0)); } 
}
