/*
 * Runs the thumbnail servlet's doGet end to end against a started portal and content repository,
 * with dynamic proxies playing the request and response. Class setup creates a library titled
 * Images once. Each test then uploads a blank PNG of a chosen size into it through the API, points
 * the request at the new image's id, runs the servlet as a logged-in user and decodes the bytes it
 * wrote. The two tests differ only in size: a 400x300 image is expected back 200 wide, and a
 * 120x90 image at its own width.
 */
package com.ibm.workplace.wcm.app.thumbnailgenerator;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.wcm.api.LibraryImageComponent;
import com.ibm.workplace.wcm.api.WCM_API;
import com.ibm.workplace.wcm.api.WcmLibraryService;
import com.ibm.workplace.wcm.api.DocumentLibrary;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.wps.services.PortalServicesListener;
import com.ibm.wps.um.PumaHomeImpl;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.naming.InitialContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The thumbnail of an image that an author uploaded through the API, as the thumbnail servlet
 * answers it to a logged-in user.
 */
public class ThumbnailGeneratorServletTest
{
    /**
     * The title set here must match the one thumbnailOf looks the library up by. The library is
     * created once per class, so both tests upload into the same library.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        ConnectStartTest.bind();
        Connect.getInstance();
        PortalServicesListener.start(ThumbnailGeneratorServletTest.class.getClassLoader());
        Workspace workspace = WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        WcmLibraryService libraries = (WcmLibraryService) new InitialContext().lookup("portal:service/wcm/WcmLibraryService");
        DocumentLibrary library = libraries.createLibrary(workspace, Locale.ENGLISH);
        library.setTitle("Images");
        libraries.saveLibrary(workspace, library);
    }

    /**
     * Stops the services and unbinds in the reverse of the order start brought them up.
     */
    @AfterClass
    public static void stop()
    {
        PortalServicesListener.stop();
        ConnectStartTest.unbind();
    }

    @Test
    public void scalesAnUploadedImage() throws Exception
    {
        // 400 is wider than 200, so the servlet is expected to shrink the image to 200 pixels
        // wide.
        BufferedImage thumbnail = thumbnailOf(400, 300);
        assertEquals(200, thumbnail.getWidth());
    }

    @Test
    public void sendsASmallImageWhole() throws Exception
    {
        // 120 is already under 200, so the image is expected back at 120 pixels wide, not
        // enlarged.
        BufferedImage thumbnail = thumbnailOf(120, 90);
        assertEquals(120, thumbnail.getWidth());
    }

    /** Uploads a width x height image and answers what the servlet sends for it. */
    private BufferedImage thumbnailOf(int width, int height) throws Exception
    {
        Workspace workspace = WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        workspace.setCurrentDocumentLibrary(workspace.getDocumentLibrary("Images"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        LibraryImageComponent image = workspace.createImageComponent();
        // The name carries the width, so the two tests save images named Picture400 and Picture120
        // and do not clash in the shared library.
        image.setName("Picture" + width);
        image.setImage("picture.png", png.toByteArray());
        workspace.save(image);

        // These are final so the anonymous handlers can read and fill them. The content type is
        // held in a one-element array because a captured local cannot be reassigned.
        final String id = image.getId().getId();
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final String[] type = new String[1];
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, new InvocationHandler()
            {
                public Object invoke(Object p_proxy, Method p_method, Object[] p_args)
                {
                    // Only getParameter("IDR") yields the image id, and every other parameter or
                    // request method answers null. The method name is checked first, so p_args is
                    // read only for getParameter, which always has an argument.
                    return p_method.getName().equals("getParameter") && "IDR".equals(p_args[0]) ? id : null;
                }
            });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, new InvocationHandler()
            {
                public Object invoke(Object p_proxy, Method p_method, Object[] p_args)
                {
                    if (p_method.getName().equals("setContentType"))
                    {
                        type[0] = (String) p_args[0];
                    }
                    // A redirect or an error response from the servlet becomes a test failure that
                    // carries its first argument.
                    if (p_method.getName().equals("sendRedirect") || p_method.getName().equals("sendError"))
                    {
                        throw new AssertionError(p_method.getName() + " " + p_args[0]);
                    }
                    // Every other method returns null, which suits void methods and object
                    // results. A method with a primitive return type would make the proxy throw
                    // NullPointerException.
                    if (!p_method.getName().equals("getOutputStream"))
                    {
                        return null;
                    }
                    // Each getOutputStream call returns a new stream, but all of them append to
                    // the same body buffer.
                    return new ServletOutputStream()
                    {
                        public void write(int p_byte)
                        {
                            body.write(p_byte);
                        }

                        public boolean isReady()
                        {
                            return true;
                        }

                        public void setWriteListener(WriteListener p_listener)
                        {
                        }
                    };
                }
            });
        // The servlet runs as this user, and the finally block clears the user so that a throwing
        // doGet does not leave it set for later code.
        PumaHomeImpl.setCurrentUser(PumaHomeImpl.findUser("wpsadmin"));
        try
        {
            new ThumbnailGeneratorServlet().doGet(request, response);
        }
        finally
        {
            PumaHomeImpl.setCurrentUser(null);
        }
        // The image was uploaded as PNG, but the servlet must declare image/jpeg. ImageIO.read
        // returns null if the bytes are not a readable image, and the caller's getWidth would then
        // throw.
        assertEquals("image/jpeg", type[0]);
        return ImageIO.read(new ByteArrayInputStream(body.toByteArray()));
    }
}
