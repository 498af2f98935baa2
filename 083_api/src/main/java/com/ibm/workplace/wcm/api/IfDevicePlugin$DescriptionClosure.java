/*
 * Lets the workspace around-advice resume a description lookup: run casts the plugin, locale and
 * join point saved in its state and returns getDescriptionBody's string.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IfDevicePlugin$DescriptionClosure extends AroundClosure
{

 public IfDevicePlugin$DescriptionClosure(Object args[])
 {
  super(args);
 }

 @Override public Object run(Object args[])
 {
  Object state[] = super.state;
  String ret = IfDevicePlugin.getDescriptionBody((IfDevicePlugin)state[0], (Locale)state[1], (JoinPoint)state[2]);
  return ret;
 }
}
