package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.util.BeanUtil;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * A tag handler that evaluates its body once for each item of a
 * PageIterator's current page, a RowSet or a collection. When there
 * are no items, the empty list page is included instead.
 * 
 */
public class PageIteratorTag extends BodyTagSupport 
{
	private static final long serialVersionUID = 1L;

	private Collection mItems = null;
	private Iterator mItemIterator = null;
	private PageIterator mPageIterator = null;
    protected RowSet mRowSet = null;
	private String mNoElementsKey = null;
    protected Object currentObject = null;

	private String mName = null;
    private String mProperty = null;
    private String mType = null;

    
    
    /**
     * @param name The name of the request or session attribute that holds the
     *  lists
     */
	public void setName(String name)
	{
		this.mName = name;
	}

    
    /**
     * @param property The name of the attribute under name that is the 
     * actual list or an iterator that will cause the iteration.  If not set, 
     * the iteration value will be considered the list above.
     */
	public void setProperty(String property)
	{
		this.mProperty = property;
	}

    
    /**
     * Get the items from list that is looked up in the request or session
     * with mName as the key and mProperty as a property of that object.
     * 
     * @return The collection of items to iterate through
     */
	public Collection getItems() 
    {
	   // Obtain working page list from request or session
        Collection collection = null;

       // A lookup failure, including a target that is not a Collection, is printed and returns
       // null. doStartTag then treats that as empty.
       try
       {
			collection = (Collection)RequestUtils.lookup(pageContext, mName, mProperty, null);
       }
       
       catch(Exception localException)
       {
       		localException.printStackTrace();
       }
        
		return collection;
    }

    /**
     * Get the current item from the iterator.
     */
    public Object getCurrentObject()
    {
    	return currentObject;
	}
   
    public void setNoElementsKey(String key) 
    {
	    mNoElementsKey = key;
	}

    public void setType(String type)
    {
    	mType = type;
    }
    public String getType()
    {
    	return mType;
    }
    
	@Override
	public int doStartTag() throws JspException 
	{
		int results = SKIP_BODY;
		// The session is created if none exists yet, before the target is looked up.
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        // Determine the iterator target object
        request.getSession();
	    Object target = BeanUtil.findProperty(mName, mProperty, pageContext);
	    
	    if(target != null) {
	    	// Set the Page Iterator
	    	if(target instanceof PageIterator) {
	    		mPageIterator = (PageIterator)target;
	
	    		// A MappingException or SQLException leaves mRowSet null, so the tag renders the
	    		// empty list page.
	    		try {
	    			// Grab the current page
	    			mRowSet = mPageIterator.getPageByNumber(mPageIterator.getCurrentPageNum());
	        	} catch(MappingException e) {
	      		} catch(SQLException e) {
	      		}
	        	results = doNextItem();
			} else if(target instanceof RowSet) {
		    	mRowSet = (RowSet)target;
	        	results = doNextItem();
			} else {
		        // Other targets are looked up again as a Collection. Null or empty leaves the
		        // result at SKIP_BODY.
		        mItems = getItems();
			    if((mItems != null) && (mItems.size() > 0)) 
			    {
	    	    	mItemIterator = mItems.iterator();
	        		results = doNextItem();
	        	}
	    	}
	    }

	    // SKIP_BODY here means there are no items. mNoElementsKey, possibly null, is passed as the
	    // textKey request attribute to the empty list page, and include failures are ignored.
	    if(results == SKIP_BODY)
	    {
	    	// There were no elements, so include the empty list page
	    	try {
    	        request.setAttribute("textKey", mNoElementsKey); // add key to request
	            pageContext.include("/noListElements.jsp");      // call empty list page
	    	} catch(Exception localException) {
	        }
	    }
	    
	    return results;
    }

	/**
	 * A RowSet comes first, and the RowSet itself, moved to its next row, becomes the current
	 * object. Returned from doStartTag, EVAL_BODY_AGAIN has the same value as EVAL_BODY_BUFFERED,
	 * so the body is buffered.
	 */
	public int doNextItem()
	{
		// First try to advance the RowSet
		if(mRowSet != null && mRowSet.next()) 
		{
			currentObject = mRowSet;
			return EVAL_BODY_AGAIN;
		} 
		
		// Otherwise try to grab the next Item from the BeanIterator
		if(mItemIterator != null && mItemIterator.hasNext())
		{
			currentObject = mItemIterator.next();
			return EVAL_BODY_AGAIN;
		}
		
		return SKIP_BODY;
	}
	

	@Override
	public int doAfterBody() throws JspException 
	{
	    // Increment our collection value for the next iteration
		return doNextItem();
	}

	
    @Override
	public int doEndTag() throws JspException 
    {
        try 
        {
            BodyContent bodyContent = getBodyContent();

            if (null != bodyContent) 
            {
                // All iterations build up in one body content, which is written out once here.
                bodyContent.writeOut(bodyContent.getEnclosingWriter());
            }
	
            return EVAL_PAGE;
        } 
        
        catch (Exception e) 
        {
            throw new JspException ("Exception: " + e.getMessage());
        }
    }

	
    @Override
	public void release()
    {
        super.release();
        mItems = null;
        mItemIterator = null;
        mPageIterator = null;
        mRowSet = null;
        mNoElementsKey = null;
        currentObject = null;
        mName = null;
        mProperty = null;
        mType = null;
	}
}
