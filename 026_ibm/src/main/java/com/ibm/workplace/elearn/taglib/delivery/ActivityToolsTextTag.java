package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTextHelper;
import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag exports an instance of the <code>com.ibm.workplace.elearn.delivery.ActivityTextHelper</code>
 * class using the variable name <code>activityText</code>.  The text helper object will then be available
 * to other JSP pages using the &lt;delivery:ACTIVITY_TEXT&gt; tag to extract localized strings that 
 * describe the provided activity.
 */
public class ActivityToolsTextTag extends TagSupport {

	/**
	 * Serial version unique identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Name of the variable to be exported which holds the activity
	 * text helper instance for the activity specified using this tag.
	 */
	public static final String VAR_ACTIVITY_TEXT = "activityText";

	/**The mode in which to run the tools. Either "frame" or "window".*/
	private String mMode = null;

	/**Values for mode.*/
	private static final String MODE_FRAME = "frame";
	private static final String MODE_WINDOW = "window";

	/**
	 * Method to release this class' resources.
	 */
	public void release() {
		super.release();
		mMode = null;
	}
	
	/**
	 * Export a text helper for the activity node selected by the mode,
	 * or remove any previously exported one if no node is found.
	 */
	public int doStartTag() throws JspException {

		// Get the delivery context associated with the current request.
		HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");
		// A null helper removes the exported variable. An unset or unknown mode, a missing node ID
		// or an unknown node therefore all leave activityText undefined.
		ActivityTextHelper helper = null;

		if (mMode != null) {
			// In frame mode use the ID of the node launched in the frame, falling
			// back to the node currently selected; in window mode use the ID of
			// the node launched in the window.
			String nodeId = null;

			// The mode comparison is case-sensitive; any value other than "frame" or "window"
			// finds no node.
			if (mMode.equals(MODE_FRAME)) {
				// Determine the ID for the activity node that will be launched
				// in the frame.
				nodeId = context.getLaunchedNodeIDForFrame();
				// Frame mode falls back to the selected node when nothing is launched in the
				// frame; window mode has no fallback.
				if (nodeId == null) {
					// Try the selected node ID.
					nodeId = context.getSelectedNodeID();
				}
			} else {
				if (mMode.equals(MODE_WINDOW)) {
					// Use the ID for the icon node launched in the window.
					nodeId = context.getLaunchedNodeIDForWindow();
				}
			}

			if (nodeId != null) {
				// Retrieve the activity node associated with the specified node ID.
				ActivityTreeNode node = context.getActivityTreeNode(nodeId);

				if (node != null) {
					// The activity node specified is found.  Create a text helper
					// object for this node.
					helper = new ActivityTextHelper(context, node);
				}
			}
		}

		if (helper != null) {
			// Export the text helper to the JSP code of the page.
			pageContext.setAttribute(VAR_ACTIVITY_TEXT, helper);
		} else {
			// Remove any object that might exist with the same name in the page scope.
			pageContext.removeAttribute(VAR_ACTIVITY_TEXT, PageContext.PAGE_SCOPE);
		}

		// The body is always skipped; the helper is meant for code after the tag, which is why the
		// variable is declared AT_END.
		return SKIP_BODY;
	}

	/**
	 * Set the mode in which to run the tools.
	 * 
	 * @param theMode the mode, either MODE_FRAME or MODE_WINDOW
	 * @see ActivityToolsTextTag#MODE_FRAME
	 * @see ActivityToolsTextTag#MODE_WINDOW
	 */
	public void setMode( String theMode ) {
	    this.mMode = theMode;
	}
}
