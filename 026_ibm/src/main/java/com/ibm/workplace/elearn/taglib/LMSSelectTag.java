/*
 * Writes an HTML select start tag built from the inherited field attributes, then lets the
 * container buffer the tag body. doAfterBody trims that body and keeps it, and doEndTag writes it
 * followed by the closing tag. doStartTag also settles mShown before the body runs, so any tag
 * nested in the body can read it through getValue.
 */
package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Outputs a HTML select tag.
 *
 */
public class LMSSelectTag extends LMSBaseFieldTag
{
	private static final long serialVersionUID = 1L;
	
	protected boolean mMultiple = false;
	protected String mSize;
	protected String saveBody = null;
	// The value shown: the value attribute, or the one looked up from the bean for this use.
	protected String mShown = null;

    
	public void setMultiple(String multiple) 
    {
		// The argument is not read: calling this setter with any value turns the multiple
		// attribute on.
		mMultiple = true;
	}

	public void setSize(String size) 
    {
		mSize = size;
	}

    
	public int doStartTag() throws JspException
	{
		// Create an appropriate "select" element based on our parameters
		StringBuffer results = new StringBuffer();
		results.append("<select");
		results.append(" name=\"");
		results.append(property);
		results.append("\"");
		if (mId != null) {
			results.append(" id=\"");
			results.append(mId);
			results.append("\"");
		}
		if (mSize != null) {
			results.append(" size=\"");
			results.append(mSize);
			results.append("\"");
		}
	
		if (mMultiple) {
			results.append(" multiple");
		}
	
		if (accesskey != null)
		{
			results.append(" accesskey=\"");
			results.append(accesskey);
			results.append("\"");
		}
		if (accept != null)
		{
			results.append(" accept=\"");
			results.append(accept);
			results.append("\"");
		}
		if (maxlength != null)
		{
			results.append(" maxlength=\"");
			results.append(maxlength);
			results.append("\"");
		}
		if (tabindex != null)
		{
			results.append(" tabindex=\"");
			results.append(tabindex);
			results.append("\"");
		}
		
		// Render the "value" attribute value (if any)
	    results.append(" value=\"");
	    // When no value attribute is set and redisplay is off or the type is "password", mShown
	    // stays null and the value attribute is written empty.
	    mShown = this.value;
	    if (this.value != null)
	    	results.append(ResponseUtils.filter(this.value));
	    else if (this.redisplay && !"password".equals(this.type))
	    {
		    // With a null scope, Struts looks up the bean named name in any scope and reads its
		    // property; a null result shows as an empty string.
		    Object lookedUp = RequestUtils.lookup(pageContext, name, property, (String) null);
		    if (lookedUp == null)
		    	mShown = "";
		    else
		    	mShown = lookedUp.toString();
		    // The value is HTML-escaped before it is written into the attribute.
		    results.append(ResponseUtils.filter(mShown));
	    }
	    results.append("\"");
	    results.append(prepareEventHandlers());
	    results.append(prepareStyles());
		results.append(">");
		
		ResponseUtils.write(pageContext, results.toString());
		// Buffering the body puts it into bodyContent, which doAfterBody reads.
		return EVAL_BODY_BUFFERED;
	}
	
	/** The value shown, against which LMSOptionsTag selects its options. */
	@Override
	public String getValue()
	{
		return mShown;
	}

	@Override
	public int doAfterBody() throws JspException
	{
		if (bodyContent != null) {
			String body = bodyContent.getString();
			if (body == null) {
				body = "";
			}
			// Returning SKIP_BODY below means the body runs once, so it is saved once. If the body
			// never runs, saveBody stays null and doEndTag writes only the closing tag.
			saveBody = body.trim();
		}
	    return SKIP_BODY;
	}
	
	@Override
	public int doEndTag() throws JspException
	{
		StringBuffer results = new StringBuffer();
		if (saveBody != null) {
			results.append(saveBody);
		}
		results.append("</select>");
	    ResponseUtils.write(pageContext, results.toString());
	    return EVAL_PAGE;
	}
	
    @Override
	public void release()
    {
        super.release();
        // Clears the flag and the saved body so a reused handler starts from these defaults.
        mMultiple = false;
        saveBody = null;
    }
}
