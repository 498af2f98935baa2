/*
 * Turns an abandon navigation request into a NavigationResponse holding a sequencing request with
 * code 70. It adds an exit request with code 40 only when the current activity is active.
 * NavigationRequestProcess sends TYPE_ABANDON requests here and reuses one lazily created
 * instance, so all per-call data stays in locals. The global state from the request supplies the
 * current activity, and both requests are built on that same state.
 */
package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequest;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/** 
 * This class implements AIC's abandon navigation request.
 */
public final class AbandonNavigationRequestHandler
  implements NavigationRequestHandler
{
  // //////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The class name of this class.
   */
  private static final String CLASS_NAME =
    AbandonNavigationRequestHandler.class.getName();
  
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
    // The current activity is dereferenced below without a null check, unlike in the exit handler,
    // so this request type needs the global state to hold a current activity.
    Activity currentActivity = globalState.getCurrentActivity();
    // Stays null unless the active test passes; a null exit request goes into the response, whose
    // toString then prints null in its place.
    ExitRequest exitRequest = null;
    SequencingRequest sequencingRequest = null;
    
    // ====================================================================
    // Create the sequencing request.
    // ====================================================================
    sequencingRequest = new SequencingRequest(
                              globalState,
                              70);
    // ====================================================================
    // Create the exit request if the current activity is active.
    // ====================================================================
    if (currentActivity.isActive())
    {
    	// Example: an active current activity gives a response with exit code 40 and sequencing
    	// code 70, while an inactive one gives a null exit request alongside sequencing code 70.
    	exitRequest = new ExitRequest(
                            globalState,
                            40);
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
