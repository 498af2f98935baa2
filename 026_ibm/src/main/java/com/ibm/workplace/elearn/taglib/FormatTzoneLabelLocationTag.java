package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.LocaleStore;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class FormatTzoneLabelLocationTag extends TagSupport
{
   private static final long serialVersionUID = 1L;

   /** Holds value of the name attribute for the variable to evaluate. */
   protected String mName = null;

   /** Setter for the mName property.
    *  @param inName Name of the variable to be checked.
    */
   public void setName(String inName)
   {
      mName = inName;
   }

   /** Getter for the mName property.
    *  @return Name of the variable to check.
    */
   public String getName()
   {
      return mName;
   }

   public FormatTzoneLabelLocationTag()
   {
   }

   /**
    * Start handling the event.
    */
   public int doStartTag() throws JspException
   {
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      I18nFacade facade = JspUtil.getFacade(request);
         
      /* The session's locale, the one that lms:formatTimeOrder lays the
           * time fields out in */
      Locale locale = JspUtil.getLocale(request);

      LocaleStore locs = facade.getLocaleStoreInstance(locale);
         
      //Check the page context variable first; if it is not set
      //the tag cannot be evaluated
      String compName = (String) pageContext.getAttribute(mName);
      // The page attribute named by name must hold a component string, typically one set by a
      // FormatOrderTag id. An absent attribute throws.
      if(compName == null) throw new JspException();
      int ret = SKIP_BODY;
      ArrayList locOrder = locs.getTimeLookupOrder();

      // Only "ampm" and "mm" can include the body. Any other component skips it.
      if(compName.equalsIgnoreCase("ampm"))
      {
         //If ampm is first, skip the body else include it
         if (locOrder.indexOf("ampm") == 0)
            ret = SKIP_BODY;
         else 
            ret = EVAL_BODY_INCLUDE;
      }       
      else if(compName.equalsIgnoreCase("mm"))
      {
         //If ampm is last, skip the body else include it
         if (locOrder.indexOf("ampm") == 2)
            ret = SKIP_BODY;
         else 
            ret = EVAL_BODY_INCLUDE;
      }
      return ret;
   }

   /*
    * Finish handling the event.
    */
   public int doEndTag() throws JspException
   {
      return EVAL_PAGE;
   }

   /*
    * Release all allocated resources.
    */
   public void release()
   {
      super.release();
      mName = null;
   }
}
