/*
 * Calls RendererModule.checkLogin with a mocked context whose request carries login=true and one
 * other parameter. It checks that the answer is a temporary redirect to the same URI that keeps
 * the other parameter and drops the login parameter.
 */
package com.selmevio.pluto.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.obvelix.connect.ConnectStartTest;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.utils.ConnectRequest;

import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The renderer's answers to a request before the page is rendered.
 */
public class RendererModuleTest
{
    @BeforeClass
    public static void bind() throws Exception
    {
        ConnectStartTest.bind();
    }

    @AfterClass
    public static void unbind()
    {
        ConnectStartTest.unbind();
    }

    @Test
    public void aLoginRequestRedirectsToThePageWithoutAskingForLoginAgain() throws Exception
    {
        ConnectRequest request = new ConnectRequest();
        request.put("login", "true");
        request.put("who", "Robin");
        ServletContext servletContext = mock(ServletContext.class);
        when(servletContext.getRequest()).thenReturn(request);
        when(servletContext.getRequestURIString()).thenReturn("/wps/wcm/connect/Lib1/Site1");
        RenderContext context = mock(RenderContext.class);
        when(context.getServletContext()).thenReturn(servletContext);
        // The session is a bare mock, so each of its methods returns Mockito's default value.
        when(context.getSession()).thenReturn(mock(HttpSession.class));

        HttpResponse response = new RendererModule().checkLogin(context);

        assertEquals(HttpResponse.HTTP_RESPONSE_TEMPORARY_REDIRECT, response.getResponseCode());
        String location = response.getHeader().getString("Location");
        // The Location must start with the request URI followed by "?", and the other parameter
        // appears after "&", so at least one parameter comes before it.
        assertTrue(location, location.startsWith("/wps/wcm/connect/Lib1/Site1?") && location.contains("&who=Robin"));
        // No "login=" may remain anywhere in the address, or the page would ask for login again.
        assertFalse(location, location.contains("login="));
    }
}
