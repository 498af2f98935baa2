package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.view.BrowserSniffer;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

/**
 * Generate CSS link information according to the browser type.
 */
public class CSSLinkTag extends DeliveryTagSupport {

	/**
	 * Serial version unique identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Process the start tag. See TagSupport#doStartTag() for further details.
	 * This method does the following steps:
	 * <ol>
	 * <li>Gets the browser sniffer bean from the request</li>
	 * <li>Gets the right CSS files based on the browser type</li>
	 * <li>Writes out the links for the CSS files, for example:
	 * 
	 * <pre>
	 *  &lt;link href='styInternetExplorer5/general.css' rel='styleSheet' type='text/css'&gt;  
	 *  &lt;link href='styInternetExplorer5/deliveryServer.css' rel='styleSheet' type='text/css'&gt;</pre>
	 * 
	 * </li>
	 * <li>Returns SKIP_BODY.</li></ol>
	 *  
	 */
	public int doStartTag() throws JspException {
		
		// Get the instance of browser sniffer bean that holds information
		// about the browser attributes.
		BrowserSnifferBean bsb = (BrowserSnifferBean) pageContext.getRequest().getAttribute("BrowserSniffer");

		// All further processing may start if the bean is available
		if (bsb != null) {
			
			// Get the instance of BrowserSniffer class, which is contained in
			// the instance of the BrowserSnifferBean.
			BrowserSniffer bs = bsb.getBrowserSniffer();
			
			// Prepare a string buffer that will hold the result.
			StringBuffer sb = new StringBuffer(128);
			
			// Final CSS file names
			String generalCss = null;
			String serverCss = null;
	
			// Retrieve the browser type in a text format.
			String browserType = bs.getBrowserName();
	
			// Based on the browser type, pick the suitable CSS file to 
			// include in the compiled page. Start from the following base 
			// URIs for each of these CSS files ...
			generalCss = "<link href='" + bsb.getCSSPath(); //NON-NLS-1$
			// Both links start from the same CSS path; the branches below only pick the folder and
			// file.
			serverCss = "<link href='" + bsb.getCSSPath(); //NON-NLS-1$
			
			if (browserType.equals("IE")) { //NON-NLS-1$
				
				// The browser type is Internet Explorer. This means we
				// can include the CSS files suitable for Internet Explorer.
				{
					generalCss = generalCss.concat("/styInternetExplorer5/general.css"); //NON-NLS-1$
					serverCss = serverCss.concat("/styInternetExplorer5/deliveryServer.css"); //NON-NLS-1$
				}
			} else if (browserType.equals("Opera")) { //NON-NLS-1$
				

				// Opera receives the Internet Explorer 5 style sheets.
				generalCss = generalCss.concat("/styInternetExplorer5/general.css"); //NON-NLS-1$
				serverCss = serverCss.concat("/styInternetExplorer5/deliveryServer.css"); //NON-NLS-1$


				
			} else if (browserType.equals("Netscape")) { //NON-NLS-1$
				
				// Both Netscape branches choose the Netscape 6 sheets, so version 4 gets the same
				// files as later versions.
				if (bs.getMajorVersion() == 4) {

					generalCss = generalCss.concat("/styNetscape6/general.css"); //NON-NLS-1$
					serverCss = serverCss.concat("/styNetscape6/deliveryServer.css"); //NON-NLS-1$
					
				} else {

					generalCss = generalCss.concat("/styNetscape6/general.css"); //NON-NLS-1$
					serverCss = serverCss.concat("/styNetscape6/deliveryServer.css"); //NON-NLS-1$

				}
			} else if (browserType.equals("Unknown")) { //NON-NLS-1$
				
				// Increase the chance of a successful page rendering with
				// IE CSS files when we're dealing with an unknown browser.
				generalCss = generalCss.concat("/styInternetExplorer5/general.css"); //NON-NLS-1$
				// An unknown browser falls back to the Internet Explorer 5 style sheets.
				serverCss = serverCss.concat("/styInternetExplorer5/deliveryServer.css"); //NON-NLS-1$
			}
			
			// Continue with ending markups.
			generalCss = generalCss.concat("' rel='styleSheet' type='text/css'>"); //NON-NLS-1$
			// The href is delimited by single quotes, so the CSS path must not contain one.
			serverCss = serverCss.concat("' rel='styleSheet' type='text/css'>"); //NON-NLS-1$
			
			// Collect both links.
			sb.append(generalCss);
			// general.css comes first, so deliveryServer.css, loaded later, wins over it for rules
			// of equal specificity.
			sb.append(serverCss);
			
			// Finally, write the result out ...
			ResponseUtils.write(pageContext, sb.toString());
		} else {
			
			// The browser sniffer bean wasn't available in the request.
			LOGGER.warning("warn_NO_BROWSER_SNIFFER");
		}

		// Let the servlet container know that it's okay to skip the body of
		// this tag.
		return SKIP_BODY;
	}
}
