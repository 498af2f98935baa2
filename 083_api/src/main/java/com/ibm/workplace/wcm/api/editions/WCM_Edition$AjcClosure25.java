/*
 * AspectJ around closure that forwards a stored WCM_Edition, two int arguments and a join point to
 * WCM_Edition.getVersions_aroundBody24.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Edition$AjcClosure25 extends AroundClosure { 
   public WCM_Edition$AjcClosure25(Object[] state) { 
      super(state); 
   } 

   /**
    * Slots 1 and 2 hold the ints boxed as objects, so Conversions.intValue unboxes them, keeping
    * their order as first then second; slot 3 is the join point.
    */
   public Object run(Object[] state) { 
      WCM_Edition caller0 = (WCM_Edition)this.state[0]; 
      int first = Conversions.intValue(this.state[1]); 
      int second = Conversions.intValue(this.state[2]); 
      JoinPoint tjp0 = (JoinPoint)this.state[3]; 
      return WCM_Edition.getVersions_aroundBody24(caller0,first,second,tjp0); } 
}
