/*
 * Conditional tag that includes its body only when the displayed node has at least one visible
 * child of activity type 1. Children are walked in list order and the scan stops at the first
 * match. A null child list skips the body without logging, while a missing delivery context or
 * display node is warned about.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;

import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;

public class DetailsPageTopicsSectionTag extends DeliveryTagSupport
{
    private static final long serialVersionUID = 1L;

    public int doStartTag()
        throws JspException
    {
        int                 retVal = SKIP_BODY;
        HttpDeliveryContext ctx;

        ctx = (HttpDeliveryContext)pageContext.getRequest().getAttribute(
            "delivery_context");
        if (ctx != null)
        {
            ActivityTreeNode node;

            node = ctx.getDisplayNode();
            if (node != null)
            {
                List    childNodeList;

                childNodeList = node.getStaticNode().getChildren();

                if (childNodeList != null)
                {
                    for (Iterator iter = childNodeList.iterator(); 
                        iter.hasNext(); )
                    {
                        MetaDataTreeNodeHelper  treeNode;
                        MetaDataBean            metaData;

                        // Each child must be a MetaDataTreeNodeHelper; any other element type
                        // would fail the cast.
                        treeNode = (MetaDataTreeNodeHelper)iter.next();
                        metaData = treeNode.getMetaData();

                        // Children without metadata cannot qualify and are passed over. Example:
                        // children with metadata of type 1 hidden, then no metadata, then type 1
                        // visible: only the third sets the result.
                        if (metaData != null)
                        {
                            // activity type 1 is a topic
                            if ((metaData.getIbmActivityType() == 1) && 
                                (metaData.getItemIsVisible()))
                            {
                                retVal = EVAL_BODY_INCLUDE;

                                break;
                            }
                        }
                    }
                }
            }
            else
            {
                LOGGER.warning(RESOURCE_WARNING_NO_CURRENT_NODE);
            }
        }
        else
        {
            LOGGER.warning(RESOURCE_WARNING_NO_DELIVERY_CONTEXT);
        }

        return retVal;
    }
}
