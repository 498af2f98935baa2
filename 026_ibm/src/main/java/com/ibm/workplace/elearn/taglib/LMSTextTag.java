/*
 * Renders a text input through the base field tag after adjusting its settings. Before delegating,
 * it caps maxlength from the current Struts form bean's per-field limit, passes the formated flag
 * on as checkFormat, and gives a disabled field a grey border when no style was set.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.html.Constants;

/**
 * Outputs a HTML text input tag.
 *
 */
public class LMSTextTag extends LMSBaseFieldTag
{
	private static final long serialVersionUID = 1L;
	
	protected boolean mFormated=false;

	public LMSTextTag() {
		super();
		super.type = "text";
	}
	
    public String getFormated()
    {
        // Returns "true" or "false".
        return Boolean.toString(mFormated);
    }

	public void setFormated(String formated) 
    {
		// Only a case-insensitive "true" gives true; null or any other text gives false.
		mFormated = Boolean.valueOf(formated).booleanValue();
	}


    @Override
	public int doStartTag() throws JspException
    {
    	Object bean = pageContext.findAttribute(Constants.BEAN_KEY);
    	super.checkFormat = mFormated;
    	if (bean instanceof LMSActionForm) {
    		int maxFieldSize = ((LMSActionForm)bean).getMaxFieldSize(property);
    		// A limit of zero or less leaves any maxlength that was already set unchanged.
    		if (maxFieldSize > 0) {
    			maxlength = String.valueOf(maxFieldSize);
    		}
    	}
    	if(getDisabled()&&getStyle()==null){
    		setStyle("border:1px solid #999999");
    	}
    	return super.doStartTag();
    }
	
    @Override
	public void release()
    {
        super.release();
    }
}
