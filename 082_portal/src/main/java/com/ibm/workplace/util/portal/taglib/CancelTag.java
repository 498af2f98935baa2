package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;

/**
 * <p>
 * Renders an HTML <strong>input</strong> element of type "submit" that causes
 * the form to be cancelled (skipping any client javascript validation).
 * </p>
 * 
 *  
 */
public class CancelTag extends org.apache.struts.taglib.html.CancelTag
{
    
    public int doEndTag()
        throws JspException
    {
        // overwriting bxxCancel variable to skip client javascript validation
        FormTag form = (FormTag)findAncestorWithClass(this, FormTag.class);
        // Only forms with client validation get the cancel flags. In every other case the
        // inherited onclick is left as it is.
        if (form != null && form.getValidate())
        {        	
        	String name = form.getEncodedBeanName();
        	// The bean name must be non-empty, or substring throws. For "userForm" this gives
        	// "bUserFormCancel".
        	String cancelName= "b"+name.substring(0,1).toUpperCase()+name.substring(1)+"Cancel"; 
        	setOnclick(cancelName + "=true");
            
            // also setting bCancel so the validation script treats the form as cancelled
        	setOnclick("bCancel=true;" + getOnclick());		
		}
        
        // For that name the onclick is now "bCancel=true;bUserFormCancel=true".
        return super.doEndTag();
    }
}
