package com.ibm.workplace.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Writes properties to a file.
 */
public class PropertyWriter
{
    private PropertyWriter() { }

    /**
     * Stores the properties in the file. With keepExistingProps, the
     * properties already in the file that props doesn't set are kept.
     */
    public static void store(Properties props, String fileName, boolean keepExistingProps)
        throws IOException
    {
        Properties out = new Properties();
        File file = new File(fileName);
        if (keepExistingProps && file.exists())
        {
            InputStream in = new FileInputStream(file);
            try
            {
                out.load(in);
            }
            finally
            {
                in.close();
            }
        }
        out.putAll(props);
        OutputStream os = new FileOutputStream(file);
        try
        {
            out.store(os, null);
        }
        finally
        {
            os.close();
        }
    }
}
