/*
 * Conditional tag that includes its body only when the displayed node's metadata lists at least
 * one technical requirement. A null or empty list skips the body; a missing delivery context or
 * display node is logged as a warning before skipping.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import java.util.List;

import javax.servlet.jsp.JspException;

public class DetailsPageTechnicalRequirementsSectionTag extends DeliveryTagSupport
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
                List    techReqList;

                // The static node and its metadata are dereferenced without null checks, so both
                // must exist once a display node is present.
                techReqList = node.getStaticNode().getMetaData().getTechnicalRequirements();
                if ((techReqList != null) && (techReqList.size() > 0))
                {
                    retVal = EVAL_BODY_INCLUDE;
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
