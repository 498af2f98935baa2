/*
 * Looks up a bean property through BeanUtil and writes a localized pass label when it is Boolean
 * true, or a localized fail label inside a warning span when it is false. A null or non-Boolean
 * value writes an empty string and, when trace debugging is on, logs a debug message. The label
 * text comes from the request's I18nFacade in the user's language. The body is always skipped and
 * the rest of the page is processed.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Checks a property that is expected to be a boolean value.  If the boolean
 * value is true, it writes the appropriate "Pass" message to the jsp output,
 * otherwise it writes the appropriate "Fail" message.
 */
public class TestResultTag extends TagSupport
    implements TagLibConstants
{
	private static LogMgr _logger = TaglibLogMgr.get();

    private String mName;
    private String mProperty;
    
    public void setName(String name)
    {   
        mName = name;
    }
    
    public String getName()
    {
        return mName;
    }
    
    public void setProperty(String property)
    {
        mProperty = property;
    }
    
    public String getProperty()
    {
        return mProperty;
    }
    
    public int doStartTag()
        throws JspException 
    {
        HttpServletRequest httpRequest = (HttpServletRequest) pageContext.getRequest();
        I18nFacade facade = JspUtil.getFacade(httpRequest);
        String finalMessage;
        // The bean name and property come from the tag's name and property attributes.
        Object value = BeanUtil.findProperty(mName, mProperty, pageContext);
        
        if (value != null) 
        {
            // Only a real Boolean counts, so a String "true" falls through to the empty-output
            // branch.
            if (value instanceof Boolean)
            {
	            boolean booValue = ((Boolean)value).booleanValue();
	            if (booValue)
	            {
	                finalMessage = facade.getString(JspUtil.getLanguage(httpRequest),
	                        "settings.content.label.testPass");
	            }
	            else
	            {
	                // Only the fail label gets the txtWarn span; the pass label is written without
	                // markup.
	                finalMessage = "<span class=\"txtWarn\">" +
	                        facade.getString(JspUtil.getLanguage(httpRequest),
	                                "settings.content.label.testFail") + "</span>";
	            }
            }
            else
            {
                // The debug message is looked up only when trace debugging is enabled.
                if ( _logger.isTraceDebugEnabled() )
                {
                    _logger.traceDebug( "TestResultTag", "doStartTag", _logger.getString("DebugMessageId2") );
                }
                finalMessage = "";
            }
   
        }
        else
        {
            if ( _logger.isTraceDebugEnabled() )
            {
                _logger.traceDebug( "TestResultTag", "doStartTag", _logger.getString("DebugMessageId3") );
            }
            // Writing an empty string leaves nothing on the page, so a missing property shows no
            // result at all.
            finalMessage = "";
        }
        
        ResponseUtils.write(pageContext, finalMessage);
        
        return Tag.SKIP_BODY;

    }

    public int doEndTag()
        throws JspException 
    {
        return Tag.EVAL_PAGE;
    }
    
    public void release()
    {
        mName = null;
        mProperty = null;
    }
}
