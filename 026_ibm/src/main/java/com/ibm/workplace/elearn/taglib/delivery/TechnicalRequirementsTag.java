/*
 * Repeats its buffered body once for each technical requirement of the activity-tree node named by
 * nodeID, exposing each one as the page attribute "requirement". doStartTag takes the node from
 * the request's delivery context, starts an iterator over the node's metadata requirements and
 * publishes the first one. doAfterBody advances the same iterator until it runs out, and doEndTag
 * copies the accumulated output to the enclosing writer. The iterator field carries the loop
 * position between these calls, so doStartTag must run first.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.TechnicalRequirementBean;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Level;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

public class TechnicalRequirementsTag extends DeliveryBodyTagSupport
{
    private static final long serialVersionUID = 1L;
    
    public static final String VAR_REQUIREMENT = "requirement";
    
    private String mNodeID = null;
    /**
     * Holds the position in the current node's requirement list; it is set in doStartTag and
     * advanced by each doAfterBody.
     */
    private Iterator mIterator = null;
    
    /**
     * @see javax.servlet.jsp.tagext.BodyTag#doAfterBody()
     */
    public int doAfterBody() throws JspException
    {
        int result = SKIP_BODY;
        // Example: with three requirements, doStartTag publishes the first and the body runs three
        // times. This branch publishes the second and third, and then the removal branch ends the
        // loop.
        if ((mIterator != null) && (mIterator.hasNext()))
        {
            pageContext.setAttribute(VAR_REQUIREMENT, mIterator.next());
            result = EVAL_BODY_AGAIN;
        }
        else
        {
            pageContext.removeAttribute(VAR_REQUIREMENT, PageContext.PAGE_SCOPE);
        }
        return result;
    }
    
    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        BodyContent body = getBodyContent();
        if (body != null)
        {
            try
            {
                // Because doStartTag returns EVAL_BODY_BUFFERED, the body's output is held in the
                // body content and reaches the page only through this write.
                body.writeOut(body.getEnclosingWriter());
            }
            catch (IOException e)
            {
                throw new JspException(e.getMessage());
            }
        }
        return EVAL_PAGE;
    }
    
    public int doStartTag() throws JspException
    {
        int result = SKIP_BODY;
        HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");
        TechnicalRequirementBean requirement = null;
        if (context != null)
        {
            ActivityTreeNode activityTreeNode = context.getActivityTreeNode(mNodeID);  
            if (activityTreeNode != null)
            {
                mIterator = activityTreeNode.getStaticNode().getMetaData().getTechnicalRequirements().iterator();
                // An empty requirement list leaves the result as SKIP_BODY, so the body never runs
                // and the attribute is removed below.
                if (mIterator.hasNext())
                {
                    requirement = (TechnicalRequirementBean)mIterator.next();
                    result = EVAL_BODY_BUFFERED;
                }
            }
            else
            {
                LOGGER.log(Level.WARNING, "warn_ACTIVITY_TREE_NODE_NOT_FOUND", mNodeID);
            }
        }
        else
        {
            LOGGER.warning("warn_NO_DELIVERY_CONTEXT");
        }
        if (requirement != null)
        {
            pageContext.setAttribute(VAR_REQUIREMENT, requirement);
        }
        else
        {
            pageContext.removeAttribute(VAR_REQUIREMENT, PageContext.PAGE_SCOPE);
        }
        return result;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release()
    {
        super.release();
        mNodeID = null;
        mIterator = null;
    }
    
    public void setNodeID(String nodeID)
    {
        mNodeID = nodeID;
    }
}
