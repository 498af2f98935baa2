package com.ibm.workplace.elearn.api.controller.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import org.junit.Test;

/**
 * The SOAP API's controller: a request goes to the endpoint that the namespace of its body element
 * names, as the command-line clients send them; one that no service maps gets the API list.
 */
public class ControllerTest
{
    private static SOAPMessage call(String namespace, String operation) throws Exception
    {
        String envelope = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'>"
            + "<soapenv:Body><ns1:" + operation + " xmlns:ns1='" + namespace + "'/></soapenv:Body></soapenv:Envelope>";
        return MessageFactory.newInstance().createMessage(null, new ByteArrayInputStream(envelope.getBytes("UTF-8")));
    }

    @Test
    public void clientsNamespacesReachTheirEndpoints() throws Exception
    {
        RPCAPIWebServiceController controller = new RPCAPIWebServiceController();
        controller.init();
        assertEquals("/services/LMSRosterAPI", controller.getWebServiceURL(null, call("LMSRosterAPI", "rosterUsersByMatchingCriteria")));
        assertEquals("/services/SkillsImportAPI", controller.getWebServiceURL(null, call("LMSSkillsAPI", "setProfiles")));
        assertEquals("/services/LMSVersionAPI", controller.getWebServiceURL(null, call("urn:elearn:LMSVersionAPI", "getVersion")));
        assertNull(controller.getWebServiceURL(null, call("urn:elearn:NoSuchAPI", "getVersion")));
    }

    @Test
    public void unmappedPostGetsTheList() throws Exception
    {
        final StringWriter page = new StringWriter();
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    return method.getName().equals("getMethod") ? "POST" : method.getName().equals("getContextPath") ? "/lms" : null;
                }
            });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    return method.getName().equals("getWriter") ? new PrintWriter(page) : null;
                }
            });
        new LmsPublicApiViewer().service(request, response);
        assertTrue(page.toString(), page.toString().contains("LMSRosterAPI <a href=\"/lms/services/LMSRosterAPI?wsdl\""));
        assertTrue(page.toString().contains("<li>rosterUsersByMatchingCriteria</li>"));
    }
}
