package com.selmevio.pluto.cmpnt.codec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelix.connect.ConnectStartTest;
import com.selmevio.pluto.resource.HoldingDirectoryUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An img tag of authored content becomes a stored image component only for an image of the
 * workspace or of the holding directory.
 */
public class ImgExtensionTest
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
    public void serverFileOutsideTheHoldingDirectoryIsNotTakenAsImage() throws Exception
    {
        File file = File.createTempFile("server", ".txt");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write("not for the page");
        writer.close();

        CmpntFragment img = new CmpntFragment("img");
        img.putAttribute(ImgExtension.ATTRIBUTE_SRC, file.getAbsolutePath());

        assertFalse(new ImgExtension().canHandle(img));

        // an image that the link extension saved in the holding directory is still taken
        CmpntFragment held = new CmpntFragment("img");
        held.putAttribute(ImgExtension.ATTRIBUTE_SRC, HoldingDirectoryUtils.saveResourceToHoldingDir(
            new ByteArrayInputStream(new byte[] { 1, 2, 3 }), "picture.png", "Transient1", null));
        try
        {
            assertTrue(new ImgExtension().canHandle(held));
        }
        finally
        {
            HoldingDirectoryUtils.removeResourcesFromHoldingDir("Transient1", "picture.png");
        }
    }
}
