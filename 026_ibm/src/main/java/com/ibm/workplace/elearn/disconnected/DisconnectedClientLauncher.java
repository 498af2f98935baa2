package com.ibm.workplace.elearn.disconnected;

import com.ibm.jsse.IBMJSSEProvider;
import com.ibm.workplace.elearn.lcms.util.FileTransferException;
import com.ibm.workplace.elearn.lcms.util.FileTransferUtil;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Security;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/** 
 * A class that is used to perform operations involved in launching the
 * Disconnected scorm client.
 */
public class DisconnectedClientLauncher
{
    /**
     * Never null after the constructor. readProperties creates it before loading, so a failed load
     * leaves it empty and every getProperty then returns null.
     */
    private Properties                   mProperties         = null;
    /**
     * Milliseconds: 300000 is 5 minutes, counted from just before the first ping in
     * waitForLocalServer.
     */
    private long                         MAX_TIMEOUT         = 300000L;
    private String                       mBrowser            = null;

    private LoadingDisconnectedWindow    mSplashScreen       = null;
    private Locale                       mCurrentLocale      = null;
    private ResourceBundle               mResources          = null;

    // Keys of the Strings in the Resource Bundle
    private static final String          LOADING_MESSAGE     = "launch.loadingMessage";
    private static final String          INCORRECT_LAUNCH_URL= "error.incorrectLaunchUrl";
    private static final String          GENERAL_LAUNCH      = "error.generalLaunch";
    private static final String          READ_PROPERTIES     = "error.readProperties";
    private static final String          LAUNCH_TIMEOUT      = "error.launchTimeout";
    private static final String          LAUNCH_ERROR_CLOSE  = "error.close";
    
    /**
     * Order matters. The bundle must exist before the splash screen needs its texts, and the
     * splash screen must exist before readProperties, whose failure path reports through
     * showError.
     */
    public DisconnectedClientLauncher()
    {      
        mCurrentLocale     = Locale.getDefault();
        mResources         = ResourceBundle.getBundle( "com.ibm.workplace.elearn.disconnected.resources.LaunchMsgs", mCurrentLocale );     
        mSplashScreen      = new LoadingDisconnectedWindow(new Frame(), mResources.getString( LOADING_MESSAGE ));
        mSplashScreen.setCloseString( mResources.getString(LAUNCH_ERROR_CLOSE) );
        readProperties();
        
        mBrowser = getBrowser();
    }

    /** Initialize the Properties from the Properties file */
    private void readProperties()
    {
        // Get the properties from the properties file
        try {
            // An unset bobcat.home becomes the text "null" here, so the load fails and the read
            // error popup is shown.
            String fileName = System.getProperty( "bobcat.home" ) + File.separator + 
                                "bin" +  File.separator + 
                                "DisconnectedClient.properties";
                                
            mProperties = new Properties();
            mProperties.load( new FileInputStream(fileName) );
            
        } catch( Exception exc ) {
            showError( mResources.getString( READ_PROPERTIES ) );
        }
    }// readProperties
   
   /**
    * Method to test that the Embedded Bobcat Server has been Started.
    * If the server is not running, connecting to http://localhost:<PORT><APP_NAME>
    * throws an exception of type ConnectException.
    */
   public boolean pingLocalServer()
   {          
      // Test the Connection once
      try {
           // Fetching the content forces a real request. The response itself is discarded; only
           // whether it arrives without an I/O error matters.
           new URL("http", "localhost", Integer.parseInt(mProperties.getProperty("PORT")), mProperties.getProperty("APP_NAME")).openConnection().getContent();
           
      } catch( ConnectException e ) {  
          // Testing port when the disconnected server is off, this exception should be thrown
           return false;
           
      } catch( MalformedURLException e ) {
            showError( mResources.getString( INCORRECT_LAUNCH_URL ) ); 
          
      } catch( IOException e ) {
          // An error status or a reset connection means the server is not ready yet
           return false;
           
      } catch( Exception e ) {
            // Any other failure, including a missing or non-numeric PORT, shows a popup and still
            // returns true, which ends the wait loop in waitForLocalServer.
            showError( mResources.getString( GENERAL_LAUNCH ) );
      }

      return true;
   }// pingLocalServer

   /**
    * Wait for the local server to startup. The Server is considered 
    * to be started when pingLocalServer succeeds.
    * 
    * @return true if the server is accessible within MAX_TIMEOUT
    */
    public boolean waitForLocalServer()
    {
        boolean waitStatus = false;
    
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        
        // Show the Startup Message
        showSplashScreen();
        
        // attempt to connect to the Embedded Bobcat server untill we timeout (MAX_TIME == 5 mins)
        while( endTime-startTime < MAX_TIMEOUT ) {
            
            // Try to connect to the server
            if( pingLocalServer() )
           {
               waitStatus = true;
               break;
           }
           
           // Update the current time
           endTime = System.currentTimeMillis();
        }

        return (waitStatus);
    }// waitForLocalServer()

    /**
     * Launch the LoginPageUrl of the Duc Servlet in the default browser
     */
    public boolean launchLoginPage()
    {
        boolean launchStatus = false;
    
        int portNumber = Integer.parseInt( mProperties.getProperty("PORT") );
        String portName = mProperties.getProperty("APP_NAME");
        String page = mProperties.getProperty("LOGIN_PAGE");
        
        String pageURL = "http://localhost:"+ portNumber + "/" + portName + "/" + page;
        String[] cmd = new String[]{mBrowser,"/c","start","\"\"", '"'+pageURL+'"'};
        
        try {            
            Process p = Runtime.getRuntime().exec( cmd );
            // start hands the URL off and returns, so this waits only for the interpreter. Exit
            // code 0 says nothing about the page loading.
            p.waitFor();
            
            // Set the initial launchStatus
            if( p.exitValue() == 0 )
                launchStatus = true;
            else
                launchStatus = false;
            
        }catch( InterruptedException ie ) {
            showError( mResources.getString(GENERAL_LAUNCH) );
          launchStatus = false;

        }catch( IOException io ) {
            showError( mResources.getString(GENERAL_LAUNCH) );
          launchStatus = false;
        }
    
        return launchStatus;
    }// launchLoginPage()
       
    /**
     * Launch the LogoutPageUrl of the Duc Servlet in the default browser
     */
    public boolean launchLogoutPage()
    {
        boolean launchStatus = false;
    
        int portNumber = Integer.parseInt( mProperties.getProperty("PORT") );
        String portName = mProperties.getProperty("APP_NAME");
        String page = mProperties.getProperty("LOGOUT_PAGE");
        
        String pageURL = "http://localhost:"+ portNumber + "/" + portName + "/" + page;
        // Same command shape as launchLoginPage. Unlike there, failures below show no popup, so a
        // logout with no server running stays silent and main returns without exiting.
        String[] cmd = new String[]{mBrowser,"/c","start","\"\"",'"'+pageURL+'"'};
        
        try {            
            Process p = Runtime.getRuntime().exec( cmd );
            p.waitFor();
            
            // Set the initial browser status
            if( p.exitValue() == 0 )
                launchStatus = true;
            else
                launchStatus = false;
            
        }catch( InterruptedException ie ) {
            // Swallow
            launchStatus = false;

        }catch( IOException io ) {
            // Swallow
            launchStatus = false;
        }
    
        return launchStatus;
    }// launchLogoutPage()
    
    /**
     * This function calculates the OS where the DisconnectedClient is being launched
     * and based on that information returns the command interpreter used to
     * open pages in the default browser.
     * 
     * @return the command interpreter, or null if the OS is not Windows
     */
    private String getBrowser()
    {
        String retVal = null;
        
        // Get the Operating System name
        String osName = System.getProperty("os.name");
        
        // "Windows 98" contains a 9 and gets command.com, while "Windows XP" gets cmd.exe. Any
        // other OS yields null.
        if( osName.startsWith("Windows") ) {
            // If Windows 9x retVal = "command.com", else retVal = "cmd.exe"
            if( osName.indexOf("9") != -1 )
                retVal = "command.com";
            else
                retVal = "cmd.exe";
        }

        return retVal;
    }
    
    /** Shows the splash screen Window */
    public void showSplashScreen()
    {
        mSplashScreen.setVisible( true );
    }// showSplashScreen
    
    /** Close the SplashScreen window */
    public void closeSplashScreen()
    {
        mSplashScreen.setVisible( false );
    }
    
    /** Launch the LaunchBobcat batch file */
    public boolean launchServer()
    {   
        // Starts true so that only an exception from starting the batch file skips the wait and
        // login steps.
        boolean launchStatus = true;
    
        // Generate the Embedded LaunchBobcat.bat file name
        String containingDir = System.getProperty("bobcat.home") + File.separator + "bin";
        String launchFileName = containingDir + File.separator +
                            "LaunchBobcat.bat";

        String[] cmd = new String[]{mBrowser,"/c","start","\"\"",'"'+launchFileName+'"'};
    
        // Open the Embedded LaunhBobcat. The status is set as true
        // if no exceptions occur.
        try {
            // As with the browser launches, this returns once start has opened the batch file in
            // its own window. Readiness is detected by the polling below.
            Runtime.getRuntime().exec( cmd ).waitFor();
            
        } catch ( InterruptedException ie ) {
            showError( mResources.getString(GENERAL_LAUNCH) );
            launchStatus = false;
        
        } catch ( IOException io ) {
            showError( mResources.getString(GENERAL_LAUNCH) );
            launchStatus = false;
        }
    
        // Try Connecting .. keep trying until MAX_TIMEOUT if
        // the connection does not succeed 
        if (launchStatus)
        {
            if( waitForLocalServer() == false ) {
                showError( mResources.getString(LAUNCH_TIMEOUT) );
                launchStatus = false;
            }
            else {
                // If we were able to connecto the Servlet.
                launchStatus = launchLoginPage();
            }
        }
               
        // If the launch succeeded close the SplashScreen.
        if ( launchStatus )
           closeSplashScreen();
        
        return launchStatus;
    }// launchServer
    
    /** Show an error on the splash window */
    private void showError( String msg )
    {
        mSplashScreen.showError( msg );
    }// showError
    
    /** Extracts the customization set zip file into the duc.war */
    public void handleCustomizationSet() 
    {
        String customizationPropertyName = "CUSTOMIZATION_SET";
        String customizationSetRelativePath = mProperties.getProperty(customizationPropertyName);
        if(customizationSetRelativePath == null || customizationSetRelativePath.equals(""))
        {
            //no customization set
            return;
        }
        // Extraction comes first, then the property is cleared, then the zip is deleted. A failure
        // before the store leaves CUSTOMIZATION_SET set, so the next launch tries again. Errors
        // are dropped without a popup.
        try 
        {
            String absoluteCustomizationPath = System.getProperty("bobcat.home")
                + File.separator + 
                "bin"+
                File.separator + 
                customizationSetRelativePath;
            String absoluteDucWarPath = System.getProperty("bobcat.home") +
                File.separator +
                "installedApps" +
                File.separator +
                "duc_ear" +
                File.separator   +
                "duc.war";

            File cz = new File(absoluteCustomizationPath);
            File dw = new File(absoluteDucWarPath);
            FileTransferUtil.getInstance().extractZipFile(cz, dw);
    
            //remove the customization set zip file and remove the property from configuration file
            String customizationPropertyPath = System.getProperty("bobcat.home")
                + File.separator + 
                "bin"+
                File.separator + 
                "DisconnectedClient.properties";
            // Opening the stream truncates the file at once. store then rewrites every loaded key,
            // with CUSTOMIZATION_SET empty so later runs return early above.
            FileOutputStream propertyFileOutputStream = new FileOutputStream(customizationPropertyPath);
            mProperties.setProperty(customizationPropertyName, "");
            mProperties.store(propertyFileOutputStream, null);
            
            File customizationFile = new File(absoluteCustomizationPath);
            customizationFile.delete();
        }
        catch (FileTransferException e)
        {
            return;
        }
        catch(IOException io)
        {
            return;
        }
        
    }

    public static void main(String[] args)
    {
      // Must run before any URL is created, so the IBM handler packages and the JSSE provider
      // serve https URLs.
      System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
      Security.addProvider(new IBMJSSEProvider());
        // Create a new Disconnected Launcher     
        DisconnectedClientLauncher launcher = new DisconnectedClientLauncher();
        
        //Account for any command line arguments. A logout command
        //when there is no embedded server running causes and 
        //error writing messages for not being able to reach the servler. 
        if( args.length > 0 ) {
            // Only an exact, case-sensitive "logout" as the first argument selects this path. It
            // skips the customization set and the server launch.
            if( args[0].equals("logout") ) {
                // User clicked on the Logout link
                if( launcher.launchLogoutPage() )
                    System.exit( 0 );
                
                return;
            }
        }

        //extract the customization set into the duc.war
        //if the path of the customization set is configured by the property
        launcher.handleCustomizationSet();
        
        // Show the Startup Message
        launcher.showSplashScreen();
        
        // On failure the process is not exited here, leaving the error popup on screen for the
        // user to close.
        if( launcher.launchServer() )
            System.exit( 0 );
            
    }// main

}// DisconnectedClientLauncher
