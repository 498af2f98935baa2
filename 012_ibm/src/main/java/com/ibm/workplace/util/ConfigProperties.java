package com.ibm.workplace.util;

import com.ibm.workplace.util.build.Build;
import com.ibm.workplace.util.exception.ResourceNotFoundException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class extends a Java properties class to search for the property file
 * in well known locations.
 */
public class ConfigProperties
    extends Properties
{

    /**
     * Key set to the package or absolute file path of the most recent source found.
     */
    public static final String LOAD_PATH_PROPERTY = "system.cfg.path";


    // /////////////////////////////////////////////////////////////
    // //
    // // PROTECTED/PRIVATE CONSTRUCTORS //
    // //
    // /////////////////////////////////////////////////////////////


    /**
     * Creates a property object.  The property object
     * will use a search path to find the file within all of
     * the search paths (each file found later in the search
     * overrides the values of the ones found before it).
     *
     * @param configPackage Package to search for file.
     * @param propFile Name of properties within the package.
     * @param sysProp Name of system property that contains
     * a property file.
     */
    protected ConfigProperties(String configPackage, String propFile, String sysProp)
        throws ResourceNotFoundException
    {
        // Fields are assigned before searchAndLoad because it reads all three.
        _propFile = propFile;
        _configPackage = configPackage;
        _sysProp = sysProp;
        // Loads the package resource, then the current directory, then the user's home directory,
        // then the file named by the system property. Each later source overrides keys from
        // earlier ones, and any that is missing is skipped.
        searchAndLoad();

    }


    // /////////////////////////////////////////////////////////////
    // //
    // // PRIVATE METHODS //
    // //
    // /////////////////////////////////////////////////////////////
    private final void searchAndLoad()
    {
        // check in package
        loadFromPackage();

        // then check in current directory.
        loadFromFile(new File(_propFile));

        // then check in user's home directory
        String strHomeDir = System.getProperty("user.home");

        if (strHomeDir != null)
        {
            loadFromFile(new File(strHomeDir, _propFile));
        }

        if (_sysProp != null)
        {
            String sysPropFile = System.getProperty(_sysProp);

            if (sysPropFile != null)
            {
                loadFromFile(new File(sysPropFile));
            }
        }
    }


    private final void loadFromPackage()
    {
        InputStream in = null;

        try
        {
            // Resolved through the runtime class, so the name is relative to that class's package
            // unless configPackage starts with "/".
            String name = _configPackage + "/" + _propFile;
            in = this.getClass().getResourceAsStream(name);

            if (in != null)
            {
                // Set before load, so a source that defines system.cfg.path itself keeps its own
                // value.
                setProperty(ConfigProperties.LOAD_PATH_PROPERTY, _configPackage);
                load(in);
            }
        }
        catch(Exception e)
        {
            return; // no special handling.
        }
        finally
        {
            StreamUtil.close(in);
        }
    }


    private final void loadFromFile(File file)
    {
        InputStream in = null;

        // A missing or unreadable file throws here and is skipped silently.
        try // to load properties from the given file.
        {
            in = new FileInputStream(file);

            if (in != null)
            {
                setProperty(ConfigProperties.LOAD_PATH_PROPERTY, file.getAbsolutePath());
                load(in);
            }
        }
        catch(Exception e)
        {
            return; // no special handling.
        }
        finally
        {
            StreamUtil.close(in);
        }

    }


    private final void debug(String s)
    {
        // Prints only in debug builds.
        if (DEBUG_CONFIG)
        {
            System.out.println(getClass().getName() + ": " + s);
        }

    }


    // /////////////////////////////////////////////////////////////
    // //
    // // PRIVATE ATTRIBUTES //
    // //
    // /////////////////////////////////////////////////////////////

    private static final boolean DEBUG_CONFIG = Build.DEBUG;

    private String _propFile;

    private String _configPackage;

    private String _sysProp;


}
