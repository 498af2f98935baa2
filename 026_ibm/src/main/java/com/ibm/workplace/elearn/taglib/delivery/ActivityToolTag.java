package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.tools.ActivityTools;
import com.ibm.workplace.elearn.delivery.tools.DeliveryTool;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.logging.Level;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * Workflow custom delivery tag that retrieves the tool associated with the
 * specified name in the received activity, and exports a set of variables.
 * If the tool is not accessible to the user, no variables are defined and
 * this tag returns <code>SKIP_BODY</code>.
 */
public class ActivityToolTag extends DeliveryTagSupport {

	/**
	 * Serial version unique identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Name of the variable to be exported which holds the resource key of
	 * the tool title.
	 */
	public static final String VAR_TITLE_KEY = "titleKey";

	/**
	 * Name of the variable to be exported which holds the resource key of
	 * the tooltip of a tool.
	 */
	public static final String VAR_TOOLTIP_KEY = "tooltipKey";

	/**
	 * Name of the variable to be exported which holds the URL of the
	 * tool found, as constructed by the tool from the delivery context.
	 */
	public static final String VAR_URL = "url";

	/**
	 * Name of the tool to get.
	 */
	private String mName = null;

	// -------------------------------------------
	// Methods implementing base class abstract methods
	// -------------------------------------------

	/**
	 * Look up the named tool and, if it is accessible in the current
	 * delivery context, export its title key, tooltip key and URL.
	 */
	public int doStartTag() throws JspException {
		// The body is skipped unless the named tool exists and is accessible in the current
		// context.
		int rc = SKIP_BODY;

		// When the context is absent, only a warning is logged and all three variables are
		// removed.
		HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");

		String titleKey = null;
		String tooltipKey = null;
		String url = null;
		if (context != null) {
			ActivityTools tools = null;

			try {
				// A failed service lookup is logged and leaves tools null, so the tag still clears
				// its variables instead of throwing.
				tools = (ActivityTools)ServiceLocator.getService("com.ibm.workplace.elearn.delivery.tools.ActivityTools");
			} catch (ServiceException e) {
				LOGGER.log(Level.SEVERE, "err_ACTIVITY_TOOLS_NOT_FOUND", e);
			}

			if (tools != null) {
				DeliveryTool tool = tools.getTool(mName);
				if (tool != null) {
					// An inaccessible tool is skipped silently; only an unknown name logs a
					// warning.
					if (tool.isAccessible(context)) {
						titleKey = tool.getTitleKey();
						tooltipKey = tool.getTooltipKey();
						url = tool.constructURL(context);
						rc = EVAL_BODY_INCLUDE;
					}
				} else {
					LOGGER.log(Level.WARNING, "warn_ACTIVITY_TOOL_NOT_FOUND", mName);
				}
			}
		} else {
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT");
		}

		// Each variable is either set or removed on every run, so a value from an earlier use of
		// this tag on the page is not left behind.
		if (titleKey != null) {
			pageContext.setAttribute(VAR_TITLE_KEY, titleKey);
		} else {
			pageContext.removeAttribute(VAR_TITLE_KEY, PageContext.PAGE_SCOPE);
		}

		if (tooltipKey != null) {
			pageContext.setAttribute(VAR_TOOLTIP_KEY, tooltipKey);
		} else {
			pageContext.removeAttribute(VAR_TOOLTIP_KEY, PageContext.PAGE_SCOPE);
		}

		if (url != null) {
			pageContext.setAttribute(VAR_URL, url);
		} else {
			pageContext.removeAttribute(VAR_URL, PageContext.PAGE_SCOPE);
		}

		return rc;
	}

	/**
	 * Release all allocated resources.
	 */
	public void release() {
		super.release();

		mName = null;
	}

	// -----------------------------------------
	// Property accessor methods
	// -----------------------------------------

	/**
	 * Set the name of the tool to get.
	 */
    public void setName(String value) {
		mName = value;
    }
}
