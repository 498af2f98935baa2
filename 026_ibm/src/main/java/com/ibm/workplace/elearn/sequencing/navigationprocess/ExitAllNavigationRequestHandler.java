/*
 * Turns an exit-all navigation request into a NavigationResponse that always holds both an exit
 * request with code 20 and a sequencing request with code 70, both built on the request's global
 * state. It makes no checks on the current activity, so its own code throws no
 * SequencingException. NavigationRequestProcess sends TYPE_EXIT_ALL requests here and reuses one
 * lazily created instance across calls.
 */
package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequest;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/** 
 * This class implements AIC's exit all navigation request.
 */
public final class ExitAllNavigationRequestHandler
  implements NavigationRequestHandler
{
  // //////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The class name of this class.
   */
  private static final String CLASS_NAME =
    ExitAllNavigationRequestHandler.class.getName();
  
  // //////////////////////////////////////////////////////////////////////
  // NavigationRequestHandler METHODS
  // //////////////////////////////////////////////////////////////////////
  
  public NavigationResponse handleRequest (NavigationRequest request)
    throws SequencingException
  {
    // Passed with CLASS_NAME to the shared LOGGER so the entry record names this handler's method.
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
							20);
		// Sequencing code 70 is the same one the exit and abandon handlers produce. This handler
		// differs from abandon-all only in its exit code, 20 instead of 50.
		sequencingRequest = new SequencingRequest(
		                  globalState,
		                  70);
    // ====================================================================
    // Construct and return the navigation response.
    // ====================================================================
    NavigationResponse response = new NavigationResponse(
                                          exitRequest,
                                          sequencingRequest);
    // Both fields of the response are non-null for this request type.
    return response;
  }
}
