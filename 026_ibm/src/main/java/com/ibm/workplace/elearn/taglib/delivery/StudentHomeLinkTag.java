package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryConstants;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Writes the base launch URL of the student server, unless the session
 * asks to hide the return link.
 */
public class StudentHomeLinkTag extends TagSupport
    implements DeliveryConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException
	{
        try
        {
            ServerLocator locator = (ServerLocator)ServiceLocator.getService(ServerLocator.SERVICE_NAME);
            // server type 1: student servers
            List servers = locator.findServersByType(1);
            // When no student server exists, nothing is written.
            if (servers.size() > 0)
            {
                // Don't display link if the session hides it
                if (((HttpServletRequest) pageContext.getRequest()).getSession().getAttribute("hideReturnLink") == null)
                {
                    // Only the first student server in the list is used.
                    ServerBean server = (ServerBean)servers.get(0);
                    ResponseUtils.write(pageContext, server.getBaseLaunchURL().toString());
                }
            }
            return SKIP_BODY;
        }
        catch (Exception e)
        {
            // Any failure, including a missing locator service, becomes a JspException carrying
            // only the message text.
            throw new JspException(e.getMessage());
        }
	}
}
