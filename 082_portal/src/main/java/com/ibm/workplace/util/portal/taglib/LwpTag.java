package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.util.ResponseUtils;
import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * LwpTag is the Base Class for all Jsp tags in this tag library.
 * It doesn't handle the Jsp tag itself.
 * However, it implements several utility methods for Tag setup/cleanup and for
 * converting tag attributes from loosely-typed objects (JspExpressions, Strings)
 */
public abstract class LwpTag extends BodyTagSupport
{
	/**
	 * Request attribute names that the Java Portlet specification defines for the portlet request,
	 * response and config objects.
	 */
	public static final String	PORTLET_REQUEST	  = "javax.portlet.request";
	public static final String	PORTLET_RESPONSE  = "javax.portlet.response";
	public static final String	PORTLET_CONFIG    = "javax.portlet.config";

    /**
     * One logger is shared by every subclass, and it is keyed on LwpTag rather than on the
     * concrete tag class.
     */
    private static LogMgr c_logger =
        Log.get(LwpTag.class);

    /**
     * Starts as an empty string rather than null, so getProperty returns "" when no property was
     * ever set.
     */
    protected String _propertyID = new String();
    private boolean _time = false;
    private boolean _debug = false;
    /**
     * Chooses how handleException reports a failure: written into the page output when true,
     * rethrown to the container when false.
     */
    private boolean _inlineError = false;
    private boolean _inError = false;
    private String _scope = null;
    private String _var = null;
    private String _bundle = null;

	// support for TIME
    private long _startTime = 0;
	
	/**
	 * Logs at info level under the internal-error key, with msg as the only argument. Timing and
	 * debug output go through here.
	 */
	public void log(String msg)
    {
        c_logger.info("err.internaljsperror", "Other", new Object[] {msg});
	}

	public void trace(String msg)
    {
        c_logger.traceDebug(this, "trace", msg);
	}
    
	/**
	 * Evaluate an expression to a particular value type.
	 *
	 *		name		The name of the attribute being evaluated
     *		expression	The expression to evaluate.  If this is an EL expression
     *					and EL is supported, the appropriate
     *					evaluation method is called.
     *					Otherwise the expression is treated as a string.
	 *
	 *      expectedType        Class representing the expected return type.
	 *
	 *		pCx			PageContext on which the expression evaluation is based.
	 *
	 * @param name	The name of the attribute.
	 * @param expression The expression to be evaluated.
	 * @param expectedType The expected type of the value.
	 * @param tag	The tag this is being evaluated in.
	 * @param pCx	The PageContext.
	 * @return The value evaluated.
	 */

	public static Object eval(String name, String expression, Class expectedType, Tag tag, PageContext pCx) throws LwpTagException
	{
		// A null expression is never handed to the evaluator, so an unset attribute evaluates to
		// null instead of raising an error.
		Object result = null;
        try
		{
	        if (expression != null)
    		{
                result = ExpressionEvaluatorManager.evaluate(name, expression, expectedType, tag, pCx);
            }
        }
        catch (JspException e)
        {
            // Evaluator failures are wrapped so that callers only have to catch LwpTagException.
            throw new LwpTagException(e);
        }
        return result;
	}

	
	/**
	 * Convenience method that calls to the to the full signature eval.
	 * @param name The name of the attribute
	 * @param expression The epxression to set.
	 * @param expectedType The expected type of the value.	 
	 */
    public Object eval(String name, String expression, Class expectedType) throws LwpTagException
    {
        // Evaluates against this tag and its pageContext, so it gives useful results only after
        // the container has set the page context.
        return eval( name, expression, expectedType, this, this.pageContext );
    }
    

	/**
	 * Convenience method that returns the tag class name.
	 * Good for debugging.
	 */
    public String getTagName()
    {
        return this.getClass().getName();
    }

	/**
	 * Marks the startTag if timing information is requested.
	 */
	protected void markStartTag()
	{
		// The time flag must already be set before doStartTag. If it is set only later, _startTime
		// stays 0 and markEndTag logs the raw clock value.
		if (getTime())
		{
			_startTime = System.currentTimeMillis();
		}
		if (getDebug())
        {
			log(getDebugInfo()); 
		}
	}
	
	/**
	 * Marks the endTag if timing information is requested.
	 */
	protected void markEndTag()
	{
		if (getTime())
        {
			// Elapsed milliseconds between the two marks. For example, a start at 1000 and an end
			// at 1250 logs "<class name> : 250".
			long temp = System.currentTimeMillis() - _startTime;
			log(getTagName() + " : " + temp);
		}
	}


	/**
	 * doStartTag() is called by the Jsp container when a tag is hit on a page.
	 * At this point, all attribute are set
	 */
	public int doStartTag() throws JspException
	{
		// The start mark comes first so that the measured time includes doStartTagImpl.
		markStartTag();
		// This default is returned only when handleException writes the error inline, so the body
		// is skipped after a failure.
		int result = SKIP_BODY;
		try
		{
			result = doStartTagImpl();
		}
		catch(LwpTagException e)
		{
			handleException(e);
		}
		return result;
	}
	
	/**
	 * Eventually this is called by the JSP container to notify the tag
	 * that all the tag body has been processed and it is time to cut
	 * off and return to normal processing.
	 */
	public int doEndTag() throws JspException
	{
		// After an inline error, EVAL_PAGE is returned so the rest of the page still renders.
		int result = EVAL_PAGE;
		try
        {
			result = doEndTagImpl();
        }
		catch(LwpTagException e)
        {
			handleException(e);
		}
        
		// This is reached only if handleException returned. In rethrow mode, no timing is logged.
		markEndTag();
		return result;
	}

    /**
	 * performs a proper logging operation for LwpTagExceptions.
     * If inline errors are enabled, the error is written into the
     * page output; otherwise the exception is rethrown to the
     * jsp container.
	 */
	protected void handleException( LwpTagException e ) throws JspException
    {
        // The wrapped exception is preferred so that both the log and the page show the underlying
        // failure instead of the wrapper.
        Exception exceptionToLog = e;
        if (null != e.getException())
        {
            exceptionToLog = e.getException();
        }

        if ( _inlineError )
        {
            JspWriter writer = pageContext.getOut();
            try
            {
                String message = exceptionToLog.getMessage();
                // getMessage may return null; toString guarantees that some text is printed.
                if (message == null)
                {
                    message = exceptionToLog.toString();
                }

                c_logger.error
                  ("err.internaljsperror",
                   "Other",
                   new Object[] {message},
                   exceptionToLog);

                    writer.print( "<b>" );
                    writer.print( "<pre>" );
                    writer.print( getTagName() );
                    writer.print( ":" );
                    writer.print( ResponseUtils.filter( message ) );				
                    writer.print( "\n" );
                    // The stack trace goes into the same page output, inside the <pre> block,
                    // escaped as the message is.
                    StringWriter trace = new StringWriter();
                    exceptionToLog.printStackTrace(new PrintWriter(trace));
                    writer.print( ResponseUtils.filter( trace.toString() ) );
                    writer.print( "</pre>" );
                    writer.print( "</b>" );
            }
            catch( IOException ex )
            {
                // A write failure while reporting inline is only logged. It is not rethrown, so
                // tag processing continues.
                c_logger.error
                  ("err.internaljsperror",
                   "Other",
                   new Object[] {ex.toString()},
                   ex);
                }
        }
        else
        {
            // For LwpTagException, toString delegates to the wrapped exception.
            c_logger.error
              ("err.internaljsperror",
               "Other",
               new Object[] {e.toString()},
               exceptionToLog);
                
            // Rethrown so that the container's normal JSP error handling takes over.
            throw e;
        }
    }

    /**
     * Subclass contract. Any LwpTagException thrown from these two methods is routed through
     * handleException.
     */
    public abstract int doStartTagImpl() throws LwpTagException;
	public abstract int doEndTagImpl() throws LwpTagException;
	public abstract String getDebugInfo();
	
	
	
	/**
	 * Retrieves the localized message from the bundle specified.
     *
     * @param key
     * @return localized message from the specified bundle.
	 */

	public String getResourceString(String key)
    {
		// The bundle name is evaluated again on every lookup.
		return LocalizedMessage.get(pageContext, key, getBundle());
	}


	/**
	 * <p>Set the debug flag to use for this tag.</p>
	 * @param debug The debug flag.
	 */
	public void setDebug(boolean debug)
	{
		_debug = debug;
	}

	/**
	 * <p>The debug flag</p>
	 * @return The debug flag.
	 */
	public boolean getDebug()
	{
		return _debug;
	}
	
	/**
	 * <p>Set the time flag to use for this tag.</p>
	 * @param time
	 */
	public void setTime(boolean time)
	{
		_time = time;
	}

	/**
	 * @return The time flag.
	 **/
	public boolean getTime()
	{
		return _time;
	}
	
	/**
	 * <p>Get the scope value.</p>
	 *
	 * @return The scope value.
	 */
	public String getScope()
	{
		return _scope;
	}
	
	/**
	 * <p>Set the scope for this tag.  The values are either "page",
	 * "request", "session" or "application". <p>
	 *
	 * @param scope The scope string value.
	 */
	public void setScope(String scope)
	{
		_scope = scope;
	}
	
	/**
	 * <p>Get the var attribute.</p>
	 *
	 * @return the var attribute
	 */
	public String getVar()
	{
		try
		{
			// var may itself be an expression and is evaluated on every read. If evaluation fails,
			// the raw attribute text is returned; if var is unset, null is returned.
			return (String)eval("var", _var, String.class);
		}
		catch (LwpTagException e)
		{
			return _var;
		}
	}
	
	/**
	 * <p>Set the var attribute for this tag.</p>
	 *
	 * @param var The var attribute.
	 */
	public void setVar(String var)
	{
		_var = var;
	}
	
	/**
	 * <p>Get the name of the bundle to be used. </p>
	 *
	 * @return The name of the bundle to be used.
	 */
	public String getBundle()
	{
		try
		{
			// Same evaluation rule as getVar. If evaluation fails, the raw bundle name is
			// returned.
			return (String)eval("bundle", _bundle, String.class);
		}
		catch (LwpTagException e)
		{
			return _bundle;
		}
	}
	
	/**
	 * <p>Set the bundle name to be used for this tag.</p>
	 *
	 * @param bundle The name of the resource bundle.
	 */
	public void setBundle(String bundle)
	{
		_bundle = bundle;
	}
	
	/**
	 * <p>Retrieves the object stored under the var attribute.</p>
	 *
	 * @exception IllegalArgumentException if var is not set
	 */
	public Object retrieveObjectInVar() throws IllegalArgumentException
	{
		String var = getVar();
		if (null == var)
		{
			throw new IllegalArgumentException("var == null");
		}
		return retrieveObject(var);
	}

	/**
	 * <p>Looks up an attribute, searching from page scope up to
	 * the scope of this tag.</p>
	 *
	 * @param name
	 */
	public Object retrieveObject(String name)
	{
		Object retval = null;

		String scope = getScope();
		int intScope = PageContext.PAGE_SCOPE;
		// Scope matching is case-sensitive here. An unknown scope string falls back to page scope.
		if (null == scope || "page".equals(scope))
		{
			intScope = PageContext.PAGE_SCOPE;
		}
		else if ("request".equals(scope))
		{
			intScope = PageContext.REQUEST_SCOPE;
		}
		else if ("session".equals(scope))
		{
			intScope = PageContext.SESSION_SCOPE;
		}
		else if ("application".equals(scope))
		{
			intScope = PageContext.APPLICATION_SCOPE;
		}

		// Widening search that relies on PAGE < REQUEST < SESSION < APPLICATION. With scope
		// "session", page, request and session are searched, but application never is.
		retval = pageContext.getAttribute(name, PageContext.PAGE_SCOPE);
		if (null == retval && intScope >= PageContext.REQUEST_SCOPE)
		{
			retval = pageContext.getAttribute(name, PageContext.REQUEST_SCOPE);
			if (null == retval && intScope >= PageContext.SESSION_SCOPE)
			{
				retval = pageContext.getAttribute(name, PageContext.SESSION_SCOPE);
				if (null == retval && intScope >= PageContext.APPLICATION_SCOPE)
				{
					retval = pageContext.getAttribute(name, PageContext.APPLICATION_SCOPE);
				}
			}
		}

		return retval;
	}

	/**
	 * <p>Stores the object under the var attribute in the scope of this tag.</p>
	 *
	 * @param object
	 * @exception IllegalArgumentException if var is not set
	 */
	public void saveObjectInVar(Object object) throws IllegalArgumentException
	{
		// The var attribute is evaluated here for the check and again below for the attribute
		// name.
		if (null == getVar())
		{
			throw new IllegalArgumentException("var == null");
		}
		
		String scope = getScope();
		int intScope = PageContext.PAGE_SCOPE;
		// Same case-sensitive mapping as retrieveObject: null or unknown scope means page scope.
		if (null == scope || "page".equals(scope))
		{
			intScope = PageContext.PAGE_SCOPE;
		}
		else if ("request".equals(scope))
		{
			intScope = PageContext.REQUEST_SCOPE;
		}
		else if ("session".equals(scope))
		{
			intScope = PageContext.SESSION_SCOPE;
		}
		else if ("application".equals(scope))
		{
			intScope = PageContext.APPLICATION_SCOPE;
		}
		
		pageContext.setAttribute (getVar(), object, intScope);
	}
	
	public boolean isInlineError() 
	{
		return _inlineError;
	}
	
	
	public void setInlineError(boolean inlineError) 
	{
		_inlineError = inlineError;
	}

	/**
	 * <p>Set the property ID associated with this tag.</p>
	 *
	 * @param property The property ID to set.
	 */
	public void setProperty(String property)
	{
		_propertyID = property;
	}

	/**
	 * <p>Get the Property ID associated with this tag.</p>
	 *
	 * @return The PropertyID 
	 */
	public String getProperty()
	{
		return _propertyID;
	}
}
