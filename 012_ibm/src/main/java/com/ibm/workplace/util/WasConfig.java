/*
 * Locates, reads and writes the bcconfig.properties file under the config/lotus folder of the
 * server root. getPath maps a location code to a folder. getProperties, saveProperties and
 * getPropInputStream each append the file separator and the file name to that folder, so all three
 * address the same file.
 */
package com.ibm.workplace.util;

import com.ibm.workplace.util.exception.ConfigException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Properties;

public class WasConfig  {

    public static final int APPLICATION   = 0;

    public WasConfig() {
    } // WasConfig()

    public Properties getProperties( int location ) {
        Properties props = new Properties();
        try {
            String path = getPath( location );
            String propertyFileName = path + System.getProperty("file.separator") + "bcconfig.properties";
            // Any failure, including a missing file or a bad location, is printed rather than
            // thrown, and the Properties is returned as far as it was loaded, possibly empty.
            props.load( new FileInputStream(propertyFileName) );
        } catch ( Exception e ) {
            System.out.println( e ); e.printStackTrace( System.out );
        }

        return props;
    } // getProperties()

    public void saveProperties( Properties props, boolean keepExistingProps, int location ) {
        try {
            String path = getPath( location );
            String propertyFileName = path + System.getProperty("file.separator") + "bcconfig.properties";
            System.out.println( "updating "+propertyFileName );

            PropertyWriter.store( props, propertyFileName, keepExistingProps);

        } catch ( Exception e ) {
            System.out.println( e ); e.printStackTrace( System.out );
        }
    } // saveProperties()


    public InputStream getApplicationPropInputStream() throws ConfigException {
        return getPropInputStream(APPLICATION);
    } // getApplicationPropInputStream()

    private InputStream getPropInputStream( int location ) throws ConfigException {
        InputStream stream = null;
        String path = null;


        path =  getPath( location ) + System.getProperty("file.separator") + "bcconfig.properties";

        System.out.println( "Attempting to get the configuration input stream from " + path);
        try {
            // The caller owns the returned stream and must close it; a missing file becomes a
            // ConfigException.
            stream = new FileInputStream( path );
        } catch (FileNotFoundException e) {
            throw new ConfigException( "Error loading configuration", e );
        }

        return stream;
    } // getPropInputStream()

    private String getPath( int location ) {
        String path = null;
        String wasHome = System.getProperty( "server.root" );
        switch ( location ) {
            case APPLICATION:
                // With server.root '/opt/was' and '/' as the separator, this yields
                // '/opt/was/config/lotus'.
                path = wasHome + System.getProperty("file.separator") + "config" + System.getProperty("file.separator") + "lotus";
                break;
            default:
                // APPLICATION (0) is the only accepted location; any other value throws an
                // unchecked RuntimeException, which getProperties and saveProperties catch but
                // getPropInputStream does not.
                throw new RuntimeException( "getPropInputStream: invalid location '" +location + "'" );
        }
        return path;
    } // getPath()


} // class WasConfig
