/*
 * AspectJ around closure that forwards a stored WCM_Edition.EditionIdentity, the object being
 * compared and a join point to EditionIdentity.equals_aroundBody4.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Edition$EditionIdentity$AjcClosure5 extends AroundClosure { 
   public WCM_Edition$EditionIdentity$AjcClosure5(Object[] state) { 
      super(state); 
   } 

   /**
    * The boolean result is boxed with Conversions.booleanObject because run must return an Object;
    * slot 1 is passed uncast, so it may be any object or null.
    */
   public Object run(Object[] state) { 
      WCM_Edition.EditionIdentity caller0 = (WCM_Edition.EditionIdentity)this.state[0]; 
      Object other = this.state[1]; 
      JoinPoint tjp0 = (JoinPoint)this.state[2]; 
      return Conversions.booleanObject(WCM_Edition.EditionIdentity.equals_aroundBody4(caller0,other,tjp0)); } 
}
