/*
 * AspectJ around closure that forwards a stored WCM_Edition.EditionIdentity, the object being
 * compared and a join point to EditionIdentity.compareTo_aroundBody8.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Edition$EditionIdentity$AjcClosure9 extends AroundClosure { 
   public WCM_Edition$EditionIdentity$AjcClosure9(Object[] state) { 
      super(state); 
   } 

   /**
    * The int result is boxed with Conversions.intObject because run must return an Object; slot 1
    * is passed as a plain Object without a cast.
    */
   public Object run(Object[] state) { 
      WCM_Edition.EditionIdentity caller0 = (WCM_Edition.EditionIdentity)this.state[0]; 
      Object other = this.state[1]; 
      JoinPoint tjp0 = (JoinPoint)this.state[2]; 
      return Conversions.intObject(WCM_Edition.EditionIdentity.compareTo_aroundBody8(caller0,other,tjp0)); } 
}
