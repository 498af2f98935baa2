/*
 * Exposes the displayed tree node's icon URL and a canSelect flag as page variables for the tag
 * body, reading the node from the request's delivery context. The icon variable is removed when
 * there is no URL, so a value left from an earlier row cannot show up on this one. canSelect is
 * true only when a node exists and the context reports no launched node ID for the frame.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class TreeNodeIconTag extends DeliveryTagSupport {
	private static final long serialVersionUID = 1L;

	//
	// Constants
	//
	public static final String VAR_ICON_URL = "iconURL";
	public static final String VAR_CAN_SELECT = "canSelect";

	public int doStartTag() throws JspException {
		// Get the context
		HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");

		// Determine the icon URL for the item
		String iconURL = null;
		int canSelect = 0;
		if (context != null) {
			ActivityTreeNode node = context.getDisplayNode();
			if (node != null) {
				iconURL = node.getIconURL();
				if(context.getLaunchedNodeIDForFrame() == null) {
					canSelect = 1;
				}
			} else {
				LOGGER.warning("warn_NO_CURRENT_NODE"); //$NON-NLS-1$
			}
		} else {
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT"); //$NON-NLS-1$
		}
		if (iconURL != null) {
			pageContext.setAttribute(VAR_ICON_URL, iconURL);
		} else {
			pageContext.removeAttribute(VAR_ICON_URL, PageContext.PAGE_SCOPE);
		}
		if (canSelect != 0) {
			pageContext.setAttribute(VAR_CAN_SELECT, Boolean.TRUE);
		} else {
			pageContext.setAttribute(VAR_CAN_SELECT, Boolean.FALSE);
		}
		
		return EVAL_BODY_INCLUDE;
	}
}
