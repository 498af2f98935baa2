/*
 * Struts radio tag whose name, property and value attributes are passed through the JSTL
 * expression evaluator before reaching the superclass.
 */
package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class RadioTag extends org.apache.struts.taglib.html.RadioTag {
	private String eval(String attrName, String attrValue) {
		try {
			return (String)ExpressionEvaluatorManager.evaluate(attrName, attrValue, String.class, this, pageContext);
		} catch (JspException e) {
			// If evaluation fails, the raw attribute text is used unchanged.
			return attrValue;		
		}
	}
	public void setName(String name) {
		super.setName(eval("name", name));
	}
	public void setProperty(String property) {
		super.setProperty(eval("property", property));
	}
	public void setValue(String value) {
		super.setValue(eval("value", value));
	}
}
