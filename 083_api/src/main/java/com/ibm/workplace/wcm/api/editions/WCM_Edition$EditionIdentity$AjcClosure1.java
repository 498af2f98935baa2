/*
 * AspectJ around closure that forwards a stored WCM_Edition.EditionIdentity and join point to the
 * static EditionIdentity.getID_aroundBody0 and returns its result.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Edition$EditionIdentity$AjcClosure1 extends AroundClosure { 
   public WCM_Edition$EditionIdentity$AjcClosure1(Object[] state) { 
      super(state); 
   } 

   /**
    * Reads the array kept at construction, not this argument; slot 0 must be an EditionIdentity,
    * not a WCM_Edition, and slot 1 the join point.
    */
   public Object run(Object[] state) { 
      WCM_Edition.EditionIdentity caller0 = (WCM_Edition.EditionIdentity)this.state[0]; 
      JoinPoint tjp0 = (JoinPoint)this.state[1]; 
      return WCM_Edition.EditionIdentity.getID_aroundBody0(caller0,tjp0); } 
}
