package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 *
 * Tag that obtains the URL for the logo image.
 *
 * If there is a logo image specified in the customisation
 * set, then that is used for the URL.
 *
 * If not, then fall through to the generic method
 * for obtaining an image (superclass of this one).
 *
 */
public class LogoURLTag extends ImageURLTag
{
    private static final long serialVersionUID = 1L;

    /**
     * Use the logo URL from the customisation set if it is defined.
     * Otherwise fall through to the super method implementation.
     * @return A url path for the logo.
     */
    protected String constructURL()
    throws JspException
    {
        String logoURL = null;

        CustomizationSet customizationSet = JspUtil.getCustomizationSet((HttpServletRequest)pageContext.getRequest());
        if (customizationSet != null)
        {
            // The logo URL is used as given, with no context path prefixed.
            logoURL = customizationSet.getLogoURL();
			// An empty logo URL counts as unset, so a blank customisation entry falls back to the
			// image path.
			if (logoURL == null || logoURL.length() == 0)
			{
				logoURL = null;
			}
        }

        // if logoURL is null or zero-length, get the regular image.
        if (logoURL == null)
        {
            // The fallback needs a resource attribute or bean value. Without either, the result is
            // null.
            logoURL = super.constructURL();
        }

        return logoURL;
    }
}
