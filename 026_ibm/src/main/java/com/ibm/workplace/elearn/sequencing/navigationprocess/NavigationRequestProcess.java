package com.ibm.workplace.elearn.sequencing.navigationprocess;

import com.ibm.workplace.elearn.sequencing.SequencingException;

import java.util.logging.Logger;

/** 
 * This utility class implements AIC's Navigation Request Process.
 */
public final class NavigationRequestProcess
{
  // //////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The class name of this class.
   */
  private static final String CLASS_NAME =
    NavigationRequestProcess.class.getName();
  
  /**
   * The name of the method that takes a navigation request.
   */
  private static final String METHOD_HANDLE_REQUEST = "handleRequest";
  
  // //////////////////////////////////////////////////////////////////////
  // STATIC VARIABLES
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * The logger for this class.
   */
  private static Logger s_logger = Logger.getLogger(CLASS_NAME);
  
  /**
   * Handler which handles Start navigation request
   */
  private static StartNavigationRequestHandler mStartHandler = null;
  
  /**
   * Handler which handles ResumeAll navigation request
   */
  private static ResumeAllNavigationRequestHandler mResumeAllHandler  = null;
  
  /**
   * Handler which handles Continue navigation request
   */
  private static ContinueNavigationRequestHandler mContinueHandler = null;
  
  /**
   * Handler which handles Previous navigation request
   */
  private static PreviousNavigationRequestHandler mPreviousHandler = null;
  
  /**
   * Handler which handles Choice navigation request
   */
  private static ChoiceNavigationRequestHandler mChoiceHandler = null;
  
  /**
   * Handler which handles Exit navigation request
   */
  private static ExitNavigationRequestHandler mExitHandler = null;
  
  /**
   * Handler which handles ExitAll navigation request
   */
  private static ExitAllNavigationRequestHandler mExitAllHandler = null;
  
  /**
   * Handler which handles SuspendAll navigation request
   */
  private static SuspendAllNavigationRequestHandler mSuspendAllHandler = null;
  
  /**
   * Handler which handles Abandon navigation request
   */
  private static AbandonNavigationRequestHandler mAbandonHandler = null;
  
  /**
   * Handler which handles AbandonAll navigation request
   */
  private static AbandonAllNavigationRequestHandler mAbandonAllHandler = null;
  
  // //////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * Constructor that does no initialization.
   */
  private NavigationRequestProcess ()
  {
  }
  
  // //////////////////////////////////////////////////////////////////////
  // STATIC METHODS
  // //////////////////////////////////////////////////////////////////////
  
  /**
   * Handles a navigation request.
   * 
   * @return The navigation response
   */
  public static NavigationResponse handleRequest (NavigationRequest request)
    throws SequencingException
  {
    // Each handler is created on first use and then reused for every later request of that type.
    // Handlers must therefore keep no per-request state; the ones shown keep only constants.
    final String METHOD_NAME = METHOD_HANDLE_REQUEST;
    
    // ====================================================================
    // Log that we are in this method.
    // ====================================================================
    s_logger.entering(CLASS_NAME, METHOD_NAME);
    
    // ====================================================================
    // Initialize local variables.
    // ====================================================================
    NavigationRequestHandler handler = null;
    // The response is null only when no handler is found, and that path throws, so a null return
    // can only come from a handler.
    NavigationResponse response = null;
    
    // ====================================================================
    // Get a handler for the navigation request and use it to handle the
    // navigation request.
    // ====================================================================
    switch (request.getType())
    {
      // Every case follows the same pattern: build the handler if its field is still null, then
      // use it. A new type needs its own field and a case like these.
      case NavigationRequest.TYPE_START:
        if (mStartHandler == null)
          mStartHandler = new StartNavigationRequestHandler();
        handler = mStartHandler;
        break;
         
      case NavigationRequest.TYPE_RESUME_ALL:
        if (mResumeAllHandler == null)
          mResumeAllHandler = new ResumeAllNavigationRequestHandler();
        handler = mResumeAllHandler;
        break;
        
      case NavigationRequest.TYPE_CONTINUE:
        if (mContinueHandler == null)
          mContinueHandler = new ContinueNavigationRequestHandler();
        handler = mContinueHandler;
        break;
        
      case NavigationRequest.TYPE_PREVIOUS:
        if (mPreviousHandler == null)
          mPreviousHandler = new PreviousNavigationRequestHandler();
        handler = mPreviousHandler;
        break;
        
      case NavigationRequest.TYPE_CHOICE:
        if (mChoiceHandler == null)
          mChoiceHandler = new ChoiceNavigationRequestHandler();
        handler = mChoiceHandler;
        break;
        
      case NavigationRequest.TYPE_EXIT:
        if (mExitHandler == null)
          mExitHandler = new ExitNavigationRequestHandler();
        handler = mExitHandler;
        break;
        
      case NavigationRequest.TYPE_EXIT_ALL:
        if (mExitAllHandler == null)
          mExitAllHandler = new ExitAllNavigationRequestHandler();
        handler = mExitAllHandler;
        break;
        
      case NavigationRequest.TYPE_SUSPEND_ALL:
        if (mSuspendAllHandler == null)
          mSuspendAllHandler = new SuspendAllNavigationRequestHandler();
        handler = mSuspendAllHandler;
        break;
        
      case NavigationRequest.TYPE_ABANDON:
        if (mAbandonHandler == null)
          mAbandonHandler = new AbandonNavigationRequestHandler();
        handler = mAbandonHandler;
        break;
            
      // This is the last case, and there is no default branch. Any other value, including
      // TYPE_UNDEFINED, leaves the handler null.
      case NavigationRequest.TYPE_ABANDON_ALL:
        if (mAbandonAllHandler == null)
          mAbandonAllHandler = new AbandonAllNavigationRequestHandler();
        handler = mAbandonAllHandler;
        break;
    }
    
    // A null handler means the type matched no case, and the request fails with code 10.
    if (handler != null)
    {
      // Any SequencingException from the handler propagates to the caller unchanged.
      response = handler.handleRequest(request);
    }
    else
    {
      throw new SequencingException(10);
    }
    
    // ====================================================================
    // Return the navigation response.
    // ====================================================================
    return response;
  }
}
