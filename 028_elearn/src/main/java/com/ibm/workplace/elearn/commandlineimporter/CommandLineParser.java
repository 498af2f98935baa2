package com.ibm.workplace.elearn.commandlineimporter;

import com.ibm.workplace.elearn.util.Console;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Command line parser
 *
 */
public class CommandLineParser
{
    // Command line arguments
    private String[] mArguments;
    
    // Current argument index 
    private int mCurrentArgumentPos;
    
    // Collaboration Module URL for import
    private String mCMImportURL;
    
    // Collaboration Module username
    private String mCMUserName;
    
    // Collaboration Module password
    private String mCMPassword;
    
    // Allow disconnected import
    private boolean mAllowDisconnected;
    
    // FTP server URL
    private String mFtpServer;
    
    // FTP server user name
    private String mFtpUserName;
    
    // FTP server password
    private String mFtpPassword;
    
    // Locale for message output
    private Locale mLocale;
    
    // Upload courses to FTP
    private boolean mUpload;
    
    // Show help
    private boolean mHelpRequested;
    
    // Show version
    private boolean mVersionRequested;
    
    // Properties file
    private String mPropertiesFile;
    
    // List of course packages to import (or upload)
    private List mCoursePackages;
    
    // Email recipients
    private String mEmailRecipients;
    
    // Validation error messages
    private String mValidationErrors;

    // Use SSO to connect to the server
    private boolean mUseSSO;
    
    // SSL Keystore
    private String keyStore;
    
    // SSL Key store password
    private String storePass;
 
    // CLIMP version
    private static final String CLIMP_VERSION = "1.1";

    /**
     * Constructor
     * 
     * @param arguments Command line arguments
     */
    public CommandLineParser(String[] arguments)
    {
        // Defaults are set before parsing so that options only override them. The locale starts as
        // the platform default but "-l" can leave it null, and SSO stays on unless "-nosso" is
        // given.
        mArguments = arguments;
        mCurrentArgumentPos = 0;
        mAllowDisconnected = false;
        mHelpRequested = false;
        mVersionRequested = false;
        mUpload = false;
        mCoursePackages = new LinkedList();
        mValidationErrors = "";
        mLocale = Locale.getDefault();
        mUseSSO = true;
        keyStore = null;
        storePass = null;
        
        // Parsing runs in the constructor, so the getters reflect the arguments as soon as the
        // object exists.
        processArguments();
    }
    
    /**
     * Process the command line arguments
     */
    private void processArguments()
    {
        CLIHelper.showMsg("msg.PROCESSING");
        Console.displayLine("");
        
        // processOption may move mCurrentArgumentPos onto an option's value through
        // getNextArgument, and the increment below then steps past that value. For example, with
        // ["-cm", "url", "a.zip"], "-cm" reads index 1, the loop moves to 2, and "a.zip" becomes a
        // course package.
        while (mCurrentArgumentPos < mArguments.length)
        {
            processOption(mArguments[mCurrentArgumentPos]);
            mCurrentArgumentPos ++;
        }
    }
    
    /**
     * Process an option
     * 
     * @param option Option
     */
    private void processOption(String option)
    {
        // Options match regardless of case, and a repeated option keeps its last value. Any token
        // not listed here, including a value that follows a flag-only option, is taken as a course
        // package.
        if (option.equalsIgnoreCase("-cm")) mCMImportURL = getNextArgument();
        else if (option.equalsIgnoreCase("-cmu")) mCMUserName = getNextArgument();
        else if (option.equalsIgnoreCase("-cmp")) mCMPassword = getNextArgument();
        else if (option.equalsIgnoreCase("-ftp")) mFtpServer = getNextArgument();
        else if (option.equalsIgnoreCase("-ftpu")) mFtpUserName = getNextArgument();
        else if (option.equalsIgnoreCase("-ftpp")) mFtpPassword = getNextArgument();
        else if (option.equalsIgnoreCase("-e")) mEmailRecipients = getNextArgument();
        else if (option.equalsIgnoreCase("-l")) 
        {
            // The value is split on "_", and only the first two tokens are used. For example,
            // "fr_CA" gives Locale("fr", "CA"), "de" gives Locale("de", ""), and "en_US_POSIX"
            // drops "POSIX". An empty or missing value leaves the locale null.
            mLocale = null;
            StringTokenizer st = new StringTokenizer(getNextArgument(), "_");
            
            if (st.hasMoreTokens())
            {
                String language = st.nextToken();
                String country = "";
                if (st.hasMoreTokens()) country = st.nextToken();
                
                mLocale = new Locale(language, country);
            }            
        }
        else if (option.equalsIgnoreCase("-u")) mUpload = true;
        else if (option.equalsIgnoreCase("-d")) mAllowDisconnected = true;
        else if (option.equalsIgnoreCase("-p")) mPropertiesFile = getNextArgument();
        else if (option.equalsIgnoreCase("-h") ||
                 option.equalsIgnoreCase("-?")) mHelpRequested = true;
        else if (option.equalsIgnoreCase("-v") ||
                 option.equalsIgnoreCase("-version")) mVersionRequested = true;
        else if (option.equalsIgnoreCase("-nosso")) mUseSSO = false;
        else if (option.equalsIgnoreCase("-keystore")) keyStore = getNextArgument();
        else if (option.equalsIgnoreCase("-storepass")) storePass = getNextArgument();
        else mCoursePackages.add(option);
    }
    
    /**
     * Get next argument
     * 
     * @return Next argument
     */
    public String getNextArgument()
    {
        // When the option is the last argument this returns "" and still advances the position, so
        // the loop ends. validate() checks only for null, so the empty value counts as present.
        String nextArg = "";
        if (mCurrentArgumentPos + 1 < mArguments.length)
            nextArg = mArguments[mCurrentArgumentPos + 1];
        
        mCurrentArgumentPos ++;
        return nextArg;
    }
    
    /**
     * Process a list
     * 
     * @param list Comma-separated list
     * 
     * @return List of tokens
     */
    public List processList(String list)
    {
        // StringTokenizer skips empty tokens and keeps surrounding spaces. For example, "a,,b"
        // gives [a, b], "a, b" gives [a, " b"], and "" gives an empty list.
        List tokens = new LinkedList();
        
        StringTokenizer st = new StringTokenizer(list, ",");
        while (st.hasMoreTokens())
            tokens.add(st.nextToken());
        
        return tokens;
    }
    
    /**
     * Show help
     * 
     * @param out Output stream 
     */
    public void showHelp(PrintStream out)
    {
        try
        {
            // Headings are centred in 72 columns. An odd remainder is rounded down to even, so a
            // 21-character title gives 51, then 50, then 25 leading spaces. A title longer than 72
            // gives a negative count and no padding.
            int spaceCount = 0;
            int spaces = 0;
            
            // Heading
            String lms = CLIHelper.getProperty("climp.lms.title");
            spaceCount = 72 - lms.length();
            if ((spaceCount % 2) != 0) spaceCount --;
            spaces = spaceCount / 2;
            for (int i = 0; i < spaces; i ++) Console.display(" ");
            Console.display(lms);
            Console.displayLine("");
            
            String title = CLIHelper.getProperty("climp.title");
            spaceCount = 72 - title.length();
            if ((spaceCount % 2) != 0) spaceCount --;
            spaces = spaceCount / 2;
            for (int i = 0; i < spaces; i ++) Console.display(" ");
            Console.display(title);
            Console.displayLine("");

            Console.displayLine("");Console.displayLine("");            
            
            // Description
            CLIHelper.showMsg("climp.description.caption");
            Console.displayLine("");
            // Option lines are passed 1 and their descriptions 2. New entries should follow the
            // same pairing.
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.description"), 1);
            Console.displayLine("");Console.displayLine("");            
            
            // Usage
            CLIHelper.showMsg("climp.usage.caption");
            Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.usage1"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.usage2"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.usage.description1"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.usage.description2"), 1);
            Console.displayLine("");Console.displayLine("");

            // Options
            CLIHelper.showMsg("climp.options.caption");
            Console.displayLine("");
            // CM URL
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.cmurl.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.cmurl.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // CM password
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.cmpass.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.cmpass.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // CM user name
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.cmuser.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.cmuser.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // Disconnected use
            CLIHelper.formatAndPrintLines("-d", 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.olc.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // Email address
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.email.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.email.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // FTP server
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.ftpserver.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.ftpserver.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // FTP password
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.ftp.password.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.ftp.password.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // FTP user name
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.ftp.user.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.ftp.user.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // Help
            CLIHelper.formatAndPrintLines("-h", 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines("-?", 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.help.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // Locale
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.locale.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.locale.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // Properties
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.props.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.props.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // Version
            CLIHelper.formatAndPrintLines("-v", 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines("-version", 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.version.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // Upload
            CLIHelper.formatAndPrintLines("-u", 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.upload.description"), 2);
            Console.displayLine("");Console.displayLine("");
            // keyStore name
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.keystore.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.keystore.description1"), 2);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.keystore.description2"), 2);
            Console.displayLine("");Console.displayLine("");
            // keyStore password
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.keystore.pwd.option"), 1);
            Console.displayLine("");Console.displayLine("");
            CLIHelper.formatAndPrintLines(CLIHelper.getProperty("climp.keystore.pwd.description"), 2);
            Console.displayLine("");Console.displayLine("");

        }
        catch (Exception e)
        {
            // Any exception stops the help output at that point. The text already printed remains,
            // followed by error.HELP.
            CLIHelper.showMsg("error.HELP");
            e.printStackTrace();
        }
    }
    
    /**
     * Show version
     */
    public void showVersion()
    {
        CLIHelper.showMsg("climp.version", new Object[] {CLIMP_VERSION});
    }
    
    /**
     * Validate the command line arguments
     * 
     * @return True if the command line is valid; false otherwise
     */
    public boolean validate()
    {
        // Every check runs, so all missing values are reported together, one per line. Messages
        // are appended to mValidationErrors, so calling this twice repeats them.
        boolean passed = true;
        
        if (mCMImportURL == null)
        {
            passed = false;
            mValidationErrors = mValidationErrors + 
                CLIHelper.getProperty("error.NO_CM_URL") + "\n";
        }
        if (mCMUserName == null)
        {
            passed = false;
            mValidationErrors = mValidationErrors + 
                CLIHelper.getProperty("error.NO_CM_USERNAME") + "\n";
        }
        if (mCMPassword == null)
        {
            passed = false;
            mValidationErrors = mValidationErrors + 
                CLIHelper.getProperty("error.NO_CM_PASSWORD") + "\n";
        }
        if (mEmailRecipients == null)
        {
            passed = false;
            mValidationErrors = mValidationErrors + 
                CLIHelper.getProperty("error.NO_EMAIL_ADDRESS") + "\n";
        }
        // FTP credentials are required whenever an FTP server is given, not only with "-u". A
        // server also makes importLocal() false, so imports pass only file names.
        if (mUpload || mFtpServer != null)
        {
            if (mFtpServer == null)
            {
                passed = false;
                mValidationErrors = mValidationErrors + 
                    CLIHelper.getProperty("error.NO_FTP_SERVER") + "\n";
            }
            if (mFtpUserName == null)
            {
                passed = false;
                mValidationErrors = mValidationErrors + 
                    CLIHelper.getProperty("error.NO_FTP_USERNAME") + "\n";
            }
            if (mFtpPassword == null)
            {
                passed = false;
                mValidationErrors = mValidationErrors + 
                    CLIHelper.getProperty("error.NO_FTP_PASSWORD") + "\n";
            }
        }
        
        return passed;
    }
    
    /**
     * Get the Collaboration Module import URL
     * 
     * @return Collaboration Module import URL
     */
    public String getCMImportURL()
    {
        return mCMImportURL;
    }
    
    /**
     * Get the Collaboration Module user name
     * 
     * @return Collaboration Module user name
     */
    public String getCMUserName()
    {
        return mCMUserName;
    }
    
    /**
     * Get the Collaboration Module password
     * 
     * @return Collaboration Module password
     */
    public String getCMPassword()
    {
        return mCMPassword;
    }
    
    /**
     * Check if disconnected use is allowed
     * 
     * @return True if disconnected use of content is allowed
     */
    public boolean allowDisconnected()
    {
        return mAllowDisconnected;
    }
    
    /**
     * Set Collaboration Module import URL
     * 
     * @param cmImportURL
     */
    public void setCMImportURL(String cmImportURL)
    {
        mCMImportURL = cmImportURL;
    }
    
    /**
     * Set Collaboration Module user name
     * 
     * @param cmUserName
     */
    public void setCMUserName(String cmUserName)
    {
        mCMUserName = cmUserName;
    }
    
    /**
     * Set Collaboration Module password
     * 
     * @param cmPassword
     */
    public void setCMPassword(String cmPassword)
    {
        mCMPassword = cmPassword;
    }
    
    /**
     * Get the FTP server URL
     * 
     * @return FTP server URL
     */
    public String getFtpServer()
    {
        return mFtpServer;
    }
    
    /**
     * Get the FTP user name
     * 
     * @return FTP user name
     */
    public String getFtpUserName()
    {
        return mFtpUserName;
    }
    
    /**
     * Get the FTP password
     * 
     * @return FTP password
     */
    public String getFtpPassword()
    {
        return mFtpPassword;
    }
    
    /**
     * Set the FTP server URL
     * 
     * @param ftpServer FTP server URL
     */
    public void setFtpServer(String ftpServer)
    {
        mFtpServer = ftpServer;
    }
    
    /**
     * Set the FTP user name
     * 
     * @param ftpUserName FTP user name
     */
    public void setFtpUserName(String ftpUserName)
    {
        mFtpUserName = ftpUserName;
    }
    
    /**
     * Set the FTP password
     * 
     * @param ftpPassword FTP password
     */
    public void setFtpPassword(String ftpPassword)
    {
        mFtpPassword = ftpPassword;
    }
    
    /**
     * Get the locale for message display
     * 
     * @return Locale
     */
    public Locale getLocale()
    {
        return mLocale;
    }
    
    /**
     * Check if upload is to be done
     * 
     * @return True if upload should be done
     */
    public boolean doUpload()
    {
        return mUpload;
    }
    
    /**
     * Check if help was requested
     * 
     * @return True if help was requested
     */
    public boolean isHelpRequested()
    {
        return mHelpRequested;
    }
    
    /**
     * Check if version was requested
     * 
     * @return True if version was requested
     */
    public boolean isVersionRequested()
    {
        return mVersionRequested;
    }
    
    /**
     * Get properties file
     * 
     * @return Properties file
     */
    public String getPropertiesFile()
    {
        return mPropertiesFile;
    }
    
    /**
     * Get course packages (these could be local or FTP packages)
     * 
     * @return Course packages
     */
    public List getCoursePackages()
    {
        // This returns the parser's own list, so changes made by callers are seen here.
        return mCoursePackages;
    }
    
    /**
     * Get the email recipients
     * 
     * @return Email recipients
     */
    public String getEmailRecipients()
    {
        return mEmailRecipients;
    }
    
    /**
     * Set the course packages (these could be local or FTP packages)
     * 
     * @param courses Course packages
     */
    public void setCoursePackages(List courses)
    {
        // The given list is stored as is and replaces the one built from the arguments.
        mCoursePackages = courses;
    }
    
    /**
     * Set the email recipients
     * 
     * @param emails Email recipients
     */
    public void setEmailRecipients(String emails)
    {
        mEmailRecipients = emails;
    }
    
    /**
     * Get validation error messages
     * 
     * @return Validation error messages
     */
    public String getValidationErrors()
    {
        return mValidationErrors;
    }
    
    /**
     * Check if packages are to be imported from the local file system
     * 
     * @return True if no FTP server is set; false otherwise
     */
    public boolean importLocal()
    {
        // Both a missing and an empty FTP server mean packages are taken from the local file
        // system.
        return (getFtpServer() == null || getFtpServer().equals(""));
    }
    
    /**
     * Check if SSO is to be used
     * 
     * @return True if SSO is to be used
     */
     public boolean useSSO()
     {
         return mUseSSO;
     }
     /**
      * Get key store location
      * 
      * @return keyStore
      */
     public String getKeyStore() 
     {
        return keyStore;
     }
     
     /**
      * Get key store password
      * 
      * @return keyStore Password
      */
     public String getStorePass() 
     {
        return storePass;
     }
     /**
      * Main method
      * 
      * @param args Command line arguments
      */
     public static void main(String[] args)
     {
         // This parses and prints the resulting fields for inspection. validate() is not called,
         // and course numbering starts at 1.
         CommandLineParser parser = new CommandLineParser(args);
         Console.displayLine("CM Import URL: " + parser.getCMImportURL());
         Console.displayLine("CM Username: " + parser.getCMUserName());
         Console.displayLine("CM Password: " + parser.getCMPassword());
         Console.displayLine("Allow disconnected use: " + parser.allowDisconnected());
         Console.displayLine("FTP server: " + parser.getFtpServer());
         Console.displayLine("FTP Username: " + parser.getFtpUserName());
         Console.displayLine("FTP Password: " + parser.getFtpPassword());
         Console.displayLine("Help requested: " + parser.isHelpRequested());
         int i = 0;
         for (Iterator iter = parser.getCoursePackages().iterator(); iter.hasNext(); )
         {
             i ++;
             Console.displayLine("Course " + i + ": " + iter.next());
         }
         
         Console.displayLine("Email List: " + parser.getEmailRecipients());
     }
}
