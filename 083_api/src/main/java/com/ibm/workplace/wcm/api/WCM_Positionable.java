package com.ibm.workplace.wcm.api;

import com.selmevio.children.ChildPosition;

/**
 * An interface for objects which can be positioned within their hierarchy.
 * In other words, objects which can be ordered within their sibling objects.
 */
interface WCM_Positionable extends WCM_Hierarchical 
{
  /**
   * Position of this object among its siblings under one parent.
   */
  ChildPosition getPosition();
  void setPosition(ChildPosition position);
}
