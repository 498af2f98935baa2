/*
 * Looks up a named course tool through the service locator. When the request carries a delivery
 * context and the tool is accessible in it, the tag publishes the tool's title key, tooltip key
 * and built URL as page attributes and includes its body. In every other case the body is skipped
 * and the three attributes are removed, so the body never sees values left by an earlier use of
 * the tag on the same page. The tool name comes from the name attribute and is cleared on release.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.tools.CourseTools;
import com.ibm.workplace.elearn.delivery.tools.DeliveryTool;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.logging.Level;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class CourseToolTag extends DeliveryTagSupport
{
    private static final long serialVersionUID = 1L;

    public static final String  VAR_TITLE_KEY   = "titleKey";
    public static final String  VAR_TOOLTIP_KEY = "tooltipKey";
    public static final String  VAR_URL         = "url";

    public int doStartTag()
        throws JspException
    {
        int             retVal = SKIP_BODY;
        HttpDeliveryContext ctx;
        String              titleKey = null;
        String              tooltipKey = null;
        String              url = null;

        ctx = (HttpDeliveryContext)pageContext.getRequest().
            getAttribute("delivery_context");
        if (ctx != null)
        {
            CourseTools tools = null;
            try {
                // A ServiceException leaves tools null, so a missing service is logged and the tag
                // falls through to skipping its body with the attributes removed.
                tools = (CourseTools) ServiceLocator.getService(
                    "com.ibm.workplace.elearn.delivery.tools.CourseTools");
            } catch(ServiceException se) {
                LOGGER.log(Level.SEVERE, RESOURCE_ERROR_SERVICE_NOT_AVAILABLE,
                    "com.ibm.workplace.elearn.delivery.tools.CourseTools");
            }
            if (tools != null)
            {
                DeliveryTool    tool;

                tool = tools.getTool(mName);
                if (tool != null)
                {
                    // A tool that exists but is not accessible in this context is skipped without
                    // any log entry; only an unknown tool name is warned about.
                    if (tool.isAccessible(ctx))
                    {
                        titleKey = tool.getTitleKey();
                        tooltipKey = tool.getTooltipKey();
                        url = tool.constructURL(ctx);

                        retVal = EVAL_BODY_INCLUDE;
                    }
                }
                else
                {
                    LOGGER.log(Level.WARNING, "warn_COURSE_TOOL_NOT_FOUND", 
                        mName);
                }
            }
        }
        else
        {
            LOGGER.warning(RESOURCE_WARNING_NO_DELIVERY_CONTEXT);
        }

        // The single-argument setAttribute stores in page scope, which matches the page-scope
        // removal in the else branches.
        if (titleKey != null)
        {
            pageContext.setAttribute(VAR_TITLE_KEY, titleKey);
        }
        else
        {
            pageContext.removeAttribute(VAR_TITLE_KEY, PageContext.PAGE_SCOPE);
        }

        if (tooltipKey != null)
        {
            pageContext.setAttribute(VAR_TOOLTIP_KEY, tooltipKey);
        }
        else
        {
            pageContext.removeAttribute(VAR_TOOLTIP_KEY, 
                PageContext.PAGE_SCOPE);
        }

        if (url != null)
        {
            pageContext.setAttribute(VAR_URL, url);
        }
        else
        {
            pageContext.removeAttribute(VAR_URL, PageContext.PAGE_SCOPE);
        }

        return retVal;
    }

    //
    // TagSupport implementation
    //

    public void release()
    {
        super.release();

        // Clearing the name keeps a reused tag instance from carrying over a name that a later use
        // does not set.
        mName = null;
    }

    //
    // setter method for 'name' attribute
    //

    public void setName(String name)
    {
        mName = name;
    }

    //
    // data members
    //

    private String      mName = null;
}
