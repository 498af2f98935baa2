package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.permissions.MethodCheckException;

/**
 * Receives the event together with a separate int status. The kind of change is read from
 * event.getEventType().
 */
public interface OfferingEventListener  
{

  /**
   * Fired when an offering is created/updated/deleted
   * @param event
   * @param status
   * @throws MethodCheckException
   * @throws ApplicationBusinessException
   * @throws SystemBusinessException
   */
  abstract void onOfferingEvent(OfferingEvent event, int status)
      throws MethodCheckException, ApplicationBusinessException,
      SystemBusinessException;
  
}
