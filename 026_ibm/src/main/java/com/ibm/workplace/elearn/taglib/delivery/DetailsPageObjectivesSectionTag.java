/*
 * Conditional tag for a details page: the body is included only when the node being displayed has
 * at least one objective whose name, in the delivery context's language, is non-empty. A missing
 * delivery context or display node is logged as a warning and the body skipped; a null objective
 * list skips the body without logging.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ObjectiveTextHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.jsp.JspException;

public class DetailsPageObjectivesSectionTag extends DeliveryTagSupport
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
                List objectiveList;

                objectiveList = node.getStaticNode().getObjectives();
                if (objectiveList != null)
                {
                    for (Iterator iter = objectiveList.iterator(); 
                        iter.hasNext(); )
                    {
                        ObjectiveBean   objective;
                        ObjectiveTextHelper helper;
                        String              text;
                        Locale              locale;

                        objective = (ObjectiveBean)iter.next();

                        // The locale is read from the context on each pass, and the name is taken
                        // through a helper built for that objective and locale.
                        locale = ctx.getLanguage();
                        helper = new ObjectiveTextHelper(objective, locale);

                        text = helper.getName();
                        // Example: objectives named null, empty and Intro: the first two are
                        // passed over and the loop stops at the third, including the body; if
                        // every name were null or empty the body would be skipped.
                        if ((text != null) && (text.length() > 0))
                        {
                            retVal = EVAL_BODY_INCLUDE;

                            break;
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
