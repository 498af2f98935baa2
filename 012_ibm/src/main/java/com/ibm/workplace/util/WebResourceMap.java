package com.ibm.workplace.util;

import com.ibm.lcu.util.LocaleUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.ServletContext;

/**
 *  Utility class for locating localized resources.
 *  
 */
public class WebResourceMap
{
    /**
     * Create the resource map.
     *
     *   @param ctx       ServletContext to be used in resource lookups
     *   @param path      URL path, relative to the web application context
     *                    root, to the directory that contains the resources to
     *                    be considered.
     *   @param basefile  The file resource to be used when no other localized
     *                    resources exist
     */
    public WebResourceMap( ServletContext ctx, String path, String basefile )
    {
        // _basePath is expected without a trailing slash, because getPath inserts its own "/"
        // between the directory and the file name.
        _basePath = path;
        _baseFile = basefile;

        // The map is filled once here from the directory listing, so files added to the directory
        // later are never seen by this instance.
        initialize( ctx );
    }

    /**
     * Compute the full path of the localized resource for the specified Locale.
     *
     *   @param   locale   The locale of interest
     *   @return  Full-path name of the resource
     */
    public String getPath( Locale locale )
    {
        // For example, "/help" and "help_fr.html" give "/help/help_fr.html".
        StringBuffer path = new StringBuffer( _basePath );
        path.append("/");
        path.append( getFile(locale) );
        return path.toString();
    }

    /**
     * Get the localized File (name only) for the specified Locale.
     *
     *   @param   locale   The locale of interest
     *   @return  The resource file name
     */
    public String getFile( Locale locale )
    {
        // An exact locale match wins. Otherwise each downgraded locale is tried until one matches
        // or its language part is empty. If nothing matches, _baseFile is used, including when no
        // variants were found.
        String file = (String)_map.get( locale );

        if ( file==null )
        {
            Locale l = LocaleUtil.downgrade( locale );
            while ( (l.getLanguage().length()>0) && (file==null) )
            {
                file = (String)_map.get( l );
                l = LocaleUtil.downgrade( l );
            }

            if ( file==null )
                file = _baseFile;
        }

        return file;
    }


    //
    // Initialize the resource map data
    // 
    private void initialize( ServletContext ctx )
    {
        _map = new HashMap();
        int idx;

        // Prepare to match the resource name with potential localized variants
        String bname;
        String bext;
        // idx > 0 treats a leading dot as part of the name, so ".txt" is taken as a name with no
        // extension.
        idx = _baseFile.lastIndexOf(".");
        if ( idx > 0 )
        {
            // Name contains a file extension
            bname = _baseFile.substring( 0, idx );
            bext  = _baseFile.substring( idx+1 );
        }
        else
        {
            // Name has no file extension
            bname = _baseFile;
            bext  = "";
        }
        int blength = bname.length();

        // Iterate over the directory contents, testing for localized variants
        try
        {
            URL resUrl;
            File resDir;

            // An IOException leaves the map empty, and every lookup then returns _baseFile.
            resUrl = ctx.getResource( _basePath );
            if ( resUrl == null )
                return;
            resDir = new File( resUrl.getFile() );

            // Test each directory entry for resource compatibility
            File[] dirContents = resDir.listFiles();
            if ( dirContents == null )
                return;
            for ( int i=0; i<dirContents.length; i++ )
            {
                if ( dirContents[i].isFile() )
                {
                    String fname = dirContents[i].getName();
                    String name, ext;

                    // Prepare to do the name and extension separately
                    idx = fname.lastIndexOf(".");
                    if ( idx > 0 )
                    {
                        // Name contains a file extension
                        name = fname.substring( 0, idx );
                        ext  = fname.substring( idx+1 );
                    }
                    else
                    {
                        // Name has no file extension
                        name = fname;
                        ext  = "";
                    }

                    // If same extension and name begins with same prefix, then 
                    // this might be a localized variant
                    if ( (bext.equalsIgnoreCase(ext)) &&
                         (name.length() > (blength+2)) &&
                         (bname.equalsIgnoreCase(name.substring(0,blength))) &&
                         (name.charAt(blength)=='_') )
                    {
                        String localeStr = name.substring( blength+1 );
                        // A null result leaves the file out of the map.
                        Locale locale = LocaleUtil.getLocale( localeStr, "_" );

                        // Add this resource to the map
                        if ( locale != null )
                            _map.put( locale, fname );
                    }
                }
            }

        } catch( IOException ioe ) { }
    }


    private static final int MINLANGLEN = 2;

    private String _basePath;          // Base directory of resources

    private String _baseFile;          // Default resource to used when no
                                       // localized variant applies

    private HashMap _map;              // Map of Locale => file (name)
}
