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
 * This tag is used to format a numeric JavaBeans property as a percentage per
 * user locale preference
 */
public class FormatPercentTag extends TagSupport implements TagLibConstants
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
    * Outputs the bean property formatted as a percentage in the current locale.
    */
   public int doStartTag() throws JspException
   {
      String percent = null;

      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      I18nFacade facade = JspUtil.getFacade(request);

      /*
       * The user's locale preference will always take precedence over the user
       * added webclient locale
       */
      User user = JspUtil.getUser(request);
      // The user's locale preference wins over the request locale.
      Locale locale = LocaleUtil.getLocale(user.getLocalePreference());
      if (locale == null)
         locale = JspUtil.getLocale(request);

      // A null value covers both a missing bean and a missing property.
      Object value = BeanUtil.findProperty(mName, mProperty, pageContext);
      if (value != null)
      {
         if (value instanceof Number)
         {
            Number number = (Number) value;
            // Numbers are passed as doubles, so large longs lose precision before formatting.
            percent = facade.formatPercent(locale, number.doubleValue());
         }
         else
         {
            boolean success = true;
            if (value instanceof String)
    	    {
                /*Check to see if it really is a valid number*/
                try{
                   String sVal = (String)value;
                   // Parsing trims whitespace and accepts forms such as "0.25", "2.5e-1", "NaN"
                   // and "Infinity".
                   double d = Double.parseDouble(sVal);
                   percent = facade.formatPercent(locale, d);
                }
                catch(Exception e)
                {
                   /* Couldn't parse number */
                   success = false;
                }
            }
            else
               success = false;

            // Non-numeric types and unparsable strings produce empty output instead of an
            // exception.
            if(!success)  
            {
                if (_logger.isTraceDebugEnabled())
                   _logger.traceDebug("FormatPercentTag", "doStartTag", _logger
                         .getString("DebugMessageId1"));
                percent = "";
            }
         }
      }
      else
      {
         /* The bean in param 1 or it's property in param2 does not exist */
         if (_logger.isTraceDebugEnabled())
            _logger.traceDebug("FormatPercentTag", "doStartTag", _logger
                  .getString("DebugMessageId2"));
         percent = "";
      }

      ResponseUtils.write(pageContext, percent);

      // No body is evaluated; the formatted value is written in the start tag.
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
