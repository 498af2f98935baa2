package com.ibm.workplace.elearn.api.controller.servlet;

import com.ibm.workplace.elearn.util.SOAPUtil;

import javax.servlet.http.HttpServletRequest;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class RPCAPIWebServiceController extends BaseAPIWebServiceController
{

    private static final long serialVersionUID = 1L;

    /**
     * Cut away at the specified SOAP message in order to extract the Web
     * services URL.
     * 
     * @param req
     *            the HTTP request.
     * @param message
     *            the specified SOAP message.
     * @throws SOAPException
     *             if the message is malformed.
     * @return the Web services URL associated with the specified SOAP message.
     */
    protected String getWebServiceURL (HttpServletRequest req, SOAPMessage message) throws SOAPException
    {
        String url = null;

        // A SOAPException while reading the service name is treated like an unmapped name. The
        // method returns null, so the base class shows the API viewer instead of sending a fault.
        try
        {
            String serviceName = SOAPUtil.getServiceName (message);
            // A service name with no entry in mMappings gives null, which also leads to the
            // viewer.
            url = mMappings.getProperty (serviceName);

            if (mLogger.isTraceDebugEnabled())
            {
                StringBuffer sb = new StringBuffer(150);
                sb.append("Mapped Web service service name ");
                sb.append(serviceName);
                sb.append(" to Web service URL ");
                sb.append(url);
                mLogger.traceDebug("RPCAPIWebServiceController", "getWebServiceURL(HttpServletRequest,SOAPMessage)", sb.toString());
            }
        }
        catch (SOAPException sex)
        {
            //if for some reason I can't find the web service then render the UI
            url = null;
        }


        return url;
    }
}
