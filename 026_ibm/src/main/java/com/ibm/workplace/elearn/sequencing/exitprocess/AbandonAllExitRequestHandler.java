package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingContext;

import java.util.Iterator;
import java.util.List;

/**
 * Handles the construction of the request process for Abandon All exit
 * requests.
 */
public final class AbandonAllExitRequestHandler implements ExitRequestHandler
{

  //----------------------------------------------------------------------------
  //  Private constants

  /** The name of this class. */
  private final static String CLASS_NAME = AbandonAllExitRequestHandler.class.getName();

  //----------------------------------------------------------------------------
  //  Public methods

  /**
   * Constructs the request process for Abandon All exit requests.
   * @param context the sequencing context
   * @param request the exit request to be forwarded to the sequencing
   *                request process
   * @return null
   */
  public ExitResponse handleRequest(SequencingContext context, ExitRequest request)
  {
    LOGGER.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

    GlobalState state = request.getGlobalState();
    Activity current = state.getCurrentActivity();

    // Set the delivery controls that are the same as those for Abandon.
    if (current != null) {
      // Every activity in the path returned for the current activity is marked inactive. Unlike
      // Exit All, no attempt is ended and no rollup runs.
      List trace = state.getActivityPath(current);
      Iterator it = trace.iterator();
      while(it.hasNext()) {
        Activity activity = (Activity)it.next();
        activity.setActive(false);
      }

      // Set the current activity to the root activity.
      state.setCurrentActivity(state.getRootActivity());
    }

    // Always null: Abandon All never produces a follow-on sequencing request. With no current
    // activity, nothing changes and the current activity stays null.
    return null;
  }
}
