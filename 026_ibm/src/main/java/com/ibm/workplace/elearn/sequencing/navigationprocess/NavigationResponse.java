package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.exitprocess.ExitRequest;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;

/** 
 * This class corresponds to an AIC Navigation Response.
 */
public final class NavigationResponse
{
  // //////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The class name of this class.
   */
  private static final String CLASS_NAME =
    NavigationResponse.class.getName();
  
  // //////////////////////////////////////////////////////////////////////
  // INSTANCE VARIABLES
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The raw exit request.
   */
  private ExitRequest mExitRequest = null;
  
  /**
   * The raw sequencing request.
   */
  private SequencingRequest mSequencingRequest = null;
  
  // //////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * Constructor that sets the exit and sequencing requests.
   */
  public NavigationResponse (ExitRequest exitRequest, 
                             SequencingRequest sequencingRequest)
  {
    // Either argument may be null; the handlers leave the exit request null when the current
    // activity is not active. The references are stored as given.
    mExitRequest = exitRequest;
    mSequencingRequest = sequencingRequest;
  }
  
  // //////////////////////////////////////////////////////////////////////
  // PUBLIC METHODS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * Returns the raw exit request.
   */
  public ExitRequest getExitRequest ()
  {
    // This may be null. Callers must check it before use.
    return mExitRequest;
  }
  
  /**
   * Returns the raw sequencing request.
   */
  public SequencingRequest getSequencingRequest ()
  {
    return mSequencingRequest;
  }
  
  /**
   * Returns a string version of this object.
   */
  public String toString ()
  {
    // A null request prints as the text "null" through string concatenation. For example, with no
    // exit request the result is the class name followed by "(null, " and then the sequencing
    // request's text and ")".
    String value = null;
    String exitRequest = null;
    String sequencingRequest = null;
    
    // ====================================================================
    // Initialize local variables.
    // ====================================================================
    if (mExitRequest != null)
    {
      exitRequest = mExitRequest.toString();
    }
    if (mSequencingRequest != null)
    {
      sequencingRequest = mSequencingRequest.toString();
    }
    
    // ====================================================================
    // Construct and return a string version of this object.
    // ====================================================================
    value = CLASS_NAME + "(" +
            exitRequest + ", " +
            sequencingRequest + ")";
    return value;
  }
}
