/*
 * Lets the workspace around-advice resume getName: run casts the saved plugin and join point and
 * returns getNameBody's string.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IfDevicePlugin$NameClosure extends AroundClosure
{

 public IfDevicePlugin$NameClosure(Object args[])
 {
  super(args);
 }

 @Override public Object run(Object args[])
 {
  Object state[] = super.state;
  String ret = IfDevicePlugin.getNameBody((IfDevicePlugin)state[0], (JoinPoint)state[1]);
  return ret;
 }
}
