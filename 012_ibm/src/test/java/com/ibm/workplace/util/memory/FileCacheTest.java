/*
 * Writes two temporary files through the FileCache from the factory, then reads them back both
 * straight from disk and through the cache. The small file must come back from memory as a
 * ByteArrayInputStream, and the one longer than the bucket size must not. The cache is initialized
 * before any use and terminated in the finally, where both files are also deleted.
 */
package com.ibm.workplace.util.memory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Files written through the file cache are on disk and are read back from their memory bucket;
 * a file larger than a bucket is read from disk.
 */
public class FileCacheTest
{
    /**
     * Reads the stream to its end, closes it and returns the bytes as ASCII text.
     */
    private static String read(InputStream in) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1)
            out.write(c);
        in.close();
        return out.toString("ASCII");
    }

    @Test
    public void smallFileIsServedFromItsBucket() throws Exception
    {
        FileCache cache = FileCacheFactory.get();
        // The large text's 23 bytes exceed the 16 given here, while the small file's 6 bytes fit.
        // That difference decides which stream type each read returns.
        cache.initialize(1, 4, 16, 60000);
        File small = File.createTempFile("filecache", ".txt");
        File large = File.createTempFile("filecache", ".txt");
        try
        {
            OutputStream out = cache.getOutputStream(small.getPath());
            out.write("cached".getBytes("ASCII"));
            out.close();
            out = cache.getOutputStream(large.getPath());
            out.write("more than sixteen bytes".getBytes("ASCII"));
            out.close();

            // Reading the file straight from disk first shows that the cache's output stream wrote
            // through to the file, not only into memory.
            assertEquals("cached", read(new FileInputStream(small)));
            InputStream in = cache.getInputStream(small.getPath());
            assertTrue(in instanceof ByteArrayInputStream);
            assertEquals("cached", read(in));
            in = cache.getInputStream(large.getPath());
            assertFalse(in instanceof ByteArrayInputStream);
            assertEquals("more than sixteen bytes", read(in));
        }
        finally
        {
            cache.terminate();
            small.delete();
            large.delete();
        }
    }
}
