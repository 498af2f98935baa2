/*
 * AroundClosure that lets around advice proceed into
 * WCM_ADocument.getMembersForInheritedAccess_aroundBody60 for one Access value, using arguments
 * captured when the closure was built.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ADocument$AjcClosure61
extends AroundClosure
{
 public WCM_ADocument$AjcClosure61(Object args[]) 
 {
  super(args);
 }

 public Object run(Object[] args) 
 {
  // Index 0 must hold the document, index 1 the Access argument and index 2 the join point; any
  // other layout makes a cast fail.
  Object[] state = ((Object[])this.state);
  WCM_ADocument ajc_this = (WCM_ADocument)state[0];
  Access paramAccess = (Access)state[1];
  JoinPoint ajc_join_point = (JoinPoint) state[2];

  return WCM_ADocument.getMembersForInheritedAccess_aroundBody60(ajc_this, paramAccess, ajc_join_point);
 }
}
