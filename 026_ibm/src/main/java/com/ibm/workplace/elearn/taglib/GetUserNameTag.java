package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class GetUserNameTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	
	private String mName;
	private String mProperty;
	private String mType;

	/** Set name property. */
	public void setName(String name) {
		mName = name;
	}

	/** Retrieve name property. */
	public String getName() {
		return mName;
	}

	/** Set property attribute. */
	public void setProperty(String property) {
		mProperty = property;
	}

	/** Retrieve property attribute. */
	public String getProperty() {
		return mProperty;
	}
	
	/** Set type attribute.  This attribute is the type of name intended for retrieval   **/
	public void setType(String type) {
		mType = type;
	}
	
	/** Retrieve type attribute.   **/
	public String getType() {
		return mType;
	}

	/** Initialize the tag. */
	public int doStartTag() throws JspException {
		
		Tag parent = getParent();
		// This tag only registers its name, property and type with an enclosing FormatNameTag.
		// Outside one it has no effect and writes nothing.
		if (parent != null && parent instanceof FormatNameTag) {
			((FormatNameTag)parent).AddNamePropertyPair(mName, mProperty, mType); 	
		}
		             
		return SKIP_BODY;
	}
	
	public int doEndTag() throws JspException {
        // Returns EVAL_PAGE so the rest of the page is always processed.
        return EVAL_PAGE;
    }

	/** Reset attribute values. */
	public void release() {

		mName = null;
		mProperty = null;
	}

}
