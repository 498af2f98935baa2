package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Retrieve a property from the current object being iterated, and optionally
 * define a page scope attribute that exposes it. This tag must be nested within
 * a PageIteratorTag.
 */
public class GetAttributeTag extends TagSupport
{
   
   private static final long serialVersionUID = 1L;
   /**
    * The default is written or exposed when the property value is null.
    */
   private String mDefaultValue = "";
   private static LogMgr _logger = TaglibLogMgr.get();
   private String mId = null;
   private String mProperty = null;
   private String mType = null;
   private String mFilterHtml = null;
   /**
    * SHORT is the default date style. It may be raised to MEDIUM for locales that need a full
    * year.
    */
   private String mDateFormat = "SHORT";

   public String getFilterHtml() {
      return mFilterHtml;
   }

   public void setFilterHtml(String filterHtml) {
      mFilterHtml = filterHtml;
   }
   
   /**
    * The type of value
    */
   public void setType(String type)
   {
      mType = type;
   }

   /**
    * the default value for the field
    */
   public void setDefaultValue(String defaultValue)
   {
      mDefaultValue = defaultValue;
   }

   /**
    * The name of a JavaBeans property of the current object
    */
   public void setProperty(String property)
   {
      mProperty = property;
   }

   /**
    * Name of the page scope attribute under which the property will be exposed,
    * if any.
    */
   public void setId(String id)
   {
      mId = id;
   }

   /**
    * The date format style used when the value is a date.
    */
   
   public void setDateFormat(String dateFormat)
   {
      mDateFormat = dateFormat;
   }

   /**
    * Process the start tag.
    * 
    * @exception JspException if a JSP exception has occurred
    */
   public int doStartTag() throws JspException
   {

      /* Locate our parent PageIteratorTag instance */
      PageIteratorTag iterator =
         (PageIteratorTag) findAncestorWithClass(this, pageIteratorTagClass == null
               ? (pageIteratorTagClass = 
                     classForName("com.ibm.workplace.elearn.taglib.PageIteratorTag"))
               : pageIteratorTagClass);
      // The tag must be nested inside a PageIteratorTag. The ancestor class is resolved once and
      // cached in a static field.
      if (iterator == null)
      {
         throw new JspException(_logger.getString("err_general_exceptionid3"));
      }

      /*
       * Extract the requested property value from the current bean
       */
      Object value = null;
      Object bean = iterator.getCurrentObject();
      if (bean instanceof RowSet)
      {
         RowSet rs = (RowSet) bean;
         try
         {
            // With an id and no type, the column is read as a String, matching the String variable
            // that GetAttributeTagExtraInfo declares.
            if (mType == null && mId != null)
               value = rs.getString(mProperty);
            else
               value = rs.getObject(mProperty);
         }
         catch (MappingException ex)
         {
            throw new JspException(ex.getMessage());
         }
      }
      else
      {
         try
         {
            // With no property attribute, the current iterated object itself is used.
            if (mProperty != null)
               value = BeanUtil.getProperty(bean,  mProperty);
            else
               value = bean;
         }
         catch (Exception e)
         {
            throw new JspException(e.getMessage());
         }
      }
      String strDate = null;
      boolean filterHtml = true;
      // Filtering is on unless filterHtml is set. Any value other than "true" (case-insensitive)
      // turns it off, so "yes" disables filtering.
      if (null != mFilterHtml){
    	  filterHtml = Boolean.valueOf(mFilterHtml);
      }      

      /*
       * If the property value is null, write the default value if any
       */

      if (mId == null)
      {
         if (value == null){
            ResponseUtils.write(pageContext, processValue(filterHtml, mDefaultValue));
         }
         else
         {
            /* convert to String for rendering */
            strDate = value.toString();
            // Dates are localized only when writing output. When an id is set, the Date object is
            // exposed unformatted.
            if (value instanceof Date)
            {
               HttpServletRequest request =
                  (HttpServletRequest) pageContext.getRequest();
               I18nFacade facade = JspUtil.getFacade(request);
               // This uses the request locale, not the user's locale preference that the Format
               // tags use. Only SHORT is upgraded to MEDIUM.
               if (facade.fullYearDisplayRequired(
                     JspUtil.getLocale(request)) && mDateFormat.equalsIgnoreCase("SHORT"))
                  mDateFormat = "MEDIUM";

               strDate = facade.formatDate(
                     JspUtil.getLocale(request), (Date) value, mDateFormat);
               boolean isRTL = false;
               BrowserSnifferBean sniffer = (BrowserSnifferBean)
                     pageContext.getRequest().getAttribute("BrowserSniffer");
               // Right-to-left marks are added only when the sniffer reports the CSS language
               // "ar".
               if (sniffer != null)
                  isRTL = sniffer.getCSSLanguage().equals("ar"); 
               if ( isRTL )
               {
                  /* Insert a right-to-left mark before each date separator */
                  StringBuffer dateBuf = new StringBuffer();
                  // Only '/' separators get a right-to-left mark, so "1/2/3" becomes 1, RLM, /, 2,
                  // RLM, /, 3. Separators such as '.' or '-' are left as they are.
                  for (int i = 0; i < strDate.length(); i++){
	                  char c = strDate.charAt(i);
	                  if (c=='/')
	                	  dateBuf.append('\u200F');
    	              dateBuf.append(c);
                  }
                  strDate = dateBuf.toString(); 
               }
            }
            // Filtering runs after the marks are inserted, so the marks are kept.
            ResponseUtils.write(pageContext, processValue(filterHtml, strDate));
         }
      }
      else if (value == null)
      {
         // Date and Timestamp variables are removed instead of being given the String default, so
         // the scripting variable never holds a String of the wrong type.
         if (mType != null && ("java.util.Date".equals(mType) || "java.sql.Timestamp"
               .equals(mType)))
            pageContext.removeAttribute(mId);
         else
            pageContext.setAttribute(mId, processValue(filterHtml, mDefaultValue));
      }
         
      else
      {
         // Only String values are filtered. Other objects are stored as they are.
         if (value instanceof String)
        	 pageContext.setAttribute(mId, processValue(filterHtml, (String) value));
         else pageContext.setAttribute(mId, value);
      }
         
      return (SKIP_BODY);
   }

   /**
    * The same filter choice applies to the default value and to the property value.
    */
   private String processValue(boolean filterHtml, String strDate) {
      String retValue = null;
      if (filterHtml) {
         retValue = ResponseUtils.filter(strDate);
      }
      else
         retValue = strDate;
      return retValue;
   }
   
   /**
    * Release any acquired resources.
    */
   public void release()
   {
      super.release();
      mDefaultValue = "";
      mId = null;
      mProperty = null;
      mType = null;
      mFilterHtml = null;
   }

   static Class pageIteratorTagClass;

   static Class classForName(String name)
   {
      try
      {
         return (Class.forName(name));
      }
      catch (ClassNotFoundException e)
      {
         // A missing class surfaces as an unchecked NoClassDefFoundError with the original
         // exception as its cause.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }
}
