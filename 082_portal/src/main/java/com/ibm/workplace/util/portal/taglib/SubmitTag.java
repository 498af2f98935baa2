package com.ibm.workplace.util.portal.taglib;

import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Custom extension of the base Struts SubmitTag class. When the enclosing
 * form validates, this tag sets an onclick script that switches the cancel
 * flag and the form's validate field according to this tag's validate property.
 */
public class SubmitTag extends org.apache.struts.taglib.html.SubmitTag {

	private boolean _validate = true;
	static Class formTagClass;


	/**
	 * Set the validation onclick script from the enclosing form tag, then
	 * render the input element.
	 *
	 * @exception JspException if a JSP exception occurs
	 */

	public int doEndTag() throws JspException {
		
		// searches for parent form tag.
		
		FormTag formTag =
			(FormTag) findAncestorWithClass(
				this,
				formTagClass != null ? formTagClass : (formTagClass = loadClass("com.ibm.workplace.util.portal.taglib.FormTag")));
		
		// Outside a form tag, or when the form does not validate, the onclick attribute is left as
		// the page set it.
		if (formTag != null) {
		
			// Retrieve props from parent.
		
			boolean formShouldValidate = formTag.getValidate();
			boolean anchorShouldValidate = getValidate();
		
		
			if (formShouldValidate) {
			
				HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();	
				String beanName = formTag.getBeanName();
					
				// The first letter is upper-cased and the name namespace-encoded, e.g. "myForm"
				// becomes the encoded "MyForm".
				if (beanName != null && beanName.length() > 1) {
					PortletApiUtils apiUtils = PortletApiUtils.getInstance();
					if (apiUtils!=null) {
						beanName = apiUtils.encodeNamespace(beanName.substring(0,1).toUpperCase() + beanName.substring(1), request);
					}
				}
							
				// The flag here is plain "bCancel", not the "b<bean>Cancel" of the image and
				// anchor tags. This replaces any page onclick.
				if (!anchorShouldValidate) {
				
					setOnclick("bCancel=true;document.forms['" + beanName + "'].validate.value=false;");

				} else {
			
					setOnclick("bCancel=false;document.forms['" + beanName + "'].validate.value=true;");
				}
			}
		}		
		
		// onclick must be set before this call, because the superclass renders the element here.
		return super.doEndTag();
	}


	/**
	 * @return Whether to validate the form when the submit button is pressed on. Default is true.
	 * If set to false then a form will be submitted without performing the validate method. This script
	 * will also override the validate property of the form tag.
	 */
	public boolean getValidate() {
		return _validate;
	}


	public void setValidate(boolean validate) {
		_validate = validate;
	}

	
	/**
	 * Reflectively load the specified class, failing if we cannot.
	 *
	 * @param classname Name of the class to be loaded
	 */
	static Class loadClass(String classname) {

		try {

			return (Class.forName(classname));

		} catch (ClassNotFoundException e) {

			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}


}
