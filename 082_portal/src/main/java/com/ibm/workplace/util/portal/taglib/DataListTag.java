package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * DataList Custom Tag that handles rendering an LWP Data List by
 * iterating over a paged data source.
 * </p>
 *
 */
public class DataListTag extends LwpTemplatedIterationTag
{

    // parent tag
    // (which is surrounding PageNavigatorTag when this tag is drawn)
    private PageNavigatorTag _parent = null;


    /**
     * Get Debug Info
     */
    public String getDebugInfo()
    {
        return "Lwp Data List Tag";
    }


    /**
     * Start Tag
     */
    public int doStartTagImpl() throws LwpTagException
    {
        // A data source saved under the configured name and scope takes precedence over the one
        // already set on the tag.
        PagedDataSource pds = null;

        // The data source and state are chosen only when isDisplayStarting() is true.
        if (isDisplayStarting())
        {
            pds =
                this.getSavedDataSource(getDataSourceName(), getDataSourceScope());

            if (pds != null)
            {
                setPagedDataSource(pds);

                if (getPagedDataSource().hasDataSource() &&
                     getPagedDataSource().hasNext())
                {
                    // A saved source with no next element gets the same state as having no source
                    // at all.
                    setState(1);
                }
                else
                {
                    setState(5);
                }
            }
            else if (getPagedDataSource().hasDataSource())
            {
                // Without a saved source the state depends only on hasDataSource(), not on
                // hasNext() as in the branch above.
                setState(1);
            }
            else
            {
                setState(5);
            }

            // Find out if we had enabled Paging
            // by getting the parent
            _parent = (PageNavigatorTag) TagSupport.findAncestorWithClass(this, PageNavigatorTag.class);

            // If this is the case then
            // set the Child only and only if we have this element
            // defined.
            if (_parent != null)
            {
                // The list registers with a navigator only when it is nested in a
                // PageNavigatorTag. A list without that ancestor has no navigator linked to it.
                _parent.setChild(this);
            }
        }

        // and we iterate through all elements
        return EVAL_BODY_BUFFERED;
    }


    /**
     * After Body
     */
    public int doAfterBody() throws JspException
    {
        // Get the Tag Body, could be null.
        BodyContent body = this.getBodyContent();

        if (body != null)
        {
            // Any failure while copying the body becomes an LwpTagException. The body is cleared
            // either way, so the next pass starts empty.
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

        // and continue through the page
        this.nextState();

        // Each pass advances the state, and the buffered body repeats until isDisplayEnding() is
        // true.
        return (this.isDisplayEnding() == true
                 ? SKIP_BODY
                 : EVAL_BODY_BUFFERED);
    }


    /**
     * End Tag
     */
    public int doEndTagImpl() throws LwpTagException
    {
        // The superclass end handling runs first. Its return value is ignored and the page always
        // continues.
        super.doEndTagImpl();
        
        return EVAL_PAGE;
    }

}
