package com.ibm.workplace.util.portal.errors;

import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.portal.bean.ErrorMessageDisplayBean;
import com.ibm.workplace.util.portal.taglib.LwpErrorTag;
import com.ibm.workplace.util.portal.taglib.LwpTagException;

import java.util.Locale;
import java.util.MissingResourceException;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides Helper methods for setting up the common localized error/status message text for the
 * lwp:error tag.   It can be used both by Java Struts and MVC classes.
 * 
 */
public class ErrorHandlingUIHelper
{
  /**
   * Constant for original key from localized bundled message for request and session attributes
   */
  public static final String END_USER_MESSAGE_PARAMETERS_ATTR = 
    "COM.IBM.WRKPL.ERROR.END_USER_MESSAGE_PARAMETERS_ATTR";
  
  
  /**
   * Constant for original key from localized bundled message for request and session attributes
   */
  public static final String END_USER_MESSAGE_BUNDLE_NAME_ATTR = 
    "COM.IBM.WRKPL.ERROR.END_USER_MESSAGE_BUNDLE_NAME_ATTR";
  
  /**
   * Constant for original key from localized bundled message for request and session attributes
   */
  public static final String END_USER_MESSAGE_MSG_KEY_ATTR = 
    "COM.IBM.WRKPL.ERROR.END_USER_MESSAGE_MSG_KEY_ATTR";

  
  /**
   * Constant for debugging purposes only.
   */
  public static boolean DEBUG = false;
  
  /**
   * Helper method to set up the original key from localized bundled message for request 
   * and session attributes.
   * 
   * @param pRequest
   * @param pMessageKey
   * @param pLocalizedMessageBundleName
   * @param messageParams
   */
  public static void setEndUserMsgForLwpErrorTag(HttpServletRequest pRequest, 
                                                 String pMessageKey, String pLocalizedMessageBundleName,
                                                 String[] messageParams)
  {
    if (DEBUG)
      debug("setEndUserMsgForLwpErrorTag", "started");
    
    // Stores the key, bundle and parameters in the scope where the exception was found, request
    // first, then session. Nothing is stored when there is no exception or it has no localized
    // messages.
    try {
      boolean  requestScope = true;
      ProductException pe;
      // An attribute that is not a ProductException throws ClassCastException, caught below, so
      // nothing is stored.
      pe = (ProductException)pRequest.getAttribute("COM.IBM.WKPLC.EXCEPTION_ATTR");
      if (pe == null) {
        // getSession() creates a session if none exists yet.
        pe = (ProductException)pRequest.getSession().getAttribute("COM.IBM.WKPLC.EXCEPTION_ATTR");
        requestScope = false;
      }
      if (pe != null && pe.hasLocalizedErrorMessages()) {
        if (requestScope) {
          pRequest.setAttribute(END_USER_MESSAGE_MSG_KEY_ATTR, pMessageKey);
          pRequest.setAttribute(END_USER_MESSAGE_BUNDLE_NAME_ATTR, pLocalizedMessageBundleName);
          // With null parameters this attribute is left untouched, so an array stored earlier in
          // the same scope remains and getEndUserMsg uses it.
          if(messageParams != null)
            pRequest.setAttribute(END_USER_MESSAGE_PARAMETERS_ATTR, messageParams);
        } else {
          pRequest.getSession().setAttribute(END_USER_MESSAGE_MSG_KEY_ATTR, pMessageKey);
          pRequest.getSession().setAttribute(END_USER_MESSAGE_BUNDLE_NAME_ATTR, pLocalizedMessageBundleName);
          if(messageParams != null)
            pRequest.getSession().setAttribute(END_USER_MESSAGE_PARAMETERS_ATTR, messageParams);
        }
      }
    } catch (ClassCastException e) {
      // ok, only set values if Product Exception
    }
    
    
    if (DEBUG)
      debug("setEndUserMsgForLwpErrorTag", "done");
    
  }
  
  /**
   * Verifies if the given Exception is a ProductException and returns true is is; otherwise false.
   * @param e
   */
  public static boolean checkIfIsProductException(Exception e){
    // Behaves as an instanceof test, except that a null argument casts without error and returns
    // true.
    boolean eIsProductException = false;
    try {
      ProductException pe = (ProductException)e;
      eIsProductException = true;
    } catch (ClassCastException ee) {
      // ok, just not a Product exception
    }
    
    if (DEBUG)
      debug("checkIfIsProductException", "done: eIsProductException: "+eIsProductException);
    
    return eIsProductException;
  }
  
  /**
   * Setup the original key from localized bundled message for request 
   * and session attributes.
   * 
   * @param pRequest
   * @param pMessageKey
   * @param pLocalizedMessageBundleName
   */
  public static void setEndUserMsgForLwpErrorTag(HttpServletRequest pRequest, 
      String pMessageKey, String pLocalizedMessageBundleName)
  {
    // Passes null parameters, so no parameter attribute is written.
    setEndUserMsgForLwpErrorTag(pRequest, pMessageKey, pLocalizedMessageBundleName, null);
  }
  
  /**
   * Prints to standard output only while DEBUG is true; callers test DEBUG first to avoid building
   * the message string.
   */
  private static void debug(String methodName, String pMsg)
  {
		if (DEBUG) {
			String pCN = ErrorHandlingUIHelper.class.getName() + "." + methodName;
			System.out.println(pCN + "(): "+pMsg);
		}
  }
  
  /**
   * Checks to see if localized Exception and if so will initialize the 
   * localized error messages in the request for the error tag.
   * 
   * @param pRequest
   * @param pExpt Throwable
   * @return - returns true if generated localized exception messages for client; otherwise false.
   *           Only localized messages are stored directly in pRequest if true.
   */
  public static boolean checkIfIsProductExceptionAndStoreInfo4LwpErrorTag(HttpServletRequest pRequest, Throwable pExpt)
  {
    boolean    isLocalizedProductException = false;
  
    if (DEBUG)
      debug("checkIfIsProductExceptionAndStoreInfo4LwpErrorTag", "started");
    
    // Three sources are tried in order: pExpt itself, the request attribute, then an
    // LwpTagException wrapping a ProductException. Any other exception, including one from message
    // generation, is printed, and the result reached so far is returned.
    try{
      
      if (pExpt != null) {
            // first check exception to see if it is has localized exceptions test/set messages and return...
          try {
            // Any other throwable falls to the catch with the result still false, so the request
            // attribute is checked next.
            ProductException pe = (ProductException) pExpt;        
            if (pe.hasLocalizedErrorMessages()) {
              isLocalizedProductException = true;
              ErrorMessageDisplayBean emdb = LwpErrorTag.generatetMessagesFromLocalizedProductException(pRequest.getLocale(), pe, true/*display stack trace*/, pRequest);
              pRequest.setAttribute("com.ibm.wrkplc.error.msg.container", emdb);
            }
          } catch (ClassCastException e) {
              // ok, if just not a Product Exception
          }
      }
      
      // second check the exception stored in the request to see if it has localized exceptions
      if (!isLocalizedProductException) {
        // Only request scope is checked here, unlike the setter and getEndUserMsg. A value of
        // another type throws ClassCastException to the outer handler, which skips the third
        // check.
        ProductException pe = (ProductException) pRequest.getAttribute("COM.IBM.WKPLC.EXCEPTION_ATTR");        
        if (pe != null && pe.hasLocalizedErrorMessages()) {
          isLocalizedProductException = true;
          ErrorMessageDisplayBean emdb = LwpErrorTag.generatetMessagesFromLocalizedProductException(pRequest.getLocale(), pe, true/*display stack trace*/, pRequest);
          pRequest.setAttribute("com.ibm.wrkplc.error.msg.container", emdb);
        }
      }
      
      // third check if LwpTagException contains a ProductException with localized exception info
      if (pExpt != null) {
        try {
          // Runs even when an earlier check matched; a match here replaces the stored bean with
          // one built from the wrapped exception. If the wrapped exception is not a
          // ProductException, the cast fails and the earlier result stands.
          LwpTagException lte = (LwpTagException) pExpt;
          ProductException pe = (ProductException) lte.getException();
          if (pe != null && pe.hasLocalizedErrorMessages()) {
            isLocalizedProductException = true;
            ErrorMessageDisplayBean emdb = LwpErrorTag.generatetMessagesFromLocalizedProductException(pRequest.getLocale(), pe, true/*display stack trace*/, pRequest);
            pRequest.setAttribute("com.ibm.wrkplc.error.msg.container", emdb);
          }        
        } catch (ClassCastException e) {
          // ok, if just not an LwpTagException Exception
        }
      
      }
      

      if (DEBUG)
        debug("checkIfIsProductExceptionAndStoreInfo4LwpErrorTag", " done: isLocalizedProductException: "+isLocalizedProductException);
      
    } 
    catch (Exception e) { e.printStackTrace(); }
        
    return isLocalizedProductException;
  }
  
  
  /**
   * Returns the localized end user message from the request or session, otherwise null.
   * @param pRequest from which to get the localized exception info
   * @param pLocale
   * @return localized end user message or null.
   */
  public static String getEndUserMsg(HttpServletRequest pRequest, Locale pLocale)
  {
    if (DEBUG)
      debug("getEndUserMsg", "started");
    
    String endUserMsg = null;
    
    // Reads from the same scope that holds the exception, mirroring setEndUserMsgForLwpErrorTag.
    // Unlike the setter, it does not require the exception to carry localized messages.
    try {
      boolean  requestScope = true;
      ProductException pe;
      pe = (ProductException)pRequest.getAttribute("COM.IBM.WKPLC.EXCEPTION_ATTR");
      if (pe == null) {
        // May create a session when none exists.
        pe = (ProductException)pRequest.getSession().getAttribute("COM.IBM.WKPLC.EXCEPTION_ATTR");
        requestScope = false;
      }
      if (pe != null) {
        String msgBundleName = null;
        String msgKey = null;
        String [] messageParams = null;
        if (requestScope) {
          msgKey = (String)pRequest.getAttribute(END_USER_MESSAGE_MSG_KEY_ATTR);
          msgBundleName = (String)pRequest.getAttribute(END_USER_MESSAGE_BUNDLE_NAME_ATTR);
          // An attribute of the wrong type throws ClassCastException, and the method then returns
          // null.
          messageParams = (String[])pRequest.getAttribute(END_USER_MESSAGE_PARAMETERS_ATTR);
        } else {
          msgKey = (String)pRequest.getSession().getAttribute(END_USER_MESSAGE_MSG_KEY_ATTR);
          msgBundleName = (String)pRequest.getSession().getAttribute(END_USER_MESSAGE_BUNDLE_NAME_ATTR);
          messageParams = (String[])pRequest.getSession().getAttribute(END_USER_MESSAGE_PARAMETERS_ATTR);
        }
        try {
          // Both key and bundle must be present; otherwise null is returned.
          if (msgKey != null && msgBundleName != null ) {
	            // The bundle is looked up for pLocale, not the request locale.
	            ResourceBundleHelper helper = new ResourceBundleHelper(msgBundleName, pLocale);
	            if(messageParams != null)
	            	endUserMsg = helper.getString(msgKey, messageParams);
	            else
	           	 endUserMsg = helper.getString(msgKey);
          }
        } catch (NullPointerException e) {
          e.printStackTrace();    // this should NEVER happen if this class is used correctly!
        } catch (MissingResourceException e) {
          e.printStackTrace();      // this should NEVER happen if this class is used correctly!
        }
      }
    } catch (ClassCastException e) {
      //ok, just a problem retreiving the messages for the end user.
    }
    
    
    if (DEBUG)
      debug("getEndUserMsg", "done");
    return endUserMsg;
  }
}
