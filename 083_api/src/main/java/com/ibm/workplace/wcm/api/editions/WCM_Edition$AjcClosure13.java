/*
 * AspectJ around closure that forwards a stored WCM_Edition and join point to
 * WCM_Edition.getCreationDate_aroundBody12 and returns its result.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Edition$AjcClosure13 extends AroundClosure { 
   public WCM_Edition$AjcClosure13(Object[] state) { 
      super(state); 
   } 

   /**
    * Reads the array kept at construction, not this argument; slot 0 is the edition, slot 1 the
    * join point.
    */
   public Object run(Object[] state) { 
      WCM_Edition caller0 = (WCM_Edition)this.state[0]; 
      JoinPoint tjp0 = (JoinPoint)this.state[1]; 
      return WCM_Edition.getCreationDate_aroundBody12(caller0,tjp0); } 
}
