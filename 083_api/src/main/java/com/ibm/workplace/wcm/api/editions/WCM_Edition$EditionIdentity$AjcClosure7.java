/*
 * AspectJ around closure that forwards a stored WCM_Edition.EditionIdentity and join point to
 * EditionIdentity.hashCode_aroundBody6 and returns its hash.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Edition$EditionIdentity$AjcClosure7 extends AroundClosure { 
   public WCM_Edition$EditionIdentity$AjcClosure7(Object[] state) { 
      super(state); 
   } 

   /**
    * The int result is boxed with Conversions.intObject because run must return an Object; slot 0
    * is the identity, slot 1 the join point.
    */
   public Object run(Object[] state) { 
      WCM_Edition.EditionIdentity caller0 = (WCM_Edition.EditionIdentity)this.state[0]; 
      JoinPoint tjp0 = (JoinPoint)this.state[1]; 
      return Conversions.intObject(WCM_Edition.EditionIdentity.hashCode_aroundBody6(caller0,tjp0)); } 
}
