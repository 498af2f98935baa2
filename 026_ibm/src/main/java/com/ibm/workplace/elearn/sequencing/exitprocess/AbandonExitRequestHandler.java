package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingContext;
import com.ibm.workplace.elearn.sequencing.SequencingException;

/**
 * Handles the construction of the request process for Abandon exit
 * requests.
 */
public final class AbandonExitRequestHandler implements ExitRequestHandler
{

  //----------------------------------------------------------------------------
  //  Private constants

  /** The name of this class. */
  private final static String CLASS_NAME = AbandonExitRequestHandler.class.getName();

  //----------------------------------------------------------------------------
  //  Public methods

  /**
   * Constructs the request process for Abandon exit requests.
   * @param context the sequencing context
   * @param request the exit request to be forwarded to the sequencing
   *                request process
   * @return null
   */
  public ExitResponse handleRequest(SequencingContext context, ExitRequest request) throws SequencingException
  {
    LOGGER.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

    // Mark the current activity as inactive.
    Activity current = request.getGlobalState().getCurrentActivity();
    if (current != null) {
      // Only the current activity is deactivated and its ancestors stay active. ExitRequestProcess
      // then runs completion on the ancestors that are still active.
      current.setActive(false);
    }

    // Always null. No attempt is ended and no rollup runs here.
    return null;
  }
}
