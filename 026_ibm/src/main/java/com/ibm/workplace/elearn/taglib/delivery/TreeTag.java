/*
 * Loops its body over the display nodes of an activity tree, storing each node and its indent
 * level on the request's delivery context so that nested node tags read the current row from
 * there. doStartTag builds the iterator and loads the first node. doAfterBody advances the
 * iterator until it is exhausted and then clears the display node. doEndTag writes the buffered
 * output once. For an empty tree the body still runs once, with hasItems false.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeDisplayIterator;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.TreeDisplayIterator;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

public class TreeTag extends DeliveryBodyTagSupport {
	private static final long serialVersionUID = 1L;
	
	//
	// Constants
	//
	public static final String VAR_HAS_ITEMS = "hasItems";

	//
	// Instance members
	//
	private TreeDisplayIterator mIterator = null;

	/**
	 * Subclasses can override this to walk a different tree; returning null leaves hasItems false.
	 */
	protected TreeDisplayIterator createIterator(HttpDeliveryContext context) {
		return new ActivityTreeDisplayIterator(context, null);
	}

	public int doAfterBody() throws JspException {
		// Get the context
		HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");

		int result = SKIP_BODY;
		// When the iterator is exhausted, the display node is reset to null, so tags run after the
		// tree find no current node.
		if (mIterator != null && mIterator.hasNext()) {
			// Update the context
			context.setDisplayNode(mIterator.nextTreeNode());
			context.setDisplayIndentLevel(new Integer(mIterator.getIndentLevel()));
			result = EVAL_BODY_AGAIN;
		} else if (context != null) {
			// Update the context
			context.setDisplayNode(null);
		}
		
		return result;
	}

	public int doEndTag() throws JspException {
		// Write the body content
		BodyContent bodyContent = getBodyContent();
		if (bodyContent != null) {
			try {
				// Every iteration was buffered into one body content, so it is flushed to the
				// enclosing writer here. Without this step the tree would produce no output.
				bodyContent.writeOut(bodyContent.getEnclosingWriter());
			} catch (IOException e) {
				throw new JspException(e.getMessage());
			}
		}
		
		return EVAL_PAGE;
	}
	
	public int doStartTag() throws JspException {
		boolean hasItems = false;
		
		// Get the context
		HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");

		if (context != null) {
			// Load the iterator if possible
			mIterator = createIterator(context);
			if (mIterator != null && mIterator.hasNext()) {
				// Update the context
				context.setDisplayNode(mIterator.nextTreeNode());
				context.setDisplayIndentLevel(new Integer(mIterator.getIndentLevel()));
				hasItems = true;
			}
		} else {
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT"); //$NON-NLS-1$
		}
		
		if (hasItems) {
			pageContext.setAttribute(VAR_HAS_ITEMS, Boolean.TRUE);
		} else {
			pageContext.setAttribute(VAR_HAS_ITEMS, Boolean.FALSE);
		}
		
		return EVAL_BODY_BUFFERED;
	}

	public void release() {
		super.release();
		
		// Clean up instance members
		mIterator = null;
	}
}
