/*
 * Builds MetadataRestServletAction from fake requests and checks what it reads from the URI after
 * the token: response content type, debug flag, metadata resource and HTTP method. Each request is
 * a dynamic proxy that answers only getRequestURI and getMethod. The tests therefore also show
 * that the action needs no other request data, since any other call throws
 * UnsupportedOperationException naming the method and fails the test.
 */
package com.ibm.learning.lcms.metadata.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * The metadata servlet's reading of a request URI: content type, debug flag, resource and method,
 * behind the servlet-uri-token of web.xml.
 */
public class MetadataRestServletActionTest
{
    /**
     * Passed to the action as the URI token; each URI below has it right after /lms, and the
     * segments that follow are what the action reads.
     */
    private static final String TOKEN = "metadata";

    private static MetadataRestServletAction action(final String method, final String uri)
    {
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            MetadataRestServletActionTest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args)
                {
                    // Methods are matched by name alone, whatever their arguments.
                    if (m.getName().equals("getRequestURI"))
                        return uri;
                    if (m.getName().equals("getMethod"))
                        return method;
                    throw new UnsupportedOperationException(m.getName());
                }
            });
        return new MetadataRestServletAction(request, TOKEN);
    }

    @Test
    public void aMetadataNodeIsAskedForAsXmlWithDebugInformation()
    {
        // The lower-case method get must come back as GET.
        MetadataRestServletAction action = action("get", "/lms/metadata/xml/debug/0123456789ABCDEFMDBN");

        assertEquals(MetadataRestServletAction.CONTENT_TYPE_XML, action.getResponseContentType());
        assertTrue(action.getOutputDebugInformation());
        assertEquals("0123456789ABCDEFMDBN", action.getMetadataResourceUri());
        assertEquals("GET", action.getMethod());
    }

    @Test
    public void invalidPartsFallBackToReadingAllMetadata()
    {
        // not a metadata OID
        MetadataRestServletAction action = action("GET", "/lms/metadata/html/0123456789ABCDEF0000");
        // html still sets the content type, although the resource falls back to all.
        assertEquals(MetadataRestServletAction.CONTENT_TYPE_HTML, action.getResponseContentType());
        assertFalse(action.getOutputDebugInformation());
        assertEquals("all", action.getMetadataResourceUri());

        // all metadata can only be read
        action = action("DELETE", "/lms/metadata/xml/all");
        assertEquals("all", action.getMetadataResourceUri());
        // DELETE on all is turned into GET.
        assertEquals("GET", action.getMethod());

        // a single node takes any method
        action = action("PUT", "/lms/metadata/xml/0123456789ABCDEFMDBN");
        // Unlike all, a single node keeps the method PUT.
        assertEquals("PUT", action.getMethod());
    }
}
