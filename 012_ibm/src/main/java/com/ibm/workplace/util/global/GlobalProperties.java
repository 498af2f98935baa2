package com.ibm.workplace.util.global;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The global settings that GlobalResources maps its ids and property names
 * with. They are read from global.properties beside this class on the class
 * path; the file named by the system property workplace.global.properties,
 * when set, is read from the class path instead.
 */
public class GlobalProperties extends Properties
{
    public static final String FILE_PROPERTY = "workplace.global.properties";
    public static final String DEFAULT_FILE = "global.properties";

    public GlobalProperties()
    {
        String name = System.getProperty(FILE_PROPERTY);
        InputStream in = (name != null)
            ? GlobalProperties.class.getClassLoader().getResourceAsStream(name)
            : GlobalProperties.class.getResourceAsStream(DEFAULT_FILE);
        if (in == null)
        {
            System.out.println("* GlobalProperties: " + ((name != null) ? name : DEFAULT_FILE) + " not found");
            return;
        }
        try
        {
            load(in);
        }
        catch (IOException e)
        {
            System.out.println("* GlobalProperties: unable to read " + ((name != null) ? name : DEFAULT_FILE) + ": " + e);
        }
        finally
        {
            try { in.close(); } catch (IOException e) { }
        }
    }
}
