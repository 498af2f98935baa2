/*
 * AspectJ around closure that forwards a stored WCM_Edition, the Edition being compared and a join
 * point to WCM_Edition.compareTo_aroundBody20.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Edition$AjcClosure21 extends AroundClosure { 
   public WCM_Edition$AjcClosure21(Object[] state) { 
      super(state); 
   } 

   /**
    * Reads the array kept at construction, not this argument; slots are edition, other Edition,
    * join point, and a wrong type throws ClassCastException.
    */
   public Object run(Object[] state) { 
      WCM_Edition caller0 = (WCM_Edition)this.state[0]; 
      Edition other = (Edition)this.state[1]; 
      JoinPoint tjp0 = (JoinPoint)this.state[2]; 
      return WCM_Edition.compareTo_aroundBody20(caller0,other,tjp0); } 
}
