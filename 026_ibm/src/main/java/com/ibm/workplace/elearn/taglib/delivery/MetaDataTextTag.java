package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTextHelper;
import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import java.util.logging.Level;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This tag can be used to make the meta data text of an activity available to the EL
 * <br/>through the metaDataText var.
 * <br/><b>Input:</b> requires a delivery context in the request.  
 * <br/><b>Output:</b> the MetaDataText has been set in vars.
 *
 */
public class MetaDataTextTag
extends DeliveryTagSupport
{
	private static final long serialVersionUID = 1L;
	
    public static final String          VAR_META_DATA_TEXT 	= "metaDataText";

    private String    		mNodeID			= null;
    
    public MetaDataTextTag () {

    }
	
	
	/**
	 * Construct an activity text helper bean and place it in the page.
	 */
	@Override
	public int doStartTag() throws JspException {
		// Look up the ActivityTreeNode for the given activity ID:
		ActivityTextHelper metaDataTextHelper = null;
		// With no nodeID the lookup is skipped without a warning, and the var is removed below.
		if (mNodeID != null) {
			// dc is the HttpDeliveryContext:
			HttpDeliveryContext dc = (HttpDeliveryContext)
				pageContext.getRequest().getAttribute("delivery_context");
			if (dc != null) {
				ActivityTreeNode node = dc.getActivityTreeNode(mNodeID);
				if (node != null) {
					// The helper is built only when both the delivery context and the node exist.
					metaDataTextHelper = new ActivityTextHelper(dc, node);
				} else {
                    // Log the error
                    LOGGER.log  (Level.WARNING,"warn_ACTIVITY_TREE_NODE_NOT_FOUND",mNodeID);
                    
                    // Drop down to code below and remove any previously set value
				}
			} else {
				// Log the error
				LOGGER.warning("warn_NO_DELIVERY_CONTEXT");

                // Drop down to code below and remove any previously set value
			}
		} 
		
        // If no helper, remove it from the page.
        if (metaDataTextHelper != null) {
            pageContext.setAttribute(VAR_META_DATA_TEXT, metaDataTextHelper);
         
        } else {
            // Every failure path ends here. This removes any var left by an earlier use, so the
            // page never shows text for the wrong node.
            pageContext.removeAttribute(VAR_META_DATA_TEXT,PageContext.PAGE_SCOPE);
        }

        // Return SKIP_BODY because we do not need to execute the body of this tag:
		return SKIP_BODY;
	}
	
	/**
	 * Release resources.
	 */
	public void release () {
		super.release();
		mNodeID = null;
	}

	/**
	 * Set the activity's ID.
	 * @param nodeID The activity's ID.
	 */
	public void setNodeID (String nodeID) {
		this.mNodeID = nodeID;
	}

}
