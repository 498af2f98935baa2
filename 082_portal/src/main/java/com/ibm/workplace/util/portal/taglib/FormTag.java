/*
 * Extends the Struts form tag so that each form it renders carries extra markup inside it. The
 * action is resolved as a JSTL expression before the base tag gets it. Between the form's opening
 * and closing, the tag can add a protection token, a hidden localForward field and, when
 * validation is on, validation script with a hidden validate field. Protection is on by default,
 * and only the text "false" turns it off.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.struts.taglib.html.JavascriptValidatorTag;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.security.DangerousUrlProtectionHelper;
import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.ResponseUtils;
import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * A custom implementation of the struts html form tag, that adds form
 * protection and validation support to the base functionality.
 *  
 */
public class FormTag extends com.ibm.struts.taglib.html.FormTag
{
    private static LogMgr c_logger = Log.get(FormTag.class);
    private boolean _protection = true;
    /**
     * Keeps the attribute text as given so that getProtection can return it, while _protection
     * holds the parsed flag.
     */
    private String _protectionText;
    
    /**
     * @param protect "false" disables the form protection
     */
    public void setProtection(String protect) {
        _protectionText = protect;
        // Any other value, including "true" and unknown words, turns protection on.
        _protection = !protect.equalsIgnoreCase("false");
    }

    /**
     * @return the protection value as it was set
     */
    public String getProtection(){
        return _protectionText;
    }
        
    public void setAction(String action){
        try {
            // Evaluates expressions such as ${...} against the page context so the base tag
            // receives the resolved URL. If evaluation fails, the text is passed on as given.
            action = (String)ExpressionEvaluatorManager.evaluate("action", action, String.class, this, pageContext);
        } catch (JspException e) {
            // JSTL expression evaluation failed, fall back to the raw value
        }        
        super.setAction(action);
    }

    public int doStartTag() throws JspException
    {
        // The base call runs first so the token and the hidden field are written after the form
        // opening and land inside the form.
        int result = super.doStartTag();
        // generate token
        PortletApiUtils portletApiUtils = PortletApiUtils.getInstance();
        if (_protection && portletApiUtils!=null)   {
            DangerousUrlProtectionHelper protector =
                DangerousUrlProtectionHelper.getInstance();
            final PortletRequest portletRequest = (PortletRequest)portletApiUtils.getPortletRequest((HttpServletRequest)pageContext.getRequest());
            String token = protector.protectForm(portletRequest);
            ResponseUtils.write(pageContext, token);
        }
        try
        {
            // Uses the Struts hidden tag on this page context to write localForward=success. The
            // field is written whether or not protection is on.
            final org.apache.struts.taglib.html.HiddenTag tag = new org.apache.struts.taglib.html.HiddenTag();
            tag.setPageContext(pageContext);
            tag.setProperty( "localForward" );
            tag.setValue( "success" );
            tag.doStartTag();
        }
        catch (Exception e)
        {
            // Logs the full exception, then rethrows with only its message.
            c_logger.error("err.internaljsperror", "Other", new Object[]{}, e);
            throw new JspTagException(e.getMessage());
        }
        return result;
    }

    public int doEndTag() throws JspException
    {
        try
        {
        	if (getValidate())
        	{
               	// Writes the dynamic validation script for the form bean named beanName and leaves
               	// out the static script.
               	final JavascriptValidatorTag jst = new JavascriptValidatorTag();
               	jst.setPageContext(pageContext);
                jst.setFormName(beanName);
                jst.setDynamicJavascript("true");
                jst.setStaticJavascript("false");
                jst.doStartTag();

                final org.apache.struts.taglib.html.HiddenTag tag = new org.apache.struts.taglib.html.HiddenTag();
                tag.setPageContext(pageContext);
                tag.setProperty( "validate" );
                tag.setValue( "true" );
                tag.doStartTag();
                
        	}
        }
        catch (Exception e)
        {
            c_logger.error("err.internaljsperror", "Other", new Object[]{}, e);
            throw new JspTagException(e.getMessage());
        }
        
        // Runs last so the script and the hidden validate field come before the form is closed.
        return super.doEndTag();
        
    }
}
