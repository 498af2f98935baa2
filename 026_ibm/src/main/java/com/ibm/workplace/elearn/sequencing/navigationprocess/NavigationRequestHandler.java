package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.SequencingException;

import java.util.logging.Logger;

/** 
 * This interface is implemented by a class that handles a navigation
 * request.
 */
public interface NavigationRequestHandler
{
  // //////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The logger shared by the navigation request handlers.
   */
  public static final Logger LOGGER =
    Logger.getLogger(NavigationRequestHandler.class.getName());
  
  /**
   * The name of the method that handles a navigation request.
   */
  public static final String METHOD_HANDLE_REQUEST = "handleRequest";
  
  // //////////////////////////////////////////////////////////////////////
  // PUBLIC METHODS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * Handles a navigation request.
   */
  public NavigationResponse handleRequest (NavigationRequest request)
    throws SequencingException;

}
