/*
 * Renders the branding logo through the image tag, with the border forced to "0". The logo URL
 * comes from the request's customization set; if there is none, the bundled default image is used.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class LogoTag extends LMSImgTag
{
    private static final long serialVersionUID = 1L;
	
    public LogoTag()
    {
        super();
        super.border="0";
    }
    
    @Override
	public int doStartTag() throws JspException 
    {
    	// Obtain the customization set and customized logo URL
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		CustomizationSet customizationSet = JspUtil.getCustomizationSet(request);
        String logoURL = null;
        
        // With no customization set, logoURL stays null and the default image is chosen.
        if(customizationSet != null) {
            logoURL = customizationSet.getLogoURL();
        }
        
		// Set source for image tag
        if(logoURL != null && logoURL.length() > 0) {
            super.src = logoURL;
        }
        else {
            setSrc("images/lmsBrandingLogo.gif");
        }
        
        return super.doStartTag();
    }
	
	
    @Override
	public void release()
    {
        super.release();
    }
}
