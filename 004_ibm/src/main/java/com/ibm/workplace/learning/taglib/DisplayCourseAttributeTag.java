package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningObject;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * <P>
 * This is the base class for displaying an attribute of the 
 * {@link com.ibm.workplace.learning.lms.data.common.Course Course} class.  Subclasses
 * are expected to override the {@link #getOutput() getOutput}, and
 * for some attributes also {@link #getDefaultOutput() getDefaultOutput}
 * methods in order to modify the output that will be displayed to the
 * HTTP response.
 * </P>
 * 
 * <P>
 * This class is based on Struts template tags.
 * </p>
 *
 */
public abstract class DisplayCourseAttributeTag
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
        // is used instead. An empty string is not null, so it is written as is and never falls
        // back.
        if (output == null)
        {
            output = getDefaultOutput();
        }
        
        // Write the output
        if (output != null)
        {
            // When both getOutput and the default are null, the tag writes nothing at all.
            ResponseUtils.write(pageContext, output);
        }

        // Route the request to the next page.
        return EVAL_PAGE;
    }

    /**
     * Returns the course bean found by the name, property and scope of
     * this tag, or <code>null</code> if there is no such course.
     */
    protected Course getCourse() throws JspException
    {
        Course returnValue = null;
        
        // The same name, property and scope attributes feed every lookup below, so one tag can
        // read the bean as a Course, an EnrolledCourse or a LearningObject.
        Object courseObject = RequestUtils.lookup(this.pageContext, _name, _property, _scope);
        // instanceof is false for null, so a missing bean and a bean of another type both give
        // null rather than a ClassCastException.
        if (courseObject instanceof Course)
        {
            returnValue = (Course)courseObject;
        }
        
        return returnValue;
    }

    /**
     * Returns the enrolled course bean found by the name, property and scope
     * of this tag, or <code>null</code> if there is no such enrolled course.
     */
    protected EnrolledCourse getEnrolledCourse() throws JspException
    {
        EnrolledCourse returnValue = null;
        
        Object courseObject = RequestUtils.lookup(this.pageContext, _name, _property, _scope);
        // Same lookup as getCourse. Any bean that is not an EnrolledCourse gives null.
        if (courseObject != null && courseObject instanceof EnrolledCourse)
        {
            returnValue = (EnrolledCourse)courseObject;
        }
        
        return returnValue;
    }

    /**
     * Returns the learning folder object found by the name, property and scope
     * of this tag, or <code>null</code> if there is no such object.
     */
    protected LearningObject getFolderCourse() throws JspException
    {
        LearningObject returnValue = null;
        
        Object courseObject = RequestUtils.lookup(this.pageContext, _name, _property, _scope);
        // Same lookup as getCourse. Any bean that is not a LearningObject gives null.
        if (courseObject != null && courseObject instanceof LearningObject)
        {
            returnValue = (LearningObject)courseObject;
        }
        
        return returnValue;
    }


    /**
     * Returns the internal default output member
     */
    protected String getDefaultOutput()
    {
        return _defaultOutput;
    }

    /**
     * Gets the a non-default String representing the output of the
     * course attribute.
     */
    protected abstract String getOutput()
        throws JspException;

    /**
     * Release state.
     */
    public void release()
    {
        // Clears every attribute set through the setters, so no name, scope or default from this
        // handler's use is kept.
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
