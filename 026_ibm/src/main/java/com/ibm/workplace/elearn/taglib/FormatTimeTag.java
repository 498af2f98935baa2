package com.ibm.workplace.elearn.taglib;

import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * This tag is used to format the time of a date property using the locale and
 * timezone preferences of the current user.
 */
public class FormatTimeTag extends TagSupport implements TagLibConstants
{

   private static final long serialVersionUID = 1L;
   private static LogMgr _logger = TaglibLogMgr.get();

   /** Holds value of property style. */
   private String mStyle;

   /** Holds value of property mName. */
   private String mName;

   /** Holds value of property mProperty. */
   private String mProperty;

   /**
    * Setter for property name.
    * 
    * @param name
    *           New value of property name.
    */
   public void setName(String name)
   {
      mName = name;
   }

   /**
    * Getter for property name.
    * 
    * @return Value of property name.
    */
   public String getName()
   {
      return mName;
   }

   /**
    * Setter for property mProperty.
    * 
    * @param property
    *           New value of property mProperty.
    */
   public void setProperty(String property)
   {
      mProperty = property;
   }

   /**
    * Getter for property mProperty.
    * 
    * @return Value of property mProperty.
    */
   public String getProperty()
   {
      return mProperty;
   }

   /**
    * Setter for property style. The time is formatted for the style
    * specified.
    * 
    * @param style
    *           New value of property style.
    */
   public void setStyle(String style)
   {
      mStyle = style;
   }

   /**
    * Getter for property style.
    * 
    * @return Value of property style.
    */
   public String getStyle()
   {
      return mStyle;
   }

   /**
    * Called by the container when the start of a tag has been executed.
    */
   public int doStartTag() throws JspException
   {

      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      I18nFacade facade = JspUtil.getFacade(request);

      /*
       * The user's locale and timezone preference will always take precedence
       * over the user added webclient locale, but will default to the
       * webclient. They are encapsulated in the user object.
       */
      User user = JspUtil.getUser(request);

      /*
       * First try the user's locale preference, then if it does not exist try
       * the webclient locale compute so the user will get a localized date
       * even though they have not edited their user object.
       */
      Locale locale = LocaleUtil.getLocale(user.getLocalePreference());
      // Falling back to the request locale still gives users who never set a preference a
      // localized time.
      if (locale == null)
         locale = JspUtil.getLocale(request);

      /*
       * If the user timezone preference is null, GMT is the default.
       */
      String timezone = user.getTimezonePreference();
      // A user with no timezone preference sees times in GMT.
      if (timezone == null)
         timezone = "GMT";

      /* Just in case above logic fails, gives default timezone */
      TimeZone timezoneObj = TimeZone.getTimeZone(timezone);
      // This null check applies only to what TimeZone.getTimeZone returns. It does not check
      // whether the preference string is a valid zone id.
      if (timezoneObj == null)
         timezoneObj = TimeZone.getDefault();

      // strDate first holds the raw property and is then replaced by the string to write.
      Object strDate = BeanUtil.findProperty(mName, mProperty, pageContext);
      if (strDate != null)
      {
         // Only java.util.Date and its subclasses, such as java.sql.Timestamp, are formatted.
         // Strings and other types write nothing.
         if (strDate instanceof Date)
         {
            Date date = (Date) strDate;
            // mStyle is passed unchanged and may be null when the style attribute is not set.
            strDate = facade.formatTime(locale, timezoneObj, date, mStyle);

            // The formatted time is written without HTML filtering.
            ResponseUtils.write(pageContext, (String) strDate);
         }
         else
         {

            if (_logger.isTraceDebugEnabled())
               _logger.traceDebug("FormatTimeTag", "doStartTag", _logger
                     .getString("DebugMessageId3"));
            strDate = "";

            ResponseUtils.write(pageContext, (String) strDate);
         }
      }
      else
      {
         /* The bean in param 1 or it's property in param2 does not exist */
         if (_logger.isTraceDebugEnabled())
            _logger.traceDebug("FormatTimeTag", "doStartTag", _logger
                  .getString("DebugMessageId2"));
         strDate = "";
         ResponseUtils.write(pageContext, (String) strDate);
      }

      // No body is evaluated; output is complete after the start tag.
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
      mProperty = null;
      mStyle = null;
      mName = null;
   }
}
