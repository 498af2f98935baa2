/*
 * Builds a move event that is tagged as EventType.MOVE for the given project, passing false to the
 * superclass. The constructor converts the child position once into a WCM_MoveInfo, and
 * getMoveInfo returns that object unchanged.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.children.ChildPosition;
import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.extensions.events.MoveEvent;
import com.ibm.workplace.wcm.extensions.events.MoveInfo;
import com.ibm.workplace.wcm.services.synchronize.WcmEventInfo;

public class WCM_MoveEvent extends WcmEventInfo implements MoveEvent {
  
  //
  // Constructors
  //
  
  WCM_MoveEvent(Identity p_projectId, ChildPosition p_childPosition) {
    super(EventType.MOVE, p_projectId, false);
    // The conversion runs at construction, so the target lookup happens when the event is built,
    // not when getMoveInfo is called.
    m_moveInfo = new WCM_MoveInfo(p_childPosition);
  }
  
  //
  // MoveEvent Implementation
  //
  
  public MoveInfo getMoveInfo() {
    return m_moveInfo;
  }
  private MoveInfo m_moveInfo;
  
}
