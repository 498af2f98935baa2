package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * <P>
 * This class is the base JSP tag class for displaying an
 * attribute from a {@link TopLevelProgress} object.
 * Subclasses are expected to override the {@link #getOutput() getOutput}, and
 * for some attributes also {@link #getDefaultOutput() getDefaultOutput}
 * methods in order to modify the output that will be displayed to the
 * HTTP response.
 * </P>
 * <P>
 * This code is based on Struts template tags.
 * </P>
 * 
 *
 */
public abstract class DisplayProgressAttributeTag
    extends
        TagSupport
{

    /**
     * Name of the request scope bean.
     */
    private String _name = null;

    /**
     * Name of the property.
     */
    private String _property = null;

    /**
     * Scope of the request scope bean.
     */
    private String _scope = null;

    /**
     * Default value for the web application attribute.
     */
    private String _defaultOutput = null;

    /**
     * Send the attribute value to the response.
     */
    public int doEndTag()
        throws JspException 
    {     
        // Determine the String that will be written
        // to the response.
        String output = getOutput();
        // A null from getOutput means the subclass has nothing to show, so the configured default
        // is used instead. An empty string is written as is and does not fall back.
        if (output == null)
        {
            output = getDefaultOutput();
        }
        
        // Write the output
        if (output != null)
        {
            // When both getOutput and the default are null, nothing is written.
            ResponseUtils.write(this.pageContext, output);
        }

        // Route the request to the next page.
        return EVAL_PAGE;
    }

    /**
     * Returns the default output string for this tag
     */
    protected String getDefaultOutput()
    {
        return _defaultOutput;
    }

    /**
     * Gets a String representing the output of this tag that is
     * not the default output.  This is the method that
     * is called by {@link #doEndTag() doEndTag} to find the output
     * for the tag.
     * 
     * @return (java.lang.String) Returns the non-default output
     * of the tag or <code>null</code> to indicate that the
     * default output should be used.
     * @throws an appropriate JspException.
     */
    protected abstract String getOutput()
        throws JspException;
    
    /**
     * Returns the progress bean found by the name, property and scope of
     * this tag, or <code>null</code> if there is no such progress.
     */
    protected TopLevelProgress getProgress() 
        throws JspException
    {
        TopLevelProgress returnValue = null;
        
        // RequestUtils.lookup resolves the bean from the name, optional property and scope set on
        // this tag.
        Object container = RequestUtils.lookup(this.pageContext, _name, _property, _scope);
        // instanceof is false for null, so a missing bean and a bean of another type both give
        // null instead of a ClassCastException.
        if (container instanceof TopLevelProgress)
        {
            returnValue = (TopLevelProgress)container; 
        }
        
        return returnValue;
    }

    /**
     * Release state.
     */
    public void release()
    {
        // Clears every attribute set through the setters, so nothing from this handler's use is
        // kept.
        super.release();
        _name = null;
        _property = null;
        _scope = null;
        _defaultOutput = null;
    }

    /**
     * Set the default output to be used if the bean or property is not found.
     */
    public void setDefaultOutput(String defaultOutput)
    {
        _defaultOutput = defaultOutput;
    }

    /**
     * Set the request scope bean name.
     */
    public void setName(String name)
    {
        _name = name;
    }

    /**
     * Set the property value.
     */
    public void setProperty(String property)
    {
        _property = property;
    }

    /**
     * Set the scope value.
     */
    public void setScope(String scope)
    {
        _scope = scope;
    }

}
