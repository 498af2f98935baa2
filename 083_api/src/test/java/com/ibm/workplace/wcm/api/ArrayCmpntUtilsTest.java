/*
 * Starts the server once for the class, then creates and saves a library titled Lib1 and makes it
 * the workspace's current library. The test writes a real one-pixel GIF to a temp file and serves
 * it through an image map that knows one location. It imports the images of a small HTML fragment
 * into a new rich text component. It checks that one id comes back and that the rewritten rich
 * text holds it.
 */
package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.services.PortalServicesListener;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The images that the HTML of an array component embeds, imported on the started server.
 */
public class ArrayCmpntUtilsTest
{
    private static WCM_Workspace s_workspace;

    @BeforeClass
    public static void start() throws Exception
    {
        // The binding, the Connect instance and the portal services come up before the repository
        // is asked for a workspace, and stop takes them down in reverse.
        ConnectStartTest.bind();
        Connect.getInstance();
        PortalServicesListener.start(ArrayCmpntUtilsTest.class.getClassLoader());
        s_workspace = (WCM_Workspace) WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        WcmLibraryService libraries = (WcmLibraryService) new InitialContext().lookup("portal:service/wcm/WcmLibraryService");
        DocumentLibrary library = libraries.createLibrary(s_workspace, Locale.ENGLISH);
        library.setTitle("Lib1");
        libraries.saveLibrary(s_workspace, library);
        // The library is fetched again by the title just saved, so later items in this class are
        // created in it.
        s_workspace.setCurrentDocumentLibrary(s_workspace.getDocumentLibrary("Lib1"));
    }

    @AfterClass
    public static void stop()
    {
        PortalServicesListener.stop();
        ConnectStartTest.unbind();
    }

    /**
     * An img src that the image map holds is rewritten to the id of the image created for it.
     */
    @Test
    public void rewritesTheSrcOfAMappedImageToTheIdOfItsImage() throws Exception
    {
        final File file = File.createTempFile("logo", ".gif");
        file.deleteOnExit();
        // A real GIF is written so the import reads an actual image file, not an empty temp file.
        ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "gif", file);
        EmbeddedImageMap images = new EmbeddedImageMap()
        {
            // Only the exact src "logo.gif" is mapped, so the fragment's single img yields one
            // image and the one id that is asserted below.
            public boolean containsKey(String p_location) { return "logo.gif".equals(p_location); }
            public File getImage(String p_location) { return file; }
        };
        WCM_LibraryRichTextComponent text = (WCM_LibraryRichTextComponent) s_workspace.createRichTextComponent();
        ArrayCmpntUtils.clearResourceIds();

        List ids = ArrayCmpntUtils.importImages(s_workspace, text.getArrayComponentDelegate(),
            "<p><img src=\"logo.gif\"></p>", images);

        assertEquals(1, ids.size());
        assertNotNull(ids.get(0));
        // The rich text is the failure message, so a failed run shows the HTML; the slashes on
        // both sides make the id match only as a whole path segment.
        assertTrue(text.getRichText(), text.getRichText().contains("/" + ids.get(0) + "/"));
    }
}
