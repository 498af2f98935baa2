/*
 * Turns an exit navigation request into a NavigationResponse holding a sequencing request with
 * code 70. It adds an exit request with code 10 only when there is a current activity and it is
 * active. Unlike the abandon and continue handlers, it accepts a global state with no current
 * activity. NavigationRequestProcess sends TYPE_EXIT requests here and reuses one lazily created
 * instance, so nothing is kept between calls.
 */
package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequest;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/** 
 * This class implements AIC's exit navigation request.
 */
public final class ExitNavigationRequestHandler
  implements NavigationRequestHandler
{
  // //////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The class name of this class.
   */
  private static final String CLASS_NAME =
    ExitNavigationRequestHandler.class.getName();
  
  // //////////////////////////////////////////////////////////////////////
  // NavigationRequestHandler METHODS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * Handles a navigation request.
   */
  public NavigationResponse handleRequest (NavigationRequest request)
    throws SequencingException
  {
    final String METHOD_NAME = "handleRequest";
    
    // ====================================================================
    // Log that we are in this method.
    // ====================================================================
    LOGGER.entering(CLASS_NAME, METHOD_NAME);
    
    // ====================================================================
    // Initialize local variables.
    // ====================================================================
    GlobalState globalState = request.getGlobalState();
    // May be null; it is only read inside the null guard below, and the sequencing request does
    // not depend on it.
    Activity currentActivity = globalState.getCurrentActivity();
    ExitRequest exitRequest = null;
    SequencingRequest sequencingRequest = null;
    
    // ====================================================================
    // Create sequencing request.
    // ====================================================================
    sequencingRequest = new SequencingRequest(
                              globalState,
                              70);
    // ====================================================================
    // Create exit request if the current activity is active.
    // ====================================================================
    if (currentActivity != null)
    {
    	// The null check must come first so isActive is never called on a missing activity; both
    	// tests must pass to add an exit request.
    	if (currentActivity.isActive())
      {
      	// Example: no current activity, or an inactive one, gives a null exit request with
      	// sequencing code 70. An active one gives exit code 10 and sequencing code 70, the same
      	// exit code the continue handler uses.
      	exitRequest = new ExitRequest(
      						globalState,
      						10);
      }
    }
    // ====================================================================
    // Construct and return the navigation response.
    // ====================================================================
    NavigationResponse response = new NavigationResponse(
                                          exitRequest,
                                          sequencingRequest);
    return response;
  }
}
