package com.selmevio.pluto.cmpnt;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.util.WebAppUrl;
import com.obvelix.connect.ConnectStartTest;
import com.obvelix.connect.business.ServletContext;

import javax.servlet.http.HttpServletRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The address a URL component renders for the item it points to.
 */
public class WCMURLCmpntTest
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
    public void atomAddressOfASiteAreaNamesItsType() throws Exception
    {
        // Atom mode with source context "current" and type "sitearea" makes the component read the
        // site area from the context, so getSiteArea is the only item getter stubbed.
        RenderContext context = context("atom");
        IdentityReference id = id("a1b2");
        HierarchicalTemplatedControllable siteArea = mock(HierarchicalTemplatedControllable.class);
        when(siteArea.extractReference()).thenReturn(id);
        when(context.getSiteArea()).thenReturn(siteArea);
        WCMURLCmpnt url = new WCMURLCmpnt();
        url.setSourceContext("current");
        url.setSourceType("sitearea");

        // The default port 80 does not appear in the address, and the path does not follow the
        // mocked servlet path; it ends with the mode, the type and the site area's ID.
        assertEquals("http://example.org/quickr/wcmatom/atom/sitearea/a1b2", text(url.getTargetCmpnt(context)));
    }

    @Test(expected = RenderException.class)
    public void portalPageAddressOfNoItemIsARenderError() throws Exception
    {
        WCMURLCmpnt url = new WCMURLCmpnt();
        // With "autofill", every item getter of the mocked context returns Mockito's default null,
        // so there is no item to point at; the test expects a RenderException, not a
        // NullPointerException.
        url.setSourceContext("autofill");
        url.setSourceType("content");
        url.setPortalTarget("/home");

        url.getTargetCmpnt(context("portal"));
    }

    /**
     * A render context of a request to http://example.org/wps/wcm/connect, outside a portlet.
     */
    private static RenderContext context(String mode)
    {
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getScheme()).thenReturn("http");
        when(request.getServerName()).thenReturn("example.org");
        when(request.getServerPort()).thenReturn(80);
        ServletContext servletContext = mock(ServletContext.class);
        when(servletContext.getHttpServletRequest()).thenReturn(request);
        WebAppUrl webAppUrl = mock(WebAppUrl.class);
        when(webAppUrl.getServletPath()).thenReturn("/wps/wcm/connect");
        RenderContext context = mock(RenderContext.class);
        when(context.getServletContext()).thenReturn(servletContext);
        when(context.getWebAppUrl()).thenReturn(webAppUrl);
        // Any getter not stubbed here returns null, so each test stubs whatever else its component
        // needs.
        when(context.getURLModeOverride()).thenReturn(mode);
        return context;
    }

    private static IdentityReference id(String value)
    {
        IdentityReference id = mock(IdentityReference.class);
        when(id.getID()).thenReturn(value);
        return id;
    }

    private static String text(Cmpnt url)
    {
        // Expects an ArrayCmpnt whose first element is a TextCmpnt; any other shape fails with
        // ClassCastException.
        return ((TextCmpnt) ((ArrayCmpnt) url).toArray()[0]).getText();
    }
}
