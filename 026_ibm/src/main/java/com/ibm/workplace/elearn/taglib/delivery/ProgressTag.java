/*
 * Exposes the delivery progress and primary objective of one activity-tree node to a JSP body.
 * doStartTag looks up the node named by the nodeID attribute in the request's delivery context.
 * Only when the user is enrolled and the node is found does it publish both objects as page
 * attributes and include the body once; otherwise the body is skipped.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.UserObjective;
import com.ibm.workplace.elearn.delivery.UserProgress;

import java.util.logging.Level;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class ProgressTag extends DeliveryTagSupport
{
    private static final long serialVersionUID = 1L;
    
    /**
     * These are the page-attribute names under which the body sees the node's progress and
     * objective. ProgressTagExtraInfo declares both as nested variables with these names.
     */
    public static final String VAR_PROGRESS = "userProgress";
    public static final String VAR_USER_OBJECTIVE = "userObjective";
    
    private String mNodeID = null;
    
    public int doStartTag() throws JspException
    {        
        int result = SKIP_BODY;
        HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");
        UserProgress progress = null;
        UserObjective objective = null;
        // When a context exists but the user is not enrolled, the body is skipped and no warning
        // is logged.
        if (context != null)
        {
            if (context.isEnrolledUser())
            {
                ActivityTreeNode activityTreeNode = context.getActivityTreeNode(mNodeID);  
                if (activityTreeNode != null)
                {
                	progress = activityTreeNode.getUserProgress();
                	objective = activityTreeNode.getPrimaryUserObjective();
                    result = EVAL_BODY_INCLUDE;
                }
                else
                {
                    LOGGER.log(Level.WARNING, "warn_ACTIVITY_TREE_NODE_NOT_FOUND", mNodeID);
                }
            }
        }
        else
        {
            LOGGER.warning("warn_NO_DELIVERY_CONTEXT");
        }
        // An absent value is removed from page scope so that the body never sees a value left by
        // an earlier use of this tag on the same page.
        if (progress != null)
        {
            pageContext.setAttribute(VAR_PROGRESS, progress);
        }
        else
        {
            pageContext.removeAttribute(VAR_PROGRESS, PageContext.PAGE_SCOPE);
        }
        if (objective != null)
        {
            pageContext.setAttribute(VAR_USER_OBJECTIVE, objective);
        }
        else
        {
            pageContext.removeAttribute(VAR_USER_OBJECTIVE, PageContext.PAGE_SCOPE);
        }
        return result;
    }
    
    /**
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release()
    {
        super.release();
        // Clearing the node ID means a reused handler starts without the previous page's node.
        mNodeID = null;
    }
    
    public void setNodeID(String nodeID)
    {
        mNodeID = nodeID;
    }
}
