package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.ObjectiveTextHelper;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This tag can be used to iterate over the objectives associated with a course or activity.
 * It is based on the nodeID property. The tag places a single instance of an objective 
 * text helper bean in the page for each iteration of the body to access.
 * 
 * <p>If no ActivityTreeNode corresponds to nodeID, the tag will not iterate.</p>
 * <p>Properties:</p>
 * <ul>
 *  <li><b>nodeID</b> - the identifier of an activity in an instantiated course.
 * </ul>
 * @see com.ibm.workplace.elearn.delivery.ActivityTreeNode
 */
public class ObjectivesTag
extends DeliveryBodyTagSupport
{
	private static final long serialVersionUID = 1L;

	public static final String          VAR_OBJECTIVE_TEXT 	= "objectiveText";

	private String    					mNodeID		= null;
    
      /// remember here the iterator that has been constructed from the
     /// activity tree:
    private NamedObjectiveTextIterator  mIterator	= null;

    /**
     * Construct an ObjectivesTag bean. Only named objectives will be displayed.
     */
    public ObjectivesTag () {

    }
    

	/**
	 * This runs after each body pass. EVAL_BODY_AGAIN repeats the body with the next objective,
	 * and the var is removed once the objectives run out.
	 */
	public int doAfterBody() throws JspException {
        int retVal = SKIP_BODY;

        // as long as the iterator is active and has next, place the 
        // next objective text helper in the page and return to iterate over the body:
        if (mIterator != null && mIterator.hasNext()) {
            pageContext.setAttribute(VAR_OBJECTIVE_TEXT,mIterator.nextNamedObjectiveText());
            retVal = EVAL_BODY_AGAIN;
        } else {
            // remove from the page scope
            pageContext.removeAttribute(VAR_OBJECTIVE_TEXT,PageContext.PAGE_SCOPE);
        }
        return retVal;
    }
    
	/**
	 * Buffered output from all passes is written out once here, or the body would never reach the
	 * page. bc is null when the body was never evaluated.
	 */
	public int doEndTag() throws JspException {
        
        // write the body content into the enclosing writer and continue
        BodyContent bc = getBodyContent();
        if (bc != null) {
            try {
                bc.writeOut(bc.getEnclosingWriter());
            } catch (IOException e) {
                // Only the IOException's message is carried into the JspException.
                throw new JspException(e.getMessage());
            } 
        }

        return EVAL_PAGE;
    }
	
	/**
	 * Place the linked objectives from the instantiated course into the iterator:
	 */
	public int doStartTag() throws JspException {
		// This stays SKIP_BODY on any failure or when no objective is named, so the body is never
		// evaluated.
		int retVal = SKIP_BODY;
		ObjectiveTextHelper objectiveTextHelper = null;
		
        // dc is the HttpDeliveryContext:
		HttpDeliveryContext dc = (HttpDeliveryContext)
			pageContext.getRequest().getAttribute("delivery_context");
		if (dc != null) {
			ActivityTreeNode node = dc.getActivityTreeNode(mNodeID);
			if (node != null) {
			    // The first named objective is placed here and the body is buffered. doAfterBody
			    // places each later one, so the body runs once per named objective.
			    mIterator = new NamedObjectiveTextIterator(dc,node);
			    
                // check if the activity has at least one named objective:
			    if (mIterator.hasNext())
			    {
                    retVal = EVAL_BODY_BUFFERED;
                    objectiveTextHelper = mIterator.nextNamedObjectiveText();
			    }
			} else {
				// Log the error
				LOGGER.log  (Level.WARNING,"warn_ACTIVITY_TREE_NODE_NOT_FOUND",mNodeID);
			}
		} else {
			// Log the error
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT");
		}

        // If no helper, remove it from the page.
        if (objectiveTextHelper != null) {
            // Failure paths remove the var so no objective from an earlier use leaks into this
            // page.
            pageContext.setAttribute(VAR_OBJECTIVE_TEXT,objectiveTextHelper);
         
        } else {
            // remove from the page scope
            pageContext.removeAttribute(VAR_OBJECTIVE_TEXT,PageContext.PAGE_SCOPE);
        }
		
		return retVal;
	}
	
	/**
	 * Release resources.
	 */
	public void release () {
		super.release();
		mNodeID = null;
        // The iterator is dropped so a reused handler cannot iterate a previous node's objectives.
        mIterator = null;
	}

	/**
	 * Set the activity's ID.
	 * @param nodeID The activity's ID.
	 */
	public void setNodeID (String nodeID) {
		this.mNodeID = nodeID;
	}

}
