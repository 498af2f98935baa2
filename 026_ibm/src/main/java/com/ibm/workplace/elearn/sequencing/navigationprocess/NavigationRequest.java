package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;

/** 
 * This interface is implemented by a class that corresponds to an AIC
 * navigation request.
 */
public interface NavigationRequest
{
  // //////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // //////////////////////////////////////////////////////////////////////
  
  public final int TYPE_UNDEFINED   = 0;
  /**
   * Type codes step by 10 and are matched case by case in NavigationRequestProcess. A new type
   * needs its own case there; otherwise it is rejected the same way as TYPE_UNDEFINED.
   */
  public final int TYPE_START       = 10;
  public final int TYPE_RESUME_ALL  = 20;
  public final int TYPE_CONTINUE    = 30;
  public final int TYPE_PREVIOUS    = 40;
  public final int TYPE_CHOICE      = 50;
  public final int TYPE_EXIT        = 60;
  public final int TYPE_EXIT_ALL    = 70;
  public final int TYPE_SUSPEND_ALL = 80;
  public final int TYPE_ABANDON     = 90;
  public final int TYPE_ABANDON_ALL = 100;
  
  // //////////////////////////////////////////////////////////////////////
  // PUBLIC METHODS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * Returns the exitSucceeded flag.
   */
  public boolean getExitSucceeded ();
  
  /**
   * Returns the global state.
   */
  public GlobalState getGlobalState ();
  
  /**
   * Returns the target activity.
   */
  public Activity getTargetActivity ();
  
  /**
   * Returns the request type.
   */
  public int getType ();
  
  /**
   * Sets the exitSucceeded flag.
   */
  public void setExitSucceeded (boolean exitSucceeded);
}
