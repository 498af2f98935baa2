/*
 * Takes a value from the current row of the enclosing PageIteratorTag and either writes it to the
 * response or stores it as a page attribute named by id. RowSet rows are read by column name, and
 * other objects through BeanUtil properties; with no property, the row object itself is used.
 * Output text is HTML-filtered unless filterHtml says otherwise. Date values are formatted with
 * the user's locale and timezone, and right-to-left marks are added for Arabic pages. The tag must
 * be nested inside a PageIteratorTag, and it never evaluates its body.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class GetAttributeDateTimeTag extends TagSupport
{
    private static final long  serialVersionUID = 1L;
    /**
     * Used in place of a null value, both for output and for the id attribute, except for Date and
     * Timestamp types.
     */
    private String mDefaultValue = "";
    private static LogMgr _logger = TaglibLogMgr.get();
    private String mId = null;
    private String mProperty = null;
    private String mType = null;
    private String mFilterHtml = null;
    /**
     * Passed unchanged to I18nFacade.formatDateTime as the style name.
     */
    private String mDateFormat = "SHORT";

    /**
     * @return Returns the filterHtml.
     */
    public String getFilterHtml() {
        return mFilterHtml;
    }
    /**
     * @param filterHtml The filterHtml to set.
     */
    public void setFilterHtml(String filterHtml) {
        mFilterHtml = filterHtml;
    }
   
    public void setType(String aType)
    {
        mType = aType;
    }
    
    public void setDefaultValue(String aValue)
    {
        mDefaultValue = aValue;
    }

    public void setProperty(String aProp)
    {
        mProperty = aProp;
    }

    public void setId(String aId)
    {
        mId = aId;
    }

    public void setDateFormat(String aFormat)
    {
        mDateFormat = aFormat;
    }

    public int doStartTag() throws JspException
    {
        PageIteratorTag tag = (PageIteratorTag)findAncestorWithClass(this, 
            PageIteratorTag.class);

        // Without an enclosing iterator there is no current row to read, so the tag fails.
        if(tag == null)
        {
            throw new JspException(_logger.getString("err_general_exceptionid3"));
        }
        
        Object theCurrentRow = tag.getCurrentObject();
        Object theValue = null;
        if (theCurrentRow instanceof RowSet)
        {
            RowSet theRow = (RowSet)theCurrentRow;
            try
            {
                // Only when an id is given and no type is set is the column read as a String;
                // otherwise the raw object is kept, so dates stay Date instances.
                if (mType == null && mId != null)
				{
					theValue = theRow.getString(mProperty);
				}
				else
				{
					theValue = theRow.getObject(mProperty);
				}
            }
            catch (MappingException e)
            {
                throw new JspException(e.getMessage());
            }            
        } 
        else 
        {
            try
            {
                if (mProperty != null)  
                {
                    theValue = BeanUtil.getProperty(theCurrentRow, mProperty);
                } 
                else 
                {
                    theValue = theCurrentRow;
                }
            }
            catch (Exception e)
            {
                throw new JspException(e.getMessage());
            }
        } 
        
        boolean filter = true;
        if (null != mFilterHtml)
        {
            // Boolean.valueOf is true only for "true" in any letter case, so any other text, such
            // as "yes", turns filtering off.
            filter = Boolean.valueOf(mFilterHtml).booleanValue(); 
        }

        // Without an id the value is written to the response; with an id it is stored in the page
        // context and nothing is written.
        if (mId == null)
        {
            if (theValue == null)
            {
                ResponseUtils.write(pageContext, processValue(filter, mDefaultValue));
            }
            else
            {
                String displayText = theValue.toString();

                // If the value is a Date, format it with a special format 
                if (theValue instanceof Date)
                {
                    HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
                    I18nFacade f18nFacade = JspUtil.getFacade(req);
                    User user = JspUtil.getUser(req);
                                     
                    // The user's locale preference comes first; the request locale is used only
                    // when the preference does not resolve to a locale.
                    Locale locale = LocaleUtil.getLocale(user.getLocalePreference());                       
                    if (locale == null)
					{
						locale = JspUtil.getLocale(req);
					}
                    
                    String timezone = user.getTimezonePreference();
                    if (timezone == null)
                    {
                        // A user with no timezone preference sees the time in GMT.
                        timezone = "GMT";
                    }
					
					displayText = f18nFacade.formatDateTime(locale, 
                        TimeZone.getTimeZone(timezone), (java.util.Date)theValue, mDateFormat);
                    
                    // Check for right-to-left language and add RLM if Date Value
                    boolean isrtl = false;
                    BrowserSnifferBean bsb = (BrowserSnifferBean) pageContext.getRequest().getAttribute("BrowserSniffer");
                    if (bsb != null)
                    {
                    	// Marks are added only when the BrowserSniffer request attribute is
                    	// present and its CSS language is exactly "ar".
                    	isrtl = bsb.getCSSLanguage().equals("ar");
                    }
                    if (isrtl)
                    {
                     	//insert directionality - RLM before each "/" to deal with bidi issue
                     	StringBuffer sbuf = new StringBuffer();
                     	for (int i=0; i<displayText.length(); i++)
                     	{
                     		char c = displayText.charAt(i);
                     		if (c == '/') 
                     		{
                     			// A U+200F right-to-left mark goes before each '/', so "a/b"
                     			// becomes "a", RLM, "/b", and the separators stay in order under
                     			// bidi layout.
                     			sbuf.append("\u200f");
                     		}
                     		sbuf.append(c);
                     	}
                     	displayText = sbuf.toString();
                    }
                   
                }
              ResponseUtils.write(pageContext, processValue(filter, displayText));
            }
        }
        else
        {
            if (theValue == null)
            {
                // For a declared Date or Timestamp type a null value removes the attribute instead
                // of storing the default string, so later checks for its presence see it as
                // absent.
                if (mType != null && (Date.class.getName().equals(mType) 
                    || Timestamp.class.getName().equals(mType)))
                {
                    pageContext.removeAttribute(mId);
                } 
                else 
                {
                    pageContext.setAttribute(mId, processValue(filter,mDefaultValue));
                }
            }
            else if (theValue instanceof String)
            {
                // Only String values are filtered; other objects are stored as they are, so their
                // type is kept for the page to use.
                pageContext.setAttribute(mId, processValue(filter,(String)theValue));
            }
            else 
            {
                pageContext.setAttribute(mId, theValue);
            }
        }

        return SKIP_BODY;
    }
    
    /**
     * Returns ResponseUtils.filter(value) when filter is true, else value unchanged; the default
     * string and row strings both pass through here.
     */
    private String processValue(boolean filter, String value)
    {
        String returnString = null;
        if (filter)
        {
            returnString = ResponseUtils.filter(value);
        }
        else 
        {
            returnString = value;
        }
        
        return returnString;
    }
    
    /**
     * Resets default value, id, property, type and filter setting so that a pooled tag instance
     * does not carry them into its next use.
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
}
