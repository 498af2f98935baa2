package com.ibm.workplace.elearn.commandlineimporter;

import com.ibm.jsse.IBMJSSEProvider;
import com.ibm.workplace.elearn.lcms.util.FileTransferException;
import com.ibm.workplace.elearn.lcms.util.FileTransferUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Security;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Command line processor
 *
 */
public class CommandProcessor
{
    // Command line parser
    private CommandLineParser mParser;
    
    // List of packages to import
    private List mPackages;
    // FileTransferUtil to use;
    private FileTransferUtil mFileTransferUtil = null; 
    
    /**
     * Constructor
     * 
     * @param args Command line arguments
     */
    public CommandProcessor(String[] args)
    {
        // Set the locale to default
        CLIHelper.setLocale(Locale.getDefault());
        
        // The parser prints msg.PROCESSING while it is being constructed. For that reason the
        // default locale is set first, and the "-l" locale can only take effect afterwards.
        mParser = new CommandLineParser(args);
        
        // Set the locale from the parser
        Locale locale = mParser.getLocale();
        // The locale is null when "-l" had no usable value, and in that case the default stays.
        if (locale != null) CLIHelper.setLocale(locale);
        
        // Load properties from configuration file / command line
        String propertiesFile = mParser.getPropertiesFile();
        // Properties are loaded after parsing, and loadProperties only fills values that are still
        // null. Command line options therefore take precedence over the file.
        if (propertiesFile != null) loadProperties(propertiesFile);
        
        // Process the package list
        mPackages = mParser.getCoursePackages();
         
        // Initialize SSL
        initializeSSL();
        
        // Initialize the file transfer
        String key = mParser.getKeyStore();
        // The SSL system properties are set before the file transfer utility is created. With no
        // keystore the default instance is used; otherwise the keystore and its password are
        // passed.
        String storePass = mParser.getStorePass();
        try 
        {
            if (key == null || key.length() == 0) 
            {
            	// If creation throws FileTransferException, mFileTransferUtil stays null and
            	// doUpload() skips the transfer.
            	mFileTransferUtil = FileTransferUtil.getInstance();
            	System.out.println ( " got mFile "+ mFileTransferUtil == null);
            }
            else 
            {
            	mFileTransferUtil = FileTransferUtil.getInstance(key, storePass);
            }
        } catch (FileTransferException fte) {
            // Only an upload uses the utility. The exception carries the keystore's error as its
            // cause and has no message of its own.
            if (mParser.doUpload())
            {
                CLIHelper.showMsg("error.UPLOAD_FAILURE_EXCEPTION",
                                  new Object[] {String.valueOf(fte.getCause())});
                fte.printStackTrace();
            }
        }
        
    }

    /** 
     * Load options from a properties file.
     * 
     * @param filename Properties file name
     */
    private void loadProperties(String filename)
    {
        // Keys are the option names without the dash: cm, cmu, cmp, ftp, ftpu, ftpp and e. An
        // absent key returns null and leaves the value missing for validate(). A missing file only
        // produces a message.
        File propFile = new File(filename);
        if (propFile.exists())
        {
            try
            {
                Properties props = new Properties();
                props.load(new FileInputStream(propFile));
                
                if (mParser.getCMImportURL() == null)
                    mParser.setCMImportURL(props.getProperty("cm"));
                
                if (mParser.getCMUserName() == null)
                    mParser.setCMUserName(props.getProperty("cmu"));
                
                if (mParser.getCMPassword() == null)
                    mParser.setCMPassword(props.getProperty("cmp"));
                
                if (mParser.getFtpServer() == null)
                    mParser.setFtpServer(props.getProperty("ftp"));
                
                if (mParser.getFtpUserName() == null)
                    mParser.setFtpUserName(props.getProperty("ftpu"));
                
                if (mParser.getFtpPassword() == null)
                    mParser.setFtpPassword(props.getProperty("ftpp"));
                
                if (mParser.getEmailRecipients() == null)
                    mParser.setEmailRecipients(props.getProperty("e"));
            }
            catch (IOException e)
            {
                CLIHelper.showMsg("error.PROC_PROPS_FILE");
                e.printStackTrace();
            }            
        }
        else CLIHelper.showMsg("error.PROPS_FILE_MISSING", new Object[] {filename});
    }
    
    /**
     * Process the option on the command-line
     */
    private void processOperations()
    {
        // Help takes precedence over version, and both bypass validation, upload and import.
        if (mParser.isHelpRequested())
        {
            mParser.showHelp(System.out);
        }
        else if (mParser.isVersionRequested())
        {
            mParser.showVersion();
        }
        else if (mParser.validate())
        {
            // Command line is valid
            if (mParser.doUpload())
            {
                // Verify package list
                verifyPackageList();
                
                // Upload
                if (!mPackages.isEmpty())
                {
                    // Import follows upload even if the upload reported a failure. Because an FTP
                    // server is set, only file names are passed to the import.
                    doUpload();
                    doImport();
                }
            }   
            else
            {
                // Import
                doImport();
            }
        }
        else
        {
            // Command line is not valid
            CLIHelper.showGeneralMsg(CLIHelper.getProperty("error.VALIDATION") +
                "\n\n" + mParser.getValidationErrors());
        }
    }
    
    /**
     * Do the upload
     */
    private void doUpload()
    {
        try
        {
            // The inner catch reports failures from the transfer itself. The outer one covers
            // anything else in this method.
            List failedUploads = new LinkedList();
            
            // Get the FTP User name and Password
            String ftpServer = mParser.getFtpServer();
            String ftpUserName = mParser.getFtpUserName();
            String ftpPassword = mParser.getFtpPassword();

            // Upload the packages
            try
            {
                if (mFileTransferUtil != null) 
                {    
                	mFileTransferUtil.uploadToFtpLocation(ftpServer, ftpUserName, 
                                                          ftpPassword, ".", 
                	                                       mPackages);
                }
            }
            catch (Exception e)
            {
                // Had some exception during the upload.
                CLIHelper
                    .showMsg("error.UPLOAD_FAILURE_EXCEPTION",
                             new Object[] {e.getLocalizedMessage()});
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            CLIHelper.showMsg("error.UPLOAD_FAILURE_GENERAL");
            e.printStackTrace();
        }
    }
    
    /**
     * Do the import
     */
    private void doImport()
    {
        HTTPManager manager = null;
        try
        {
            // If HTTPManager cannot be created, no package is imported. After that, a failure on
            // one package is reported and the loop continues with the next.
            manager = new HTTPManager(mParser);
            
            for (String pkgLocation : (Iterable<String>) mPackages)
            {
                // For FTP imports only the file name is passed on.
                if (!mParser.importLocal())
                    pkgLocation = new File(pkgLocation).getName();
                
                try
                {
                    manager.importPackage(pkgLocation);
                }
                catch (Exception e)
                {
                    // Had some exception in the loop.
                    CLIHelper
                        .showMsg("error.IMPORT_FAILURE_EXCEPTION",
                                 new Object[] {e.getLocalizedMessage(),
                                                   pkgLocation});
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            CLIHelper.showMsg("error.IMPORT_FAILURE_GENERAL");
            e.printStackTrace();
        }
    }
    
    /**
     * Verify the package list (which can have a wildcard symbol) and expand the 
     * list
     */
    private void verifyPackageList()
    {
        // Verify the entries in the package list and expand to include actual 
        // file names
        File f = null;
        File path = null;
        List newPackageList = new LinkedList();
        // Each entry's last name component is used as a wildcard pattern within its directory. For
        // example, "/pkgs/c*.zip" lists the matching files in "/pkgs/". Entries with no match add
        // nothing, so the list can end up empty.
        for (String packageName : (Iterable<String>) mPackages)
        {
            f = new File(packageName);
         
            // Get the name of the package
            String pkgName = f.getName();
            String pkgDir = "";
            
            if (!f.isDirectory())
            {
                // Get the directory of the package
                StringBuffer pathName = new StringBuffer(f.getAbsolutePath());
                // Only the name is removed, so pkgDir keeps its trailing separator. For example,
                // "/pkgs/c*.zip" minus the 6 characters of "c*.zip" gives "/pkgs/".
                pkgDir = pathName.substring(0, pathName.length() - f.getName().length());
                
                path = new File(pkgDir);
            }
            else 
            {
                pkgDir = f.getAbsolutePath();
                path = f;
            }
            
            // Get the list of all matching files in the directory
            String[] matchingFiles = path.list(new WildcardFilter(pkgName));
            // File.list returns null when the path is not a readable directory. Such an entry is
            // dropped.
            if (matchingFiles == null)
                continue;
            
            for (int i=0; i<matchingFiles.length; i++)
                newPackageList.add(pkgDir + File.separator + matchingFiles[i]);
        }
        mPackages = null;
        mPackages = newPackageList;
    }
    
    /**
     * Initialize SSL
     */
    private void initializeSSL()
    {
        // Implementation specific code for the IBM JSSE provider: sets the
        // trust store and its password to be used by JSSE.
        
        // System properties
        System.setProperty("java.protocol.handler.pkgs",
            "com.ibm.net.ssl.internal.www.protocol");
        
        // Dynamically register the IBM Java Secure Sockets Extension (JSSE)
        // cryptographic service provider.
        Security.addProvider(new IBMJSSEProvider());
        
        // Trust store used to check incoming digital certificates.
        String trustStore = mParser.getKeyStore();
        // Password of the trust store.
        String trustPass = mParser.getStorePass();
        // The keystore given with "-keystore" is also used as the trust store. Without one, the
        // JRE's cacerts file is used.
        if (trustStore == null)
            trustStore = System.getProperty("java.home") + "/lib/security/cacerts";
        
        // "changeit" is the standard default password of the JRE cacerts file.
        if (trustPass == null)
            trustPass = "changeit";
        
        // Settings for the trust manager.
        System.setProperty("javax.net.ssl.trustStore", trustStore);
        // These are JVM-wide settings, so every SSL connection opened later in the process uses
        // this trust store.
        System.setProperty("javax.net.ssl.trustStorePassword", trustPass);
    }

    
    
    /**
     * Main method
     * 
     * @param args Command line arguments
     */
    public static void main(String[] args)
    {
        // The constructor parses arguments, loads properties and sets up SSL and file transfer.
        // Only then are the requested operations run.
        CommandProcessor processor = new CommandProcessor(args);
        processor.processOperations();
    }
}
