package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.view.BrowserSniffer;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * A tag handler that includes its tag body only if the 
 * request user agent is Netscape. This tag uses BrowserSniffer.
 *
 */
public class NetscapeTag extends TagSupport 
{
	private static final long serialVersionUID = 1L;

	@Override
	public int doStartTag()
	{
		int results = SKIP_BODY;
		BrowserSnifferBean bsBean = (BrowserSnifferBean) pageContext.getRequest().
			getAttribute("BrowserSniffer");
		// The body is included only when the BrowserSniffer request attribute and its sniffer
		// exist and the name is exactly "Netscape". Otherwise it is skipped.
		if (bsBean != null) 
		{
    		BrowserSniffer bs = bsBean.getBrowserSniffer();
            if (bs != null) 
            {
			    String browserName = bs.getBrowserName();
			    // netscape browser?
			    if (browserName != null && browserName.equals("Netscape"))
                {
				    results = EVAL_BODY_INCLUDE;
                }
            }
		}
		return results;	
	}
}
