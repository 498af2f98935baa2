package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingContext;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.rollupprocess.RollupProcess;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Handles the construction of the request process for Exit All exit
 * requests.
 */
public final class ExitAllExitRequestHandler implements ExitRequestHandler
{

  //----------------------------------------------------------------------------
  //  Private constants

  /** The name of this class. */
  private final static String CLASS_NAME = ExitAllExitRequestHandler.class.getName();

  //----------------------------------------------------------------------------
  //  Public methods

  /**
   * Constructs the request process for Exit All exit requests.
   * @param context the sequencing context
   * @param request the exit request to be forwarded to the sequencing
   *                request process
   * @return null
   */
  public ExitResponse handleRequest(SequencingContext context, ExitRequest request) throws SequencingException
  {
    LOGGER.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

    GlobalState state = request.getGlobalState();
    Activity current = state.getCurrentActivity();

    // The current activity must be non-null, because ExitRequestProcess only dispatches here when
    // it is. Completion and rollup run for it only while it is active.
    if (current.isActive()) {
      // Perform the Condition Completion Process to determine if the
      // activity being exit has completed its attempt (and track if necessary)
      // and to mark it as inactive.
      CompletionProcess.handleCompletion(current, false);

      try {
        RollupProcess.handleRollup(context, current);
      } catch (IOException e) {
        // An IOException from rollup is wrapped as SequencingException code 0.
        throw new SequencingException(0, e);
      }
    }

    // When current is the root it has no parent, so only current itself is handled.
    Activity parent = current.getParent();
    if (parent != null) {
      // Every activity in the parent's path is completed with exitCondition false, whether it is
      // active or not.
      List trace = state.getActivityPath(parent);
      Iterator it = trace.iterator();
      while(it.hasNext()) {
        Activity activity = (Activity)it.next();
        CompletionProcess.handleCompletion(activity, false);
      }
    }

    // The reset to the root means the caller's completion pass walks the root's path afterwards.
    state.setCurrentActivity(state.getRootActivity());

    return null;
  }
}
