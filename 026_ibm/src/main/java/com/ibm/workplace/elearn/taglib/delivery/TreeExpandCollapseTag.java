/*
 * Exposes two Boolean page variables for the tree node being displayed: whether it has visible
 * descendants and whether it is expanded. The node and its expansion state come from the delivery
 * context held in the request attribute "delivery_context", where TreeTag sets the node for each
 * row. If the context or node is missing, a warning is logged and both variables are false. The
 * body is included in every case.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.jsp.JspException;

public class TreeExpandCollapseTag extends DeliveryTagSupport {
	private static final long serialVersionUID = 1L;

	//
	// Constants
	//
	public static final String VAR_HAS_VISIBLE_CHILDREN = "hasVisibleChildren";
	public static final String VAR_EXPANDED = "expanded";

	public int doStartTag() throws JspException {
		// Get the context
		HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");

		// Determine whether or not the node has visible children
		boolean hasVisibleChildren = false;
		// Both flags default to false, so the page variables are defined even when no context or
		// node is available.
		boolean expanded = false;
		if (context != null) {
			ActivityTreeNode node = context.getDisplayNode();
			if (node != null) {
				hasVisibleChildren = node.hasVisibleDescendents();
				expanded = context.isNodeExpanded(node.getID());
			} else {
				LOGGER.warning("warn_NO_CURRENT_NODE"); //$NON-NLS-1$
			}
		} else {
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT"); //$NON-NLS-1$
		}
		if (hasVisibleChildren) {
			pageContext.setAttribute(VAR_HAS_VISIBLE_CHILDREN, Boolean.TRUE);
		} else {
			pageContext.setAttribute(VAR_HAS_VISIBLE_CHILDREN, Boolean.FALSE);
		}
		if (expanded) {
			pageContext.setAttribute(VAR_EXPANDED, Boolean.TRUE);
		} else {
			pageContext.setAttribute(VAR_EXPANDED, Boolean.FALSE);
		}
		
		return EVAL_BODY_INCLUDE;
	}
}
