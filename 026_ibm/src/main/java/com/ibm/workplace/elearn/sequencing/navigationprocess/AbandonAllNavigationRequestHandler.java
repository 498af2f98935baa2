/*
 * Turns an abandon-all navigation request into a NavigationResponse that always holds both an exit
 * request with code 50 and a sequencing request with code 70, both built on the request's global
 * state. NavigationRequestProcess sends TYPE_ABANDON_ALL requests here. It creates one instance
 * lazily and reuses it for every later call, which works because the handler keeps no per-request
 * fields. Unlike the abandon handler, it never reads the current activity or checks whether it is
 * active, so its own code raises no SequencingException.
 */
package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequest;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/** 
 * This class implements AIC's abandon all navigation request.
 */
public final class AbandonAllNavigationRequestHandler
  implements NavigationRequestHandler
{
  // //////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The class name of this class.
   */
  private static final String CLASS_NAME =
    AbandonAllNavigationRequestHandler.class.getName();
  
  // //////////////////////////////////////////////////////////////////////
  // NavigationRequestHandler METHODS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * Handles a navigation request.
   */
  public NavigationResponse handleRequest (NavigationRequest request)
    throws SequencingException
  {
    // Passed with CLASS_NAME to the shared LOGGER so the entry record names this class and method;
    // it matches METHOD_HANDLE_REQUEST in the interface.
    final String METHOD_NAME = "handleRequest";
    
    // ====================================================================
    // Log that we are in this method.
    // ====================================================================
    LOGGER.entering(CLASS_NAME, METHOD_NAME);
    
    // ====================================================================
    // Initialize local variables.
    // ====================================================================
    GlobalState globalState = request.getGlobalState();
    ExitRequest exitRequest = null;
    SequencingRequest sequencingRequest = null;
    
    // ====================================================================
    // Create exit and sequencing requests.
    // ====================================================================
    exitRequest = new ExitRequest(
                        globalState,
                        50);
    // The sequencing request is built unconditionally from the same GlobalState instance as the
    // exit request, so both requests refer to one shared state object.
    sequencingRequest = new SequencingRequest(
                              globalState,
                              70);
    
    // ====================================================================
    // Construct and return the navigation response.
    // ====================================================================
    NavigationResponse response = new NavigationResponse(
                                          exitRequest,
                                          sequencingRequest);
    // Neither request can be null here, so callers of getExitRequest and getSequencingRequest
    // always receive an object for this request type.
    return response;
  }
}
