package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.InstructorBean;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This tag iterates over the instructors for a course offering. The
 * tag places a single instance of instructor bean in the page for each iteration of the body to access.
 *
 * <p>A context must be an HttpDeliveryContext and an offeringInstructors var must exist for the tag  to iterate.</p>
 */
public class OfferingInstructorsTag
extends DeliveryBodyTagSupport
{
	private static final long serialVersionUID = 1L;

	public static final String          VAR_INSTRUCTOR = "instructor";

    /// remember here the iterator over the offering's instructors:
    private Iterator  mIterator	= null;

    /**
     * Construct an OfferingInstructorsTag bean. 
     */
    public OfferingInstructorsTag () {

    }
    

	public int doAfterBody() throws JspException {
        int retVal = SKIP_BODY;

        // as long as the iterator is active and has next, place the 
        // next instructor in the page and return to iterate over the body:
        if (mIterator != null && mIterator.hasNext()) {
            // Each further instructor replaces the var and repeats the body. When the iterator
            // runs out, the var is removed.
            pageContext.setAttribute(VAR_INSTRUCTOR,mIterator.next());
            retVal = EVAL_BODY_AGAIN;
        } else {
            // remove from the page scope
            pageContext.removeAttribute(VAR_INSTRUCTOR,PageContext.PAGE_SCOPE);
        }
        return retVal;
    }
    
	public int doEndTag() throws JspException {
        
        // write the body content into the enclosing writer and continue
        BodyContent bc = getBodyContent();
        if (bc != null) {
            try {
                // Buffered output from every pass is written out once here. Without this the body
                // would not reach the page.
                bc.writeOut(bc.getEnclosingWriter());
            } catch (IOException e) {
                throw new JspException(e.getMessage());
            } 
        }

        return EVAL_PAGE;
    }
	
	/**
	 * Place a list of users (list exists or not) from the instantiated course into the iterator:
	 */
	public int doStartTag() throws JspException {
		int retVal = SKIP_BODY;
		InstructorBean bean = null;
		
        // dc is the HttpDeliveryContext: Only proceed if we have a DC.
		ServletRequest request = pageContext.getRequest();
		HttpDeliveryContext dc = (HttpDeliveryContext)
			request.getAttribute("delivery_context");
		if (dc != null) {
		    // The list comes from the offeringInstructors request attribute. A null or empty list
		    // leaves retVal at SKIP_BODY and the body never runs.
		    List instructors = (List)request.getAttribute("offeringInstructors");
            
            // If null or empty, the tag simply will not process:
		    if (instructors != null){
                 mIterator = instructors.iterator();
                 if (mIterator.hasNext())
                 {
                     retVal = EVAL_BODY_BUFFERED;
                     // Only the first element is cast to InstructorBean, so a different type fails
                     // here. Later elements are placed by doAfterBody without a cast.
                     bean = (InstructorBean)mIterator.next();
                 }
		    }
		} else {
			// Log the error
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT");
		}

        // If no instructor, remove var from the page.
        if (bean != null) {
            pageContext.setAttribute(VAR_INSTRUCTOR,bean);
         
        } else {
            // remove from the page scope
            pageContext.removeAttribute(VAR_INSTRUCTOR,PageContext.PAGE_SCOPE);
        }
		
		return retVal;
	}
	
	/**
	 * Release resources.
	 */
	public void release () {
		super.release();
        // The iterator is dropped so a reused handler does not continue an earlier list.
        mIterator = null;
	}

}
