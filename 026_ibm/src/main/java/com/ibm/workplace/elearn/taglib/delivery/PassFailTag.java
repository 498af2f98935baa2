package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Tag that formats a either the string "Passed" or "Failed" based on
 * the given Boolean from the Tag properties.
 * <p>
 * If the Boolean is true, this will write the resource string for "Passed"
 * <br/>
 * If the Boolean is false, this will write the resource string for "Failed"
 * </p>
 * <p>
 * Properties:
 * <ul>
 * <li><b>name</b> - The Beans' name to lookup (required).</li>
 * <li><b>property</b> - The Beans' property name to lookup (optional)</li>
 * <li><b>scope</b> - The Beans' scope to lookup (optional)</li>
 * </ul>
 * </p>
 * 
 */
public class PassFailTag 
extends DeliveryTagSupport {

    private static final long serialVersionUID = 1L;

    private String mName = null;
    private String mProperty = null;
    private String mScope = null;
	
	public int doStartTag() throws JspException {
		HttpDeliveryContext dc = (HttpDeliveryContext)
			pageContext.getRequest().getAttribute("delivery_context");
		if (dc != null)
		{
		    try {
                Object testVal = RequestUtils.lookup(pageContext, mName, mProperty, mScope);
                
                // Only a Boolean writes anything. A null value, another type, or any exception
                // from the lookup or the string fetch leaves the output empty.
                if (testVal != null && testVal instanceof Boolean)
                {
                    String passFail = null;
                    
                    Boolean passed = (Boolean) testVal;

                    String resourceStringKey = null;
                    
                    if (passed.booleanValue())
                    {
                        resourceStringKey = "ds.courseTree.progress.passed";
                    }
                    else
                    {
                        resourceStringKey = "ds.courseTree.progress.failed";
                    }

                    // The word shown is fetched from the delivery context by key, not taken from a
                    // literal.
                    passFail = dc.getString(resourceStringKey);
                    // The text is HTML-filtered before writing, so markup characters in the
                    // resource show as text.
                    ResponseUtils.write(this.pageContext, ResponseUtils.filter(passFail));
                }
            } catch (Exception e) {
                // Exception is Ignored

            }
		} else {
			// Log the error
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT");
		}
		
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
		mScope = null;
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
	 * Set the Bean's scope.
	 * @param scope The Bean's scope.
	 */	
	public void setScope (String scope) {
		this.mScope = scope;
	}

}
