package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.action.Prepopulate;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.struts.taglib.html.FormTag;

/**
 * The LMSFormTag overrides the default Struts org.apache.struts.taglib.html.FormTag
 * to prepopulate the form bean from the request if it implements Prepopulate.
 * In addition, the LMSFormTag adds the variable "formName" to the page context.
 */

public class LMSFormTag 
    extends FormTag {

    public LMSFormTag() {
        super();
    }

    /*
     * Override the FormTag doStartTag() method to check to see if the form
     * bean implements Prepopulate interface. If so, invoke the prepopulate
     * method.
     */
    public int doStartTag() throws JspException {
        // super runs first so the form bean is already stored in request scope under the BEAN key
        // before it is read below.
        int result = super.doStartTag();
        
        String formName = getBeanName();
        // Published as the formName scripting variable declared in LMSFormTagExtraInfo.
        pageContext.setAttribute("formName", formName);
        
        Object form = pageContext.getAttribute("org.apache.struts.taglib.html.BEAN", PageContext.REQUEST_SCOPE);
        if (form != null) {
            // prepopulate runs every time the form tag starts, with the current request. Beans
            // that do not implement Prepopulate are left untouched.
            if (form instanceof Prepopulate) {
                ((Prepopulate) form).prepopulate((HttpServletRequest) pageContext.getRequest());
            }
        }
        return result;
    }

    /**
     * The name of the form bean, which doStartTag looks up from the action mapping when the page
     * names none.
     */
    public String getBeanName() {
        return name;
    }

    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;
    
    /**
     * Release all allocated resources.
     */
    public void release() {

        super.release();

    }
}
