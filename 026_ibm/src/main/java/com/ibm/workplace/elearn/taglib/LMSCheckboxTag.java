package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.util.BeanUtil;

import javax.servlet.jsp.JspException;

public class LMSCheckboxTag extends LMSBaseFieldTag {
    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;

    /**
     * The default value "on" is both what the box submits and a property value that marks it
     * checked.
     */
    public LMSCheckboxTag() {
        super();
        this.type = "checkbox";
        this.value = "on";
    }

    /**
     * Processes the start tag. Establishes the checked state from the current bean.
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {

        // Look up the requested bean property, and populate
        // the string value to be compared
        Object bean = pageContext.findAttribute("org.apache.struts.taglib.html.BEAN");

        Object result = null;
        String value = null;
        // Any failure reading the property is ignored. The finally block turns a missing result
        // into "", which leaves the box unchecked unless the tag's value is "".
        try {
            result = BeanUtil.getProperty(bean, property);
        } catch (Exception ex) {
            // ignore
        } finally {
            value = result != null ? result.toString() : "";
        }

        this.mChecked = ("true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value) 
                || "on".equalsIgnoreCase(value) );
        
        // A property equal to the tag's own value also checks the box. This comparison is
        // case-sensitive: value "A" is checked by "A" but not by "a".
        if (this.value != null && this.value.equals(value)) {
            this.mChecked = true;
        }
        return super.doStartTag();
    }

    /**
     * Release all allocated resources.
     */
    public void release() {

        super.release();

    }

}
