/*
 * Exposes a Boolean page variable telling the tag body whether the displayed tree node may be
 * chosen, as decided by SequencingUIHelper.isChoiceValid for the request's delivery context and
 * that node. A missing context or node logs a warning and leaves the value false, and the body is
 * always included.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.SequencingUIHelper;

import javax.servlet.jsp.JspException;

public class TreeNodeTitleTag extends DeliveryTagSupport {
	private static final long serialVersionUID = 1L;

	//
	// Constants
	//
	public static final String VAR_CAN_CHOOSE_ITEM = "canChooseItem";

	public int doStartTag() throws JspException {
		// Get the context
		HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");

		// Determine whether or not the item is a valid choice
		boolean canChooseItem = false;
		if (context != null) {
			ActivityTreeNode node = context.getDisplayNode();
			if (node != null) {
				canChooseItem = SequencingUIHelper.isChoiceValid(context, node);
			} else {
				LOGGER.warning("warn_NO_CURRENT_NODE"); //$NON-NLS-1$
			}
		} else {
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT"); //$NON-NLS-1$
		}

		// Expose whether the item can be chosen
		if (canChooseItem) {
			pageContext.setAttribute(VAR_CAN_CHOOSE_ITEM, Boolean.TRUE);
		} else {
			pageContext.setAttribute(VAR_CAN_CHOOSE_ITEM, Boolean.FALSE);
		}
		
		return EVAL_BODY_INCLUDE;
	}
}
