package com.selmevio.pluto.cmpnt.codec;

import static org.junit.Assert.assertFalse;

import com.obvelix.connect.ConnectStartTest;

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
    }
}
