package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingContext;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.rollupprocess.RollupProcess;

import java.io.IOException;

/**
 * Handles the construction of the request process for Exit exit
 * requests.
 */
public final class ExitExitRequestHandler implements ExitRequestHandler
{

  //----------------------------------------------------------------------------
  //  Private constants

  /** The name of this class. */
  private final static String CLASS_NAME = ExitExitRequestHandler.class.getName();

  //----------------------------------------------------------------------------
  //  Public methods

  /**
   * Constructs the request process for Exit exit requests.
   * @param context the sequencing context
   * @param request the exit request to be forwarded to the sequencing
   *                request process
   * @return the post condition response, or null for the root activity
   */
  public ExitResponse handleRequest(SequencingContext context, ExitRequest request) throws SequencingException
  {
    LOGGER.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

    ExitResponse response = null;
    GlobalState state = request.getGlobalState();
    // No null or active check is made here. ExitRequestProcess only dispatches Exit when the
    // current activity is non-null and active.
    Activity current = state.getCurrentActivity();

    // Step 1
    // Perform the Condition Completion Process to determine if the
    // activity being exit has completed its attempt (and track if necessary)
    // and to mark it as inactive.
    CompletionProcess.handleCompletion(current, false);

    // Step 2
    // Perform the Rollup Process to determine the objective and attempt
    // progress information for the current activity and its ancestors.
    try {
      // Rollup runs after completion, so it sees the activity already marked inactive, with its
      // attempt ended if it is tracked.
      RollupProcess.handleRollup(context, current);
    } catch (IOException e) {
      // An IOException is wrapped with code 0, as in ExitAllExitRequestHandler.
      throw new SequencingException(0, e);
    }

    // Step 3
    // Apply the Exit Rules for the current state.
    ExitRulesProcess.handleExitRules(state);

    // Step 4
    // If the activity being exit is not the root activity, perform the Post
    // Condition Rules Process.
    if (!current.equals(state.getRootActivity())) {
      // Post condition rules are skipped for the root, so exiting the root always returns null.
      response = PostConditionRulesProcess.handlePostConditionRules(state);
    }

    return response;
  }
}
