/*
 * Turns a continue navigation request into a NavigationResponse after checking that the current
 * activity's parent, if it has one, permits flow. A failed check throws SequencingException(0)
 * before any request is built. Otherwise the response holds a sequencing request with code 30 and,
 * when the current activity is active, an exit request with code 10. NavigationRequestProcess
 * sends TYPE_CONTINUE requests here and reuses one lazily created instance across calls.
 */
package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequest;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/** 
 * This class implements AIC's continue navigation request.
 */
public final class ContinueNavigationRequestHandler
  implements NavigationRequestHandler
{
  // //////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The class name of this class.
   */
  private static final String CLASS_NAME =
    ContinueNavigationRequestHandler.class.getName();
  
  // //////////////////////////////////////////////////////////////////////
  // NavigationRequestHandler METHODS
  // //////////////////////////////////////////////////////////////////////
  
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
    // The current activity is dereferenced at once to get its parent, so this handler requires the
    // global state to have a current activity.
    Activity currentActivity = globalState.getCurrentActivity();
    // A null parent skips the flow check below entirely, so an activity with no parent is always
    // allowed to continue.
    Activity parent = currentActivity.getParent();
    ExitRequest exitRequest = null;
    SequencingRequest sequencingRequest = null;
    
    // ====================================================================
    // Ensure that the current activity has no parent or allows flow.
    // ====================================================================
    if (parent != null)
    {
      // Example: a current activity whose parent returns false from isControlModeFlow throws here,
      // so no response is built and no exit request is created even if the activity is active.
      if (!parent.isControlModeFlow())
      {
        throw new SequencingException(0);
      }
    }
    // ====================================================================
    // Create exit and sequencing requests.
    // ====================================================================
    if (currentActivity.isActive())
    {
      // An exit request is only added for an active activity; an inactive one still yields a
      // response with a sequencing request but a null exit request.
      exitRequest = new ExitRequest(globalState,
                                    10);
    }
    sequencingRequest = new SequencingRequest(
                              globalState,
                              30);
    // ====================================================================
    // Construct and return the navigation response.
    // ====================================================================
    NavigationResponse response = new NavigationResponse(
                                          exitRequest,
                                          sequencingRequest);
    return response;
  }
}
