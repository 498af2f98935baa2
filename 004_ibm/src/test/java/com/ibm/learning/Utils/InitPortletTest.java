package com.ibm.learning.Utils;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.junit.Test;

/**
 * The course catalog portlet renders the page its "init.view" parameter names.
 */
public class InitPortletTest {

    @Test
    public void theViewIsThePageTheConfigurationNames() throws Exception {
        PortletConfig config = mock(PortletConfig.class);
        PortletContext context = mock(PortletContext.class);
        PortletRequestDispatcher dispatcher = mock(PortletRequestDispatcher.class);
        RenderRequest request = mock(RenderRequest.class);
        RenderResponse response = mock(RenderResponse.class);
        when(config.getInitParameter("init.view")).thenReturn("/html/view/catalog/CourseCatalogView.jsp");
        when(config.getPortletContext()).thenReturn(context);
        when(context.getRequestDispatcher("/html/view/catalog/CourseCatalogView.jsp")).thenReturn(dispatcher);
        when(request.getResponseContentType()).thenReturn("text/html");

        InitPortlet portlet = new InitPortlet();
        portlet.init(config);
        portlet.doView(request, response);

        verify(response).setContentType("text/html");
        verify(dispatcher).include(request, response);
    }
}
