/*
 * Tests how RPCAPIWebServiceController picks an endpoint and how LmsPublicApiViewer lists the
 * APIs. getWebServiceURL maps the namespace of the SOAP body element to a /services/ path, or
 * returns null when no service maps it. The servlet objects are java.lang.reflect.Proxy instances
 * that answer only the methods the code under test calls and return null for every other method.
 * The last test drives service end to end. The controller reads a chunked body, finds the endpoint
 * and forwards the request through the servlet context's dispatcher, and the proxies record the
 * dispatcher path and the body that arrives.
 */
package com.ibm.workplace.elearn.api.controller.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.ReadListener;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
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
    /**
     * Builds an envelope whose body holds one empty element, named after operation and in the
     * given namespace, and parses it with SAAJ; the null argument supplies no MIME headers.
     */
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
        // The no-argument init runs before any lookup, and passing null for the servlet request
        // shows that the lookup here needs only the message.
        controller.init();
        assertEquals("/services/LMSRosterAPI", controller.getWebServiceURL(null, call("LMSRosterAPI", "rosterUsersByMatchingCriteria")));
        // The LMSSkillsAPI namespace reaches the endpoint named SkillsImportAPI, so a path is not
        // always the namespace with /services/ in front.
        assertEquals("/services/SkillsImportAPI", controller.getWebServiceURL(null, call("LMSSkillsAPI", "setProfiles")));
        // A namespace with the urn:elearn: prefix is mapped as well.
        assertEquals("/services/LMSVersionAPI", controller.getWebServiceURL(null, call("urn:elearn:LMSVersionAPI", "getVersion")));
        // An unmapped namespace gives null rather than a default path.
        assertNull(controller.getWebServiceURL(null, call("urn:elearn:NoSuchAPI", "getVersion")));
    }

    @Test
    public void unmappedPostGetsTheList() throws Exception
    {
        final StringWriter page = new StringWriter();
        // The request answers POST for getMethod and /lms for getContextPath.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    return method.getName().equals("getMethod") ? "POST" : method.getName().equals("getContextPath") ? "/lms" : null;
                }
            });
        // Everything the viewer writes ends up in the page StringWriter.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    return method.getName().equals("getWriter") ? new PrintWriter(page) : null;
                }
            });
        new LmsPublicApiViewer().service(request, response);
        // Each API is listed with a link to its WSDL under the context path.
        assertTrue(page.toString(), page.toString().contains("LMSRosterAPI <a href=\"/lms/services/LMSRosterAPI?wsdl\""));
        // Each operation of an API is listed as its own list item.
        assertTrue(page.toString().contains("<li>rosterUsersByMatchingCriteria</li>"));
    }

    @Test
    public void chunkedRequestOfUnknownLengthReachesItsEndpoint() throws Exception
    {
        final String envelope = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'>"
            + "<soapenv:Body><ns1:getVersion xmlns:ns1='urn:elearn:LMSVersionAPI'/></soapenv:Body></soapenv:Envelope>";
        // Slot 0 gets the path passed to getRequestDispatcher, and slot 1 the body that the
        // forwarded request delivers.
        final String[] forwarded = new String[2];
        // One handler serves the servlet config, servlet context, dispatcher and response proxies.
        // getServletContext and getRequestDispatcher return new proxies that use this same
        // handler, and forward drains the forwarded request's stream; any other call returns null.
        final InvocationHandler dispatch = new InvocationHandler()
        {
            public Object invoke(Object proxy, Method method, Object[] args) throws Exception
            {
                if (method.getName().equals("getRequestDispatcher"))
                {
                    forwarded[0] = (String) args[0];
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { RequestDispatcher.class }, this);
                }
                if (method.getName().equals("forward"))
                {
                    InputStream in = ((ServletRequest) args[0]).getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // Reads one byte at a time until -1, so the whole body is captured whatever
                    // length the request reports.
                    for (int b = in.read(); b != -1; b = in.read())
                        body.write(b);
                    forwarded[1] = body.toString("UTF-8");
                    return null;
                }
                return method.getName().equals("getServletContext")
                    ? Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ServletContext.class }, this) : null;
            }
        };
        // a chunked body: no Content-Length, so the container reports -1
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                {
                    if (method.getName().equals("getContentLength"))
                        return new Integer(-1);
                    if (method.getName().equals("getInputStream"))
                    {
                        // Each getInputStream call starts a fresh stream over the envelope.
                        final ByteArrayInputStream in = new ByteArrayInputStream(envelope.getBytes("UTF-8"));
                        return new ServletInputStream()
                        {
                            public int read() { return in.read(); }
                            // isFinished never reports true, so a reader can only rely on read
                            // returning -1 to find the end.
                            public boolean isFinished() { return false; }
                            public boolean isReady() { return true; }
                            public void setReadListener(ReadListener listener) { }
                        };
                    }
                    // Other request methods, getRequestDispatcher and getServletContext among
                    // them, fall through to the shared recording handler.
                    return method.getName().equals("getMethod") ? "POST" : dispatch.invoke(proxy, method, args);
                }
            });
        RPCAPIWebServiceController controller = new RPCAPIWebServiceController();
        // The config's getServletContext returns the recording context, so the controller's
        // dispatcher lookup is captured.
        controller.init((ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ServletConfig.class }, dispatch));
        controller.service(request, (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, dispatch));
        assertEquals("/services/LMSVersionAPI", forwarded[0]);
        // The body reaches the endpoint unchanged, even though no length was given and the
        // controller had to read the body to find the namespace.
        assertEquals(envelope, forwarded[1]);
    }
}
