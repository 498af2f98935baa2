/*
 * Iterating body tag that renders its buffered body once per person in an offering's instructor or
 * student list, taken from a request attribute chosen by listType. For each person it publishes
 * the display name and email address as page attributes. doStartTag handles the first entry and
 * doAfterBody the rest, and both skip entries whose name or address is null. The shared iterator
 * carries the position between calls, and doEndTag writes the accumulated body out.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.user.User;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

public class EmailTag extends DeliveryBodyTagSupport
{
	private static final long serialVersionUID = 1L;
	//
    // constants
    //
    public static final String  EMAIL_NAME = "emailName";
    public static final String  EMAIL_ADDRESS  = "emailAddress";

    public static final String  INSTRUCTOR_LIST = "instructors";
    public static final String  STUDENT_LIST = "students";

    //
    // Tag implementation
    //

    public int doStartTag()
        throws JspException
    {
    	int retVal = EVAL_BODY_BUFFERED;
    	ServletRequest request = pageContext.getRequest();
        
    	HttpDeliveryContext ctx =
                (HttpDeliveryContext) request.getAttribute("delivery_context");

        if (ctx != null)
        {
	    	if (mListType != null) {

		    	List userList = null;
		    	String name = "";
		    	String email = "";
	    	
		    	// Any other listType leaves userList null, as does a missing request attribute.
		    	if (mListType.equals(INSTRUCTOR_LIST)) {
		        	
		        	userList = (List)request.getAttribute(
		             		 "offeringInstructors");
		    	} else if (mListType.equals(STUDENT_LIST)) {

		        	userList = (List)request.getAttribute(
			           		 "offeringStudents");
		    	}
		

		        if (userList !=  null)
		        {
		            mIterator = userList.iterator();
		        }
		        
		        if (mIterator != null && mIterator.hasNext()) {
		        
		        	Object userObj = mIterator.next();
		        	
		        	// An element that is neither a User nor an InstructorBean keeps the empty
		        	// defaults, which pass the null check and are published as empty strings.
		        	if (userObj instanceof User) {
		        	
		        		name = ((User) userObj).getDisplayName();
		        		email = ((User) userObj).getEmailAddress();
		        	} else if (userObj instanceof InstructorBean) {
		        
		        		name = ((InstructorBean) userObj).getDisplayName();
		        		email = ((InstructorBean) userObj).getInstructorEmail();
		        	}
		
		        	if (name != null && email != null) {
		        	
		        		pageContext.setAttribute(EMAIL_NAME, name);
		        		pageContext.setAttribute(EMAIL_ADDRESS,email);
		        		
		            	retVal = EVAL_BODY_BUFFERED;
		            } else {
		            	
		              // Delegating to doAfterBody advances past the unusable first entry, so the
		              // body starts with the first entry whose name and address are both set.
		              retVal = this.doAfterBody();
		        	}
		        } else {

		        	retVal = SKIP_BODY;
		        }
                                                           
        	} // end of if mListType
        } else {
        	
        	LOGGER.warning(RESOURCE_WARNING_NO_DELIVERY_CONTEXT);
        }

        return retVal;
    }

    //
    // IterationTag implementation
    //
    
    public int doAfterBody()
    	throws JspException
	{
    	int retVal = SKIP_BODY;
    	
        if (mIterator != null && mIterator.hasNext()) {
        
        	Object userObj = mIterator.next();
        	String name = "";
        	String email = "";

        	if (userObj instanceof User) {
        	
        		name = ((User) userObj).getDisplayName();
        		email = ((User) userObj).getEmailAddress();
        	} else if (userObj instanceof InstructorBean) {
        
        		name = ((InstructorBean) userObj).getDisplayName();
        		email = ((InstructorBean) userObj).getInstructorEmail();
        	}

        	if (name != null && email != null) {
        	
        		pageContext.setAttribute(EMAIL_NAME, name);
        		pageContext.setAttribute(EMAIL_ADDRESS,email);
        		
            	retVal = EVAL_BODY_BUFFERED;
            } else {
            	
              // Recursion skips each entry with a null field; a run of n such entries nests n
              // calls before a usable entry or the end of the list is reached.
              retVal = this.doAfterBody();
        	}
        } else {
        
        	retVal = SKIP_BODY;
        }
        
        return retVal;
    }
    
    public int doEndTag()
        throws JspException
    {
        BodyContent bodyContent = getBodyContent();

        if (bodyContent != null)
        {
            try
            {
                // With EVAL_BODY_BUFFERED each pass accumulates into the body content, so without
                // this write nothing from the body reaches the page; an IOException becomes a
                // JspException carrying only its message.
                bodyContent.writeOut(bodyContent.getEnclosingWriter());
            }
            catch (IOException e)
            {
                throw new JspException(e.getMessage());
            }
        }

        return EVAL_PAGE;
    }

    //
    // setter for "listType" property
    //

    public void setListType(String type)
    {
        mListType = type;
    }
    
    //
    // TagSupport implementation
    //

    public void release()
    {
        super.release();

        // Only the iterator is cleared; listType keeps its value across a release.
        mIterator = null;
    }

    //
    // data members
    //
    
    private String mListType = null;
    
    private Iterator mIterator = null;
}
