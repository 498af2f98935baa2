package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.util.BeanUtil;

import javax.servlet.jsp.JspException;

/**
 * Custom tag implementing a radio button.
 */
public class LMSRadioTag extends LMSBaseFieldTag {

	/**
	 * Serial Version UID needed for Serializable objects which extend
	 * Action{Form,Servlet}
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a radio field with default type.
	 */
	public LMSRadioTag() {

		super();
		this.type = "radio";

	}

	/**
	 * The accessor method to get the check flag.
	 * 
	 * @return flag - The checked flag.
	 */
	public boolean getChecked() {

		return (mChecked);

	}

	/**
	 * The setter method to set the checked flag
	 * 
	 * @param checked
	 *            The checked flag
	 */
	public void setChecked(boolean checked) {

		this.mChecked = checked;

	}

	/**
	 * @param onClick the onclick handler
	 */
	public void setOnClick(String onClick) {

		// The camel-case onClick attribute is mapped onto the base onclick handler.
		setOnclick(onClick);

	}

	/**
	 * Render the beginning of an input field element, if it should be rendered.
	 * 
	 * @exception JspException
	 *                if a JSP exception has occurred
	 */
	public int doStartTag() throws JspException {

		// Look up the form bean
		String PROPERTY_KEY = "org.apache.struts.taglib.html.BEAN";
		// The form bean is found under the Struts key that the enclosing form tag publishes.
		Object bean = pageContext.findAttribute(PROPERTY_KEY);
		if (bean == null) {
			throw new JspException(messages.getMessage("getter.bean",
					PROPERTY_KEY));
		}
		try {
			Object results = BeanUtil.getProperty(bean,
					property);
			// if the bean property matches the value then be checked
			if (value.equals(results)) {
				mChecked = true;
			}
		} catch (Exception e) {
			// a failed lookup leaves the button unchecked
		}

		// The base tag renders the input using the checked flag set above.
		return (super.doStartTag());

	}

	/**
	 * Release resources allocated by this tag.
	 */
	public void release() {

		super.release();

	}

}
