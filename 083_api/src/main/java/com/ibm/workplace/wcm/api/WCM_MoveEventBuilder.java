/*
 * Creates a new WCM_MoveEvent on each buildEvent call, handing over the project id and child
 * position, from which the event derives its target and placement.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.children.ChildPosition;
import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.extensions.events.MoveEvent;
import com.ibm.workplace.wcm.services.synchronize.MoveEventBuilder;

public class WCM_MoveEventBuilder extends WCM_EventBuilder implements MoveEventBuilder {
  
  //
  // MoveEventBuilder Implementation
  //
  
  public MoveEvent buildEvent(Identity p_projectId, ChildPosition p_childPosition) {
    return new WCM_MoveEvent(p_projectId, p_childPosition);
  }
  
}
