package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * This is a Delimiter Tag that should be surrounded by a 
 * TemplatedIterationTag (be careful of scoping issues if
 * it hasn't been found with the TemplatedIterationTag).
 * The tag tells the surrounding TemplatedIterationTag that a
 * Delimiter is present, and displays its body only if the
 * TemplatedIterationTag has the Delimiter enabled.
 * </p>
 *
 */
public class DelimiterTag extends LwpTag
{

    public DelimiterTag()
    {
    }

    /**
     * Get Debug Info
     */
    public String getDebugInfo()
    {
        return "Delimiter Tag";
    }

    /**
     * Start Tag
     */
    public int doStartTagImpl() throws LwpTagException
    {
        // The body is skipped by default, so outside an LwpTemplatedIterationTag nothing is
        // rendered.
        int rc = SKIP_BODY;

        // Try to see if this Tag is inside a TemplatedIterationTag
        LwpTemplatedIterationTag parent = (LwpTemplatedIterationTag) TagSupport.findAncestorWithClass(this, LwpTemplatedIterationTag.class);

        // and if it is defined
        if (parent != null)
        {
            // let it know that a Delimiter is present
            parent.setDelimiterFlag(true);

            // and render the body only if the parent
            // has the Delimiter enabled
            if (parent.isDelimiterEnabled())
            {
                // Presence is reported to the parent before this check, so the parent knows of the
                // delimiter even when the body is not shown.
                rc = EVAL_BODY_BUFFERED;
            }
        }
        return rc;
    }

    /**
     * After Body
     */
    public int doAfterBody() throws JspException
    {
        // Get the Tag Body, could be null.
        BodyContent body = getBodyContent();

        if (body != null)
        {
            // The buffered body is copied to the enclosing writer. Any failure becomes an
            // LwpTagException, and the body is cleared in every case.
            try
            {
                // Get the Previous Text from buffer
                JspWriter subOut = this.getPreviousOut();

                subOut.print(body.getString());

            }
            catch (Exception e)
            {
                throw new LwpTagException(e);
            }
            finally
            {
                // Clear any text in the Body
                body.clearBody();
            }
        }

        // the body is evaluated only once
        return SKIP_BODY;
    }

    /**
     * End Tag
     */
    public int doEndTagImpl() throws LwpTagException
    {
        // Continue processing the "rest" of the page
        return EVAL_PAGE;
    }

}
