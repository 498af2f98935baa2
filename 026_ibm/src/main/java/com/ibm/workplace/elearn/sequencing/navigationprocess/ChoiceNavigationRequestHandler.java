package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequest;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

import java.util.Iterator;
import java.util.List;

/** 
 * This class implements AIC's choice navigation request.
 */
public final class ChoiceNavigationRequestHandler
  implements NavigationRequestHandler
{
  // //////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The class name of this class.
   */
  private static final String CLASS_NAME =
    ChoiceNavigationRequestHandler.class.getName();
  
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
    GlobalState globalState = null;
    Activity parent = null;
    Activity common = null;
    Activity targetActivity = request.getTargetActivity();
    Activity currentActivity = null;
    ExitRequest exitRequest = null;
    SequencingRequest sequencingRequest = null;

    // ====================================================================
    // Ensure that we were given a target activity.
    // ====================================================================
    if (targetActivity == null)
    {
      // A choice request must name a target, because every later check starts from it.
      throw new SequencingException(0);
    }
    // ====================================================================
    // Ensure that the target activity and its parent allow choice.
    // ====================================================================
    parent = targetActivity.getParent();
    // A target with no parent skips the choice check, so a root target is never rejected here.
    if (parent != null)
    {
      if (!parent.isControlModeChoice())
      {
        throw new SequencingException(0);
      }
    }
    // ====================================================================
    // Ensure that the current activity and the target activity have a
    // common ancestor.
    // ====================================================================
    globalState = request.getGlobalState();
    currentActivity = globalState.getCurrentActivity();
    // The common ancestor bounds the walk below. A null result rejects the request before any exit
    // rules are checked.
    common = globalState.getCommonAncestor(currentActivity, targetActivity);
    if (common == null)
    {
      throw new SequencingException(0);
    }
    // ====================================================================
    // Ensure that if the current activity is not the common ancestor, all
    // active activities in the current activity's activity path allow exit.
    // ====================================================================
    if (!common.equals(currentActivity))
    {
      // The walk stops on reaching the common ancestor, so only path entries before it are
      // checked. Inactive activities are passed over without a check.
      List activityPath = globalState.getActivityPath(currentActivity);
      Iterator iterator = activityPath.iterator();
      while (iterator.hasNext())
      {
        Activity activity = (Activity)iterator.next();
        if (activity.equals(common))
        {
          break;
        }
        else if (activity.isActive())
        {
          parent = activity.getParent();
          // Each active activity's parent must allow choice exit. Failure here uses code 70, not
          // the 0 used by the other checks in this method.
          if (!parent.isControlModeChoiceExit())
          {
            throw new SequencingException(70);
          }
        }
      }
    }
    // ====================================================================
    // Create exit and sequencing requests.
    // ====================================================================
    if (currentActivity.isActive())
    {
      exitRequest = new ExitRequest(
                          globalState,
                          10);
    }
    // The exit request is made only after every check has passed, so a rejected choice produces no
    // response. Of the handlers here, only this one passes a target activity to the sequencing
    // request.
    sequencingRequest = new SequencingRequest(
                              globalState,
                              50,
                              targetActivity);
    // ====================================================================
    // Construct and return the navigation response.
    // ====================================================================
    NavigationResponse response = new NavigationResponse(
                                          exitRequest,
                                          sequencingRequest);
    return response;
  }
}
