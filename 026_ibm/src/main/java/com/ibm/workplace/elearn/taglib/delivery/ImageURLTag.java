package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * <p>
 * Tag that obtains the URL for an image used during a delivery session.
 * </p>
 * 
 * <p>
 * The URL is the context path, followed by the delivery image path of the
 * customization set (or the default image path if there is none), followed
 * by the resource.
 * </p>
 * 
 * <p>Properties:</p>
 * <ul>
 *    <li><b>name</b> - The Bean's name to lookup (optional).</li>
 *    <li><b>property</b> - The Beans' property name to lookup (optional)</li>
 *    <li><b>resource</b> - The resource name  (optional)</li>
 *    <li><b>scope</b> - The Beans' scope to lookup (optional)</li>
 * </ul>
 */
public class ImageURLTag 
extends TagSupport
{
	private static final long serialVersionUID = 1L;
	
	private String mResource = null;
	private String mName = null;
    private String mProperty = null;
    /**
     * This defaults to page scope, so bean lookups use the page unless a scope is set.
     */
    private String mScope = "page";

    /**
     * Helper method so subclasses can reuse tag.
     * @return The image URL, or null if no resource is available.
     * @throws JspException
     */
    protected String constructURL() throws JspException
    {
        String imageURL = null;
        
        // An explicit resource attribute wins, and the bean lookup runs only when none was set.
        // The looked-up value is used for this call only and is not kept in mResource. A bean that
        // is not a String throws ClassCastException.
        String resource = mResource;
        if (resource == null){
            resource = (String)RequestUtils.lookup(pageContext, mName, mProperty, mScope);
        }
        
        // With neither a resource nor a bean value, null is returned.
        if (resource != null){
        
            // Construct the Path with the available information
            HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
            CustomizationSet customizationSet = JspUtil.getCustomizationSet(request);
            String contextPath = request.getContextPath();
            String imagePath = null;
            
            // The customisation set's delivery image path is used when there is one. Otherwise the
            // default CustomizationSet.IMAGESPATH is used, and the context path is prefixed in
            // either case.
            if (customizationSet != null) {
                imagePath = contextPath + customizationSet.getDSImagesPath();
            }
            else {
                imagePath = contextPath + CustomizationSet.IMAGESPATH;
            }
            
            // Handle Slash Issues
            boolean bLeadingImagePathSlash = imagePath.endsWith("/");
            boolean bLeadingResourceSlash = resource.startsWith("/");
            
            if (bLeadingImagePathSlash && bLeadingResourceSlash) {
                imageURL = imagePath +  resource.substring(1);
            }
            else if (bLeadingImagePathSlash || bLeadingResourceSlash) {
                imageURL = imagePath +  resource;
            }
            else {
                imageURL = imagePath + "/" +  resource;
            }
            
        }
        
        return imageURL;
    }

	public int doStartTag() throws JspException {
	    ResponseUtils.write(this.pageContext, constructURL());
		// 0 is SKIP_BODY.
		return 0;
	}
	
	/**
	 * Release resources.
	 */
	public void release () {
		super.release();
		mName = null;
		mProperty = null;
        mResource = null;
        // Scope is reset to page, matching the field's initial value.
        mScope = "page";
	}
	
	/**
	 * Set the Bean's name.
	 * @param name The Bean's name.
	 */
	public void setName (String name) {
		this.mName = name;
	}
	
	/**
	 * Set the Bean's property name.
	 * @param property The Bean's property name.
	 */
	public void setProperty (String property) {
		this.mProperty = property;
	}
    
    /**
     * Set the content resource name.
     * @param resource The content resource name.
     */
    public void setResource (String resource) {
        this.mResource = resource;
    }

	/**
	 * Set the Bean's scope.
	 * @param scope The Bean's scope.
	 */	
	public void setScope (String scope) {
		this.mScope = scope;
	}
}
