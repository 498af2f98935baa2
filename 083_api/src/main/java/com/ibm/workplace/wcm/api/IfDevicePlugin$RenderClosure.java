/*
 * Lets the workspace around-advice resume rendering: run casts the saved plugin, rendering model
 * and join point, in that order, calls renderBody, and boxes its boolean because run must return
 * an Object.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IfDevicePlugin$RenderClosure extends AroundClosure
{

 public IfDevicePlugin$RenderClosure(Object args[])
 {
  super(args);
 }

 @Override public Object run(Object args[])
 {
  Object state[] = super.state;
  boolean ret = IfDevicePlugin.renderBody((IfDevicePlugin)state[0], (RenderingPluginModel)state[1], (JoinPoint)state[2]);
  return Conversions.booleanObject(ret);
 }
}
