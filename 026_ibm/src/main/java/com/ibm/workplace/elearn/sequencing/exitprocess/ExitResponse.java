package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/**
 * The ExitResponse contains both the exit request from which it
 * originated, as well as any request that was further constructed
 * during the exit process outcome.
 */
public class ExitResponse
{

  //----------------------------------------------------------------------------
  //  Private constants

  /** The name of this class. */
  private final static String CLASS_NAME = ExitResponse.class.getName();

  //----------------------------------------------------------------------------
  //  Member attributes

  /** The exit request that originated the response. */
  private ExitRequest mExitRequest = null;

  /** The sequencing request created during the sequencing process. */
  private SequencingRequest mSequencingRequest = null;

  //----------------------------------------------------------------------------
  //  Public constructors

  /**
   * Public constructor.
   * @param exitRequest The exit request that originated this response
   * @param sequencingRequest The requested generated from an exit request
   */
  public ExitResponse( ExitRequest exitRequest, SequencingRequest sequencingRequest )
  {
    // Either argument may be null, and toString handles both.
    mExitRequest       = exitRequest;
    mSequencingRequest = sequencingRequest;
  }

  //----------------------------------------------------------------------------
  //  Public methods

  /**
   * Returns the exit request that lead to this being generated.
   * @return the exit request that lead to this being generated
   */
  public ExitRequest getExitRequest()
  {
    return mExitRequest;
  }

  /**
   * Returns the sequencing request that was generated from an exit request.
   * @return the sequencing request that was generated from an exit request
   */
  public SequencingRequest getSequencingRequest()
  {
    return mSequencingRequest;
  }

  /**
   * Returns a string representation of this object.
   * @return a string representation
   */
  public String toString()
  {
    String exitRequest = null;
    String seqRequest  = null;

    if (mSequencingRequest != null) {
      seqRequest = mSequencingRequest.toString();
    }

    if (mExitRequest != null) {
      exitRequest = mExitRequest.toString();
    }

    // Null parts print as "null", so a response with neither request gives "...ExitResponse(null,
    // null)". The sequencing request is listed first, the reverse of the constructor order.
    return CLASS_NAME + "(" + seqRequest + ", " + exitRequest + ")";
  }
}
