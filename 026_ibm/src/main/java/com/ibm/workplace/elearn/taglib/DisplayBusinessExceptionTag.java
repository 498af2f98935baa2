/*
 * Writes the message of the business exception stored under the request attribute
 * "businessException". The message is looked up in the "ApplicationErrors" resources for the
 * request's language, filled with the exception's format arguments, and wrapped in a span of class
 * cmnGlobalError. If the attribute is absent, nothing is written. The popup setting changes only
 * the line breaks around the message.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Custom tag used to determine if businessException exists and display the error messages.
 */
public class DisplayBusinessExceptionTag extends TagSupport {

    private static final long serialVersionUID = 1L;

    private boolean mPopup = false;

    public void setErrorKey(String errorKey) {
      return;
    }

    public void setPopup(String popup) {
      // Popup is on only for the exact, case-sensitive string "true", so "TRUE" or "yes" turn it
      // off; a null value throws NullPointerException.
      mPopup = popup.equals("true");
    }

    public int doStartTag() throws JspException {
      HttpServletRequest lRequest = (HttpServletRequest) pageContext.getRequest();
      
      // A request attribute of any other type makes this cast throw ClassCastException.
      BusinessException lBusinessException = (BusinessException) lRequest
          .getAttribute("businessException");
      
      if (lBusinessException != null) {
          Locale lLanguage = JspUtil.getLanguage(lRequest);
          I18nFacade lFacade = JspUtil.getFacade(lRequest);
          
          String errorPropertyFileKey = "ApplicationErrors";
          String errorResourceKey = lBusinessException.getNLSID();
          
          ResponseUtils.write(pageContext, "<span class=\"cmnGlobalError\">");
          
          // In popup mode the message is followed by a single space instead of being framed by
          // <br> tags.
          if (mPopup) {
            String lExceptionString =  lFacade.getString(
                lLanguage, 
                errorPropertyFileKey,
                errorResourceKey,
                lBusinessException.getMessageFormatArgs())
                + " ";
             ResponseUtils.write(pageContext, lExceptionString);
          } else {
            String lExceptionString = "<br>" +  
            lFacade.getString(
                lLanguage, 
                errorPropertyFileKey,
                errorResourceKey,
                lBusinessException.getMessageFormatArgs())
                + "<br>";
            ResponseUtils.write(pageContext, lExceptionString);
          }
          ResponseUtils.write(pageContext, "</span>");
      }
      return super.SKIP_BODY;
    }
    
    /**
     * Release any acquired resources.
     */
    public void release() {
        super.release();
        // Resetting to false keeps a reused tag instance from carrying the previous popup setting
        // into its next use.
        mPopup = false;
    }
}
