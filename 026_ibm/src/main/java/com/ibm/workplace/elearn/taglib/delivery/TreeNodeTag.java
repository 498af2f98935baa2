/*
 * Renders its body once for the tree node currently set on the request's delivery context,
 * exposing the node, its indent level, a text helper for its metadata, and whether it is the
 * selected node. Unlike the other node tags, it skips its body when there is no context or no
 * display node. Each variable is removed from page scope when it has no value, so nothing stays
 * behind from a previous row.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTextHelper;
import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class TreeNodeTag extends DeliveryTagSupport {
	private static final long serialVersionUID = 1L;

	//
	// Constants
	//
	public static final String VAR_INDENT_LEVEL = "indentLevel";
	public static final String VAR_ITEM = "item";
	public static final String VAR_META_DATA_TEXT = "metaDataText";
	public static final String VAR_SELECTED = "selected";

	public int doStartTag() throws JspException {
		// Starts as SKIP_BODY and becomes EVAL_BODY_INCLUDE only once a display node is found.
		int result = SKIP_BODY;

		// Get the context
		HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");

		// Set tag variables for the current node
		Integer indentLevel = null;
		ActivityTreeNode node = null;
		ActivityTextHelper metaDataText = null;
		Boolean selected = null;
		if (context != null) {
			node = context.getDisplayNode();
			if (node != null) {
				indentLevel = context.getDisplayIndentLevel();
				metaDataText = new ActivityTextHelper(context, node);
				
				String selectedID = context.getSelectedNodeID();
				// The comparison runs from the node ID side, so a null selected ID simply yields
				// false.
				selected = new Boolean(node.getID().equals(selectedID));
				
				result = EVAL_BODY_INCLUDE;
			} else {
				LOGGER.warning("warn_NO_CURRENT_NODE"); //$NON-NLS-1$
			}
		} else {
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT"); //$NON-NLS-1$
		}
		if (indentLevel != null) {
			pageContext.setAttribute(VAR_INDENT_LEVEL, indentLevel);
		} else {
			pageContext.removeAttribute(VAR_INDENT_LEVEL, PageContext.PAGE_SCOPE);
		}
		if (node != null) {
			pageContext.setAttribute(VAR_ITEM, node);
		} else {
			pageContext.removeAttribute(VAR_ITEM, PageContext.PAGE_SCOPE);
		}
		if (metaDataText != null) {
			pageContext.setAttribute(VAR_META_DATA_TEXT, metaDataText);
		} else {
			pageContext.removeAttribute(VAR_META_DATA_TEXT, PageContext.PAGE_SCOPE);
		}
		if (selected != null) {
			pageContext.setAttribute(VAR_SELECTED, selected);
		} else {
			pageContext.removeAttribute(VAR_SELECTED, PageContext.PAGE_SCOPE);
		}
		
		return result;
	}
}
