package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.SequencingContext;
import com.ibm.workplace.elearn.sequencing.SequencingException;

import java.util.logging.Logger;

/**
 * The ExitRequestHandler define the interfaces for implementations responsible
 * for handling specific types of exit requests.
 */
public interface ExitRequestHandler
{

  //----------------------------------------------------------------------------
  //  Public constants

  /** The logger for this class. */
  public static final Logger LOGGER = Logger.getLogger(ExitRequestHandler.class.getName());

  /** The name of the handle request method. */
  public final static String METHOD_HANDLE_REQUEST = "handleRequest"; //$NON-NLS-1$


  //----------------------------------------------------------------------------
  //  Public methods

  /**
   * Constructs the request process for the specific type of exit request.
   * @param context the sequencing context
   * @param request the exit request to be forwarded to the sequencing
   *                request process
   * @return the exit response
   * @exception SequencingException if a sequencing exception occurs
   */
  public ExitResponse handleRequest(SequencingContext context, ExitRequest request)
      throws SequencingException;
}
