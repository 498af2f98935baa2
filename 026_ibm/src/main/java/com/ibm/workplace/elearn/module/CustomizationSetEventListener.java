/*
 * Callback for customization set events; implementations may throw permission or business
 * exceptions.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.permissions.MethodCheckException;

public interface CustomizationSetEventListener {
  
  /**
   * @throws MethodCheckException
   * @throws SystemBusinessException */
  public void onCustomizationSetEvent(CustomizationSetEvent aEvent) throws MethodCheckException, SystemBusinessException;
}
