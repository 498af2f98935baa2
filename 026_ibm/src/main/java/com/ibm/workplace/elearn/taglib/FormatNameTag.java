package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.elearn.view.UIConstants;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * This tag is used to perform a join operation on name parts using the locale
 * specific format for this information to create a user name format.
 */
public class FormatNameTag extends BodyTagSupport implements UIConstants, TagLibConstants
{

   private static final long serialVersionUID = 1L;

   private static LogMgr _logger = TaglibLogMgr.get();

   /** Holds the name parts based on the order id during discovery */
   HashMap mNames = new HashMap(5);

   public FormatNameTag()
   {
   }

   /**
    * This method is called by nested tags to specify a bean and property which
    * today should be a string beany type. The order id is used to indiced the
    * order in which this tag will map the insertion into the name it
    * constructs. The multiple invocaions to this tag method are stored in a
    * HashMap for processing at the end of the body.
    */
   public void AddNamePropertyPair(String beanName, String property, String orderId) throws JspException
   {
      // A String value is stored under its order id. Any other type is stored as an empty string,
      // so that part reaches the formatter as "" instead of null.
      Object value = BeanUtil.findProperty(beanName, property, pageContext);
      if (value != null)
      {
         if (value instanceof String)
            mNames.put(orderId, value);
         else
         {
            if (_logger.isTraceDebugEnabled())
            {
               _logger.traceDebug("FormatNameTag", "AddNamePropertyPair",
                     _logger.getString("DebugMessageId4"));
            }
            mNames.put(orderId, "");
         }
      }
      else
      {
         // A missing bean or property adds no entry, so that name part is passed to the formatter
         // as null.
         if (_logger.isTraceDebugEnabled())
         {
            _logger.traceDebug("FormatNameTag", "AddNamePropertyPair",
                  _logger.getString("DebugMessageId2"));
         }
      }
   }

   /**
    * Evaluate the body so that the nested tags can add their name parts.
    */
   public int doStartTag() throws JspException
   {
      // The body is buffered so that nested tags run and register their name parts before
      // doEndTag. The body's own text is never written out.
      mNames.clear();
      return EVAL_BODY_BUFFERED;
   }

   /**
    * The body is evaluated only once.
    */
   public int doAfterBody() throws JspException
   {
      return SKIP_BODY;
   }

   /**
    * Use the locale store to create a locale specific format for name parts.
    */
   public int doEndTag() throws JspException
   {
      String name = null;
      String first = null;
      String last = null;
      String middle = null;
      String sndlast = null;

      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      I18nFacade facade = JspUtil.getFacade(request);

      /*
       * The user's locale preference will always take precedence over the user
       * added webclient locale
       */
      User user = JspUtil.getUser(request);
      // JspUtil.getUser must return a user here. The request locale is used only when the user has
      // no locale preference that resolves.
      Locale locale = LocaleUtil.getLocale(user.getLocalePreference());
      if (locale == null)
         locale = JspUtil.getLocale(request);

      /* Try to send in name parts as they are present in the HashMap */
      if (mNames.containsKey("last"))
         last = (String) mNames.get("last");
      if (mNames.containsKey("first"))
         first = (String) mNames.get("first");
      if (mNames.containsKey("middle"))
         middle = (String) mNames.get("middle");
      if (mNames.containsKey("sndlast"))
         sndlast = (String) mNames.get("sndlast");

      // Only the order ids "first", "middle", "last" and "sndlast" are read. Parts added under any
      // other id are ignored.
      name = facade.formatName(locale, first, middle, last, sndlast);

      // The joined name is HTML-filtered before it is written, so markup in any name part is
      // escaped.
      ResponseUtils.write(pageContext, ResponseUtils.filter(name));
      return EVAL_PAGE;
   }

   /**
    * Release all of our internal state.
    */
   public void release()
   {
      mNames = null;
   }

}
