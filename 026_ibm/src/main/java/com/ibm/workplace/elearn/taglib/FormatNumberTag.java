package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * This tag is used to format a numeric JavaBeans property per user locale
 * preference
 */
public class FormatNumberTag extends TagSupport implements TagLibConstants
{

   private static final long serialVersionUID = 1L;

   private static LogMgr _logger = TaglibLogMgr.get();
    
   /** Holds value of property mProperty. */
   private String mProperty;

    /** Holds value of property mName. */
   private String mName;

    /** Setter for property name.
     * @param name New value of property name.
     */
   public void setName(String name)
   {
      mName = name;
   }

    /** Getter for property name.
     * @return Value of property name.
     */
   public String getName()
   {
      return mName;
   }
    
   /** Setter for property mProperty.
    * @param property New value of property mProperty.
    */
   public void setProperty(String property)
   {
      mProperty = property;
   }

   /** Getter for property mProperty.
    * @return Value of property mProperty.
    */
   public String getProperty()
   {
      return mProperty;
   }

   /**
    * Outputs the bean property formatted as a number in the current locale.
    */
   public int doStartTag() throws JspException
   {
      String percent = null;

      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      I18nFacade facade = JspUtil.getFacade(request);

      /* The user's locale preference will always take
       * precedence over the user added webclient locale */
      User user = JspUtil.getUser(request);
      // The user's locale preference wins over the request locale.
      Locale locale = LocaleUtil.getLocale(user.getLocalePreference());
      if (locale == null)
         locale = JspUtil.getLocale(request);

      // The name attribute must be set, because toString is called on it.
      Object value = BeanUtil.findProperty(mName.toString(), mProperty, pageContext);
      if (value != null)
      {
         // Every Number goes through doubleValue, so a long above 2^53 loses precision. For
         // example, 9007199254740993 formats as 9007199254740992.
         if (value instanceof Number)
         {
            Number number = (Number) value;
            percent = facade.formatNumber(locale, number.doubleValue());
         }
         else
         {
            boolean success = true;
            if (value instanceof String)
    	    {
                /*Check to see if it really is a valid number*/
                try{
                   String sVal = (String)value;
                   // Double.parseDouble trims surrounding whitespace and accepts exponent, NaN and
                   // Infinity forms. For example, " 1e3 " formats as 1000.
                   double d = Double.parseDouble(sVal);
                   percent = facade.formatNumber(locale, d);
                }
                catch(Exception e)
                {
                   /* Couldn't parse number */
                   success = false;
                }
            }
            else
               success = false;

            // Any type other than Number or String, and any string that fails to parse, writes
            // nothing and logs only at debug level.
            if(!success)  
            {
                if (_logger.isTraceDebugEnabled())
                   _logger.traceDebug("FormatNumberTag", "doStartTag", _logger
                         .getString("DebugMessageId1"));
                percent = "";
            }
         }
      }
      else
      {
         /* The bean in param 1 or it's property in param2 does not exist */
         if (_logger.isTraceDebugEnabled())
            _logger.traceDebug("FormatNumberTag", "doStartTag", _logger
                  .getString("DebugMessageId2"));
         percent = "";
      }

      ResponseUtils.write(pageContext, percent);

      // The tag has no body to process; its output is written in the start tag.
      return SKIP_BODY;
   }

   /**
    * Nothing special to happen when we close the tag.
    */
   public int doEndTag() throws JspException
   {
      return EVAL_PAGE;
   }

   /**
    * Release all state information set by this tag.
    */
   public void release()
   {
      mName = null;
      mProperty = null;
   }
   
}
