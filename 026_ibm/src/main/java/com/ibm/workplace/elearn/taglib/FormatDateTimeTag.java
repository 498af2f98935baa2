/*
 * Custom tag that writes a bean property as a date and time in the user's locale and time zone.
 * doStartTag takes the locale from the user preference or the request and builds an ICU TimeZone
 * from the user's zone preference. It finds the value with BeanUtil.findProperty and passes Date
 * values with the style attribute to I18nFacade.formatDateTime. Null or non-Date values write an
 * empty string and log a trace message when debug tracing is on; release clears the three
 * attributes.
 */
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
 * Format a date and time value in the user's time zone.
 */
public class FormatDateTimeTag extends TagSupport
    implements TagLibConstants
{
    private static final long serialVersionUID = 1L;
    private static LogMgr _logger = TaglibLogMgr.get();

    /**
     * Style string passed unchanged to formatDateTime; null when the attribute is not set.
     */
    private String mStyle;
    /**
     * Bean name and, below it, the property path for BeanUtil.findProperty.
     */
    private String mName;
    private String mProperty;

    public FormatDateTimeTag()
    {
    }

    /**
     * Set the bean to look up.
     */
    public void setName(String n)
    {
        mName = n;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * Set the name of the property.  Supports properties references,
     * including nested properties.
     */
    public void setProperty(String p)
    {
        mProperty = p;
    }

    public String getProperty()
    {
        return mProperty;
    }

    /**
     * Set the desired date style.
     */
    public void setStyle(String d)
    {
        mStyle = d;
    }

    public String getStyle()
    {
        return mStyle;
    }

    public int doStartTag() throws JspException
    {
        /*
         * Look up the requested bean, and extract the
         * requested property value
         */
        HttpServletRequest request =
                (HttpServletRequest) pageContext.getRequest();
        I18nFacade facade = JspUtil.getFacade(request);
        User user = JspUtil.getUser(request);
        Locale locale = LocaleUtil.getLocale(user.getLocalePreference());
        if ( locale == null )
            locale = JspUtil.getLocale( request );
        // A user with no zone preference is shown times in GMT, not in the server's zone.
        String tzStr = user.getTimezonePreference();
        if (tzStr == null)
        {
            tzStr = "GMT";
        }
        TimeZone tz = TimeZone.getTimeZone(tzStr);
        // Falls back to the default ICU time zone when the lookup returns null.
        if ( tz == null )
            tz = TimeZone.getDefault();

        Date value = null;
        Object fieldValue =
                BeanUtil.findProperty(mName, mProperty, pageContext);

        if (fieldValue != null)
        {
            // Only java.util.Date instances, including subclasses such as java.sql.Timestamp, are
            // formatted; numbers or strings that hold a time fall to the empty-output branch.
            if (fieldValue instanceof java.util.Date)
            {
                /* Date class requires a Date value,
                 * write localized value
                 */
                value = (Date) fieldValue;
                // The user's zone is always applied here; no attribute leaves the value in GMT.
                ResponseUtils.write(pageContext, facade.formatDateTime(locale, tz, value, mStyle));
            }
            else
            {
                /* Unrecognized value, write empty string */
                if (_logger.isTraceDebugEnabled()) {
                    _logger.traceDebug(
                            "FormatDateTimeTag",
                            "doStartTag",
                            _logger.getString("DebugMessageId2"));
                }
                ResponseUtils.write(
                        pageContext, "");
            }
        }
        else
        {
            /* No value, write empty string */
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug(
                        "FormatDateTimeTag",
                        "doStartTag",
                        _logger.getString("DebugMessageId3"));
            }
            ResponseUtils.write(
                    pageContext, "");
        }

        // The tag never evaluates its body; doEndTag then lets the rest of the page run.
        return SKIP_BODY;
    }

    /**
     * doEndTag.
     */
    public int doEndTag() throws JspException
    {
        return EVAL_PAGE;
    }

    /**
     * Release all allocated resources.
     */
    public void release()
    {
        mName = null;
        mProperty = null;
        mStyle = null;
    }

}
