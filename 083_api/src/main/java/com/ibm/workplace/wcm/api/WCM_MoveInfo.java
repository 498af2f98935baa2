/*
 * Holds where a moved item goes: a target document id and a Placement. The values are either given
 * directly or derived from a ChildPosition. The target is resolved in a workspace built for the
 * current user, and the position's flags map to START, END, BEFORE or AFTER.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.children.ChildPosition;
import com.selmevio.identity.IdentityReference;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.extensions.events.MoveInfo;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class WCM_MoveInfo implements MoveInfo {
  
  //
  // Constructors
  //
  
  WCM_MoveInfo(WCM_DocumentId p_targetId, Placement p_placement) {
    m_targetId = p_targetId;
    m_placement = p_placement;
  }
  
  WCM_MoveInfo(ChildPosition p_childPosition) {
    // If resolving the id fails, createDocumentId returns null, so getTargetId can then return
    // null.
    m_targetId = createDocumentId(p_childPosition.getTargetId());
    m_placement = createPlacement(p_childPosition);
  }
  
  //
  // MoveInfo Implementation
  //

  public DocumentId getTargetId() {
    return m_targetId;
  }
  private DocumentId m_targetId;
  
  public Placement getPlacement() {
    return m_placement;
  }
  private Placement m_placement;
  
  //
  // Internal Methods
  //
  
  private static DocumentId createDocumentId(IdentityReference p_idRef) {
    DocumentId docId = null;
    User currentUser = UserManagementUtils.getCurrentUser();
    // A new workspace is made for the calling user on every call, and the raw id from the
    // reference is resolved within it.
    WCM_Workspace workspace = new WCM_Workspace(currentUser);
    try {
      docId = new WCM_DocumentId(workspace, p_idRef.getID());
    }
    catch (DocumentIdCreationException e) {
      // The target id is left null; the failure is only logged.
      if (s_log.isLoggable(Level.FINE)) {
        // The log call is made only when FINE is enabled, and it passes the reference, user and
        // workspace as parameters.
        s_log.log(Level.FINE, "DocumentIdCreationException occurred when creating DocumentId " +
                   "from IdentityReference" + e.getMessage(), new Object[] {p_idRef, currentUser, workspace});
        
      }
    }
    return docId;
  }
  
  private static Placement createPlacement(ChildPosition p_childPosition) {
    Placement placement = null;
    // Absolute positions map to START or END, and relative ones to BEFORE or AFTER. For example,
    // isAbsolute false with isBefore true gives BEFORE.
    if (p_childPosition.isAbsolute()) {
      placement = p_childPosition.isStart() ? Placement.START : Placement.END;
    }
    else {
      placement = p_childPosition.isBefore() ? Placement.BEFORE : Placement.AFTER;
    }
    return placement;
  }
  
  private static Logger s_log = WCMLogger.getLogger(WCM_MoveInfo.class);
  
}
