package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.util.portal.security.DangerousUrlProtectionHelper;
import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * Struts link tag that protects the generated URL with DangerousUrlProtectionHelper.
 * <p>
 * This tag can be used like the Struts link tag, except that it adds an optional protection attribute,
 * by default set to "true".
 */
public class LinkTag extends com.ibm.struts.taglib.html.LinkTag {
	
	/**
	 * Construct new instance.
	 */
	public LinkTag() {
		super();
	}
	
	/**
	 * Sets the protection attribute. Can be set to "true" or "false".
	 * @param protection the protection setting.
	 */
	public void setProtection(String protection) {
		// Only "false", in any case, turns protection off. Any other text keeps it on, and a null
		// value throws.
		_protectionText = protection;
		_protection = !protection.equalsIgnoreCase("false");
	}
	
	/**
	 * Returns the protection attribute.
	 * @return the protection attribute. 
	 */
	public String getProtection() {
		// Returns the raw attribute text, which is null if never set even though protection
		// defaults to on.
		return _protectionText;
	}
	
	/**
	 * The URL built by the Struts tag is passed through protectUrl only while protection is on.
	 */
	protected String calculateURL() throws JspException {		
		String url = super.calculateURL();
		String returnValue = url;
		
		if (_protection) {
			HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
			// protectUrl needs the portlet request, which is resolved from the servlet request.
			PortletRequest portletRequest = (PortletRequest) PortletApiUtils.getInstance().getPortletRequest(req);
			returnValue = DangerousUrlProtectionHelper.getInstance().protectUrl(portletRequest, url);			
		}
		return returnValue;
	}
	
	private boolean _protection = true;
	private String _protectionText;	
	
	/**
	 * If EL evaluation throws, the literal attribute text is passed to the Struts tag.
	 */
	private String eval(String name, String value)
	{
		try
		{
			return (String) ExpressionEvaluatorManager.evaluate(name, value, String.class, this, pageContext);
		}
		catch (JspException e)
		{
			return value;
		}
	}

	/**
	 * @see com.ibm.struts.taglib.html.LinkTag#setAction(java.lang.String)
	 */
	public void setAction(String action)
	{
		// Each link attribute is EL-evaluated when set, before the Struts tag stores it.
		super.setAction(eval("action", action));
	}

	/**
	 * @see com.ibm.struts.taglib.html.LinkTag#setAnchor(java.lang.String)
	 */
	public void setAnchor(String anchor)
	{
		super.setAnchor(eval("anchor", anchor));
	}

	/**
	 * @see com.ibm.struts.taglib.html.LinkTag#setForward(java.lang.String)
	 */
	public void setForward(String forward)
	{
		super.setForward(eval("forward", forward));
	}

	/**
	 * @see com.ibm.struts.taglib.html.LinkTag#setHref(java.lang.String)
	 */
	public void setHref(String href)
	{
		super.setHref(eval("href", href));
	}

	/**
	 * @see com.ibm.struts.taglib.html.LinkTag#setTitle(java.lang.String)
	 */
	public void setTitle(String title)
	{
		super.setTitle(eval("title", title));
	}

}
