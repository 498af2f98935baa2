/*
 * Turns a Struts link into a script-driven submit of the enclosing FormTag's form. doStartTag
 * looks for the nearest FormTag ancestor. When one exists, it extends the onclick script to set
 * the cancel variable and the form's validate field, write localForward into the form, optionally
 * run the form's onsubmit handler, and then submit. It also replaces the href with "#" and turns
 * off underlining. Without an enclosing FormTag, the link renders as plain Struts markup.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class SubmitAnchorTag extends com.ibm.struts.taglib.html.LinkTag {

    private boolean _validate;
    private String _localForward;
    static Class formTagClass;
    
    /**
     * Constructor for SubmitAnchorTag.
     */
    public SubmitAnchorTag() {
        // Defaults: validation is on, and "success" is written to the form's localForward field.
        _validate = true;
        _localForward = "success";
    }

    
    /**
     * @return the value of _validate.
     */
    public boolean getValidate() {
        return _validate;
    }

    public void setValidate(boolean validate) {
    	_validate = validate;
	}

    public String getLocalForward() {
        return _localForward;
    }

    public void setLocalForward(String forward) {
    	_localForward = forward;
    }

    /**
     * Process the start of this tag.
     *
     * @exception JspException if a JSP exception occurs
     */
    public int doStartTag() throws JspException {

        String on_click = this.getOnclick();
        
        // Handle the null case
        if (on_click == null) {
        	on_click = "";
        }

        String style = getStyle();
        
        if (style==null) {
        	style="";
        }

        // The generated script is appended after any onclick the page already set, so the page's
        // own code runs first.
        StringBuffer script = new StringBuffer(on_click);
        StringBuffer styleAttr = new StringBuffer(style); 
        
        // Find the associated form bean
        FormTag formTag =
            (FormTag) findAncestorWithClass(
                this,
                formTagClass != null ? formTagClass : (formTagClass = loadClass("com.ibm.workplace.util.portal.taglib.FormTag")));
        if (formTag != null) {

        	boolean formShouldValidate = formTag.getValidate();
        	boolean anchorShouldValidate = getValidate();
        	String onsubmit = formTag.getOnsubmit();
        	
        	HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        	
        	
        	String beanName = formTag.getBeanName();
        	// Names shorter than two characters are used as given. Longer names get an upper-cased
        	// first letter and are then namespaced for the portlet, e.g. "userForm" becomes the
        	// namespaced "UserForm". If PortletApiUtils has no instance, the name stays unchanged.
        	if (beanName != null && beanName.length() > 1) {
                PortletApiUtils apiUtils = PortletApiUtils.getInstance();
                if (apiUtils!=null) {
                	beanName = apiUtils.encodeNamespace(beanName.substring(0,1).toUpperCase() + beanName.substring(1), request);
                }
            }
        	
        	// The validation flags are written only when the form validates. An anchor with
        	// validate false then sets its cancel variable to true and the form's validate field
        	// to false.
        	if (formShouldValidate) {
        		if (!anchorShouldValidate) {

        			script.append("b").append(beanName).append("Cancel=true;").append("document.forms['").append(beanName).append("'].validate.value=false;");
                
                }
                else
                {
                	script.append("b").append(beanName).append("Cancel=false;").append("document.forms['").append(beanName).append("'].validate.value=true;");
                
                }
        	}
        	
        	script.append("document.forms.").append(beanName).append(".localForward.value=").append("'").append(getLocalForward()).append("';");
        	
        	// When the form declares onsubmit, the submit happens only if that handler returns
        	// true. The trailing return(false) keeps the browser from following the "#" href.
        	if (onsubmit != null) {
        		script.append("if(document.").append(beanName).append(".onsubmit()) ");
        	}
        	
        	
        	script.append("document.").append(beanName).append(".submit();return(false);");
        	
        	
        	
        	setOnclick(script.toString());
        	styleAttr.append("text-decoration: none;");
        	setStyle(styleAttr.toString());
        	setHref("#");
        	
        	
        } // End processing form bean
        
        // The parent renders the link using the attributes changed above. Its return value is
        // dropped, and the body is buffered.
        super.doStartTag();
        return EVAL_BODY_BUFFERED;
    }

    /**
     * Reflectively load the specified class, failing if we cannot.
     */
    static Class loadClass(String className)
    {
        ClassNotFoundException cause;
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            cause = e;
        }
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cause);
    }
}
