/*
 * AroundClosure that lets around advice proceed into WCM_ADocument.getName_aroundBody8, using the
 * document and join point captured when the closure was built.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ADocument$AjcClosure9
extends AroundClosure
{
 public WCM_ADocument$AjcClosure9(Object args[]) 
 {
  super(args);
 }

 public Object run(Object[] args) 
 {
  // Index 0 must hold the document and index 1 the join point, or a cast fails.
  Object[] state = ((Object[])this.state);
  WCM_ADocument ajc_this = (WCM_ADocument)state[0];
  JoinPoint ajc_join_point = (JoinPoint) state[1];

  return WCM_ADocument.getName_aroundBody8(ajc_this, ajc_join_point);
 }
}
