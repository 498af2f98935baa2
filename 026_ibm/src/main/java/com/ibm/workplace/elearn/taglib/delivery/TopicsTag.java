/*
 * Repeats its buffered body once for each visible type-1 child of the activity-tree node named by
 * nodeID. Each topic's metadata is wrapped in a MetaDataTextHelper for the context's language and
 * exposed as the page attribute "topicText". doStartTag builds a TopicIterator over the node and
 * publishes the first topic, doAfterBody publishes each following one until the iterator is
 * exhausted, and doEndTag writes the buffered output to the enclosing writer. The iterator field
 * carries the position between these calls.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.MetaDataTextHelper;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

public class TopicsTag extends DeliveryBodyTagSupport
{
    private static final long serialVersionUID = 1L;
    
    public static final String VAR_TOPIC_TEXT = "topicText";
    
    private String mNodeID = null;
    /**
     * A filtering iterator created in each doStartTag; release clears it so a reused handler does
     * not resume an old node's topics.
     */
    private TopicIterator mIterator = null;
    
    /**
     * @see javax.servlet.jsp.tagext.BodyTag#doAfterBody()
     */
    public int doAfterBody() throws JspException
    {
        int result = SKIP_BODY;
        // The context is looked up again on every pass to supply the language for each text
        // helper.
        HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");
        if ((mIterator != null) && (mIterator.hasNext()))
        {
            // nextTopic is called right after hasNext, so it returns the look-ahead already found
            // instead of scanning again.
            MetaDataBean metaData = mIterator.nextTopic().getMetaData();
            MetaDataTextHelper textHelper = new MetaDataTextHelper(metaData, context.getLanguage());
            pageContext.setAttribute(VAR_TOPIC_TEXT, textHelper);
            result = EVAL_BODY_AGAIN;
        }
        else
        {
            pageContext.removeAttribute(VAR_TOPIC_TEXT, PageContext.PAGE_SCOPE);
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
                // The body's output was buffered because doStartTag returned EVAL_BODY_BUFFERED,
                // so it reaches the page only through this copy.
                body.writeOut(body.getEnclosingWriter());
            }
            catch (IOException e)
            {
                throw new JspException(e.getMessage());
            }
        }
        return EVAL_PAGE;
    }
    
    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        int result = SKIP_BODY;
        HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");
        MetaDataTextHelper textHelper = null;
        if (context != null)
        {
            ActivityTreeNode activityTreeNode = context.getActivityTreeNode(mNodeID);  
            if (activityTreeNode != null)
            {
                mIterator = new TopicIterator(activityTreeNode);
                // A node with no visible type-1 children leaves the result as SKIP_BODY, so the
                // body never runs and the attribute is removed below.
                if ((mIterator != null) && (mIterator.hasNext()))
                {
                    MetaDataBean metaData = mIterator.nextTopic().getMetaData();
                    textHelper = new MetaDataTextHelper(metaData, context.getLanguage());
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
        if (textHelper != null)
        {
            pageContext.setAttribute(VAR_TOPIC_TEXT, textHelper);
        }
        else
        {
            pageContext.removeAttribute(VAR_TOPIC_TEXT, PageContext.PAGE_SCOPE);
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
    
    /**
     * Names the activity-tree node whose topics are listed; it stays null until set and is reset
     * by release.
     */
    public void setNodeID(String nodeID)
    {
        mNodeID = nodeID;
    }
}
