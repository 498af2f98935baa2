package com.ibm.workplace.elearn.commandlineimporter;

import com.ibm.workplace.elearn.util.Console;

import java.text.BreakIterator;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class CLIHelper {
   /**
    * The msg. and error. values below are keys into ClimpMsgs. They are resolved with the locale
    * last passed to setLocale.
    */
   public static final String PROCESSING = "msg.PROCESSING";

   public static final String ERROR_HELP = "error.HELP";
   public static final String NO_CM_URL = "error.NO_CM_URL";
   public static final String NO_CM_USERNAME = "error.NO_CM_USERNAME";
   public static final String NO_CM_PASSWORD = "error.NO_CM_PASSWORD";
   public static final String NO_FTP_SERVER = "error.NO_FTP_SERVER";
   public static final String NO_FTP_USERNAME = "error.NO_FTP_USERNAME";
   public static final String NO_FTP_PASSWORD = "error.NO_FTP_PASSWORD";
   public static final String NO_EMAIL_ADDRESS = "error.NO_EMAIL_ADDRESS";
   public static final String PROC_PROPS_FILE = "error.PROC_PROPS_FILE";
   public static final String PROPS_FILE_MISSING = "error.PROPS_FILE_MISSING";
   public static final String VALIDATION = "error.VALIDATION";
   public static final String UPLOAD_FAILURE_EXCEPTION = "error.UPLOAD_FAILURE_EXCEPTION";
   public static final String UPLOAD_FAILURE_GENERAL = "error.UPLOAD_FAILURE_GENERAL";
   public static final String IMPORT_FAILURE_EXCEPTION = "error.IMPORT_FAILURE_EXCEPTION";
   public static final String IMPORT_FAILURE_GENERAL = "error.IMPORT_FAILURE_GENERAL";
   public static final String COURSE_PACKAGE_MISSING = "error.COURSE_PACKAGE_MISSING";
   public static final String SERVER_CONNECT_FAILURE = "error.SERVER_CONNECT_FAILURE";
   public static final String LOGIN_FAILURE = "error.LOGIN_FAILURE";
   public static final String SERVER_CONNECTION_CLOSED = "error.SERVER_CONNECTION_CLOSED";
   public static final String UPLOAD_ERROR_FILE_MISSING = "error.UPLOAD_ERROR_FILE_MISSING";
   public static final String UPLOAD_ERROR_DIR_CHANGE = "error.UPLOAD_ERROR_DIR_CHANGE";
   public static final String IMPORT_SUCCESS = "msg.IMPORT_SUCCESS";
   public static final String IMPORT_FAILURE = "error.IMPORT_FAILURE";
   public static final String SERVLET_CONNECT = "error.SERVLET_CONNECT";

   //  Width of command window, used to control help screen text wrapp.
   public static final int COMMAND_WINDOW_MAX_LINE_LENGTH = 72;

   //  String used to tab in when displayingt help contents.
   public static final String HELP_DISPLAY_TAB = "    ";

   //  Help text.
   public static final String HELP_LMS_TITLE = "climp.lms.title";
   public static final String HELP_CLIMP_TITLE = "climp.title";
   public static final String HELP_DESCRIPTION_CAPTION = "climp.description.caption";
   public static final String HELP_DESCRIPTION = "climp.description";
   public static final String HELP_USAGE_CAPTION = "climp.usage.caption";
   public static final String HELP_USAGE1 = "climp.usage1";
   public static final String HELP_USAGE2 = "climp.usage2";
   public static final String HELP_USAGE_DESCRIPTION1 = "climp.usage.description1";
   public static final String HELP_USAGE_DESCRIPTION2 = "climp.usage.description2";
   public static final String HELP_OPTIONS_CAPTION = "climp.options.caption";
   public static final String HELP_CMURL = "climp.cmurl.option";
   public static final String HELP_CMURL_DESCRIPTION = "climp.cmurl.description";
   public static final String HELP_CMPASS = "climp.cmpass.option";
   public static final String HELP_CMPASS_DESCRIPTION = "climp.cmpass.description";
   public static final String HELP_CMUSER = "climp.cmuser.option";
   public static final String HELP_CMUSER_DESCRIPTION = "climp.cmuser.description";
   /**
    * Unlike most HELP_ constants, this one and -h, -?, -v, -version and -u are literal option text
    * rather than bundle keys.
    */
   public static final String HELP_OLC = "-d";
   public static final String HELP_OLC_DESCRIPTION = "climp.olc.description";
   public static final String HELP_EMAIL_LIST = "climp.email.option";
   public static final String HELP_EMAIL_LIST_DESCRIPTION = "climp.email.description";
   public static final String HELP_FTPSERVER = "climp.ftpserver.option";
   public static final String HELP_FTPSERVER_DESCRIPTION = "climp.ftpserver.description";
   public static final String HELP_FTPPASS = "climp.ftp.password.option";
   public static final String HELP_FTPPASS_DESCRIPTION = "climp.ftp.password.description";
   public static final String HELP_FTPUSER = "climp.ftp.user.option";
   public static final String HELP_FTPUSER_DESCRIPTION = "climp.ftp.user.description";
   public static final String HELP_HELP1 = "-h";
   public static final String HELP_HELP2 = "-?";
   public static final String HELP_HELP_DESCRIPTION = "climp.help.description";
   public static final String HELP_VERSION1 = "-v";
   public static final String HELP_VERSION2 = "-version";
   public static final String HELP_VERSION_DESCRIPTION = "climp.version.description";
   public static final String HELP_LOCALE = "climp.locale.option";
   public static final String HELP_LOCALE_DESCRIPTION = "climp.locale.description";
   public static final String HELP_PROPS = "climp.props.option";
   public static final String HELP_PROPS_DESCRIPTION = "climp.props.description";
   public static final String HELP_UPLOAD = "-u";
   public static final String HELP_UPLOAD_DESCRIPTION = "climp.upload.description";

   public static final String HELP_KEYSTORE = "climp.keystore.option";
   public static final String HELP_KEYSTORE_DESCRIPTION1 = "climp.keystore.description1";
   public static final String HELP_KEYSTORE_DESCRIPTION2 = "climp.keystore.description2";

   public static final String HELP_KEYSTORE_PWD = "climp.keystore.pwd.option";
   public static final String HELP_KEYSTORE_PWD_DESCRIPTION = "climp.keystore.pwd.description";

   public static final String FTP_OP_FAILED = "error.FTP_OP_FAILED";
   public static final String PKG_IMPORT_AUTHENTICATION_FAILURE =
      "error.PKG_IMPORT_AUTHENTICATION_FAILURE";

   //  The currently selected locale.
   private static Locale mLocale = null;

   /**
    * Loaded from ClimpMsgs by setLocale. It is null before the first call.
    */
   private static ResourceBundle mResources = null;

   /**
    * Loaded from ApplicationErrors by setLocale, and used only by showAppMsg.
    */
   private static ResourceBundle mAppResources = null;

   /**
    *   Set the current locale to the specified value.
    *
    *   @param locale   The locale to use
    */
   public static void setLocale (Locale locale) {
      // ResourceBundle.getBundle throws NullPointerException for a null locale and
      // MissingResourceException if no bundle is found. In either case mLocale is already replaced
      // while the bundles keep their old values.
      mLocale = locale;

      //  Reload the resource file using the selected locale.
      mResources = ResourceBundle.getBundle (
         "com.ibm.workplace.elearn.commandlineimporter.resources.ClimpMsgs",
         mLocale);

      //  Reload the application error resource file using the selected locale.
      mAppResources = ResourceBundle.getBundle (
         "com.ibm.workplace.elearn.commandlineimporter.resources.ApplicationErrors",
         mLocale);
   }

   /**
    *   Get the currently selected locale.
    */
   public static Locale getLocale () {
      return mLocale;
   }

   /**
    *   Get the value of a property, based on it's key.
    */
   public static String getProperty (String key) {
      // getString throws MissingResourceException for an unknown key. This reads the ClimpMsgs
      // bundle only, never ApplicationErrors.
      return mResources.getString (key);
   }

   /**
    *   Convenience method to display a line of output to the console,
    *   using a message retrieved from the resource bundle by its
    *   associated key.
    *
    *   @param key
    */
   public static void showMsg (String key) {
      Console.displayLine (mResources.getString (key));
   }
   
   /**
    *   Display a line of text to the console.
    *   
    *   @param msg
    */
   public static void showGeneralMsg (String msg) {
      Console.displayLine (msg);
   }

   /**
    *   Convenience method to display message to user.
    *   <br>
    *   The specified key is used to retrieve the associated message from
    *   the resource bundle, and the message is formatted using the specified
    *   array of objects.  The resulting message is then displayed to the user.
    *
    *   @param key    Identifies the message in the resource bundle
    *   @param args   List of objects to use to format the message.
    */
   public static void showMsg (String key, Object[] args) {
      // MessageFormat treats single quotes in the bundle text as escapes and fills {n}
      // placeholders from args by index. Placeholders without a matching argument are printed as
      // written.
      Console.displayLine (
         new MessageFormat (mResources.getString (key)).format (args));
   }

   /**
    *   Convenience method to display an application message to user.
    *
    *   @param key    Identifies the message in the resource bundle
    */
   public static void showAppMsg (String key) {
      Console.displayLine(mAppResources.getString (key));
   }

   /**
    * Same as showMsg(String, Object[]), but the pattern comes from the ApplicationErrors bundle.
    */
   public static void showAppMsg (String key, Object[] args) {
      Console.displayLine(
         new MessageFormat (mAppResources.getString (key)).format (args));
   }

   /**
    *   Format the indicated string of text and print it out so that lines
    *   do not exceed
    *   CLIHelper.COMMAND_WINDOW_MAX_LINE_LENGTH characters, indenting
    *   each line.
    *
    *   @param text         Text to print
    *   @param indentLevel  Number of tabs to indent
    */
   public static void formatAndPrintLines (
      String text,
      int    indentLevel)
   {
      // mLocale is null until setLocale has run. setLocale must therefore be called before this
      // method or any of the message methods, since mResources and mAppResources are also null
      // until then.
      BreakIterator boundary = BreakIterator.getLineInstance(mLocale);

      boundary.setText (text);

      int start = boundary.first();
      int end   = boundary.next();

      int lineLength = 0;

      //  Output correct number of tabs.
      for (int x = 0; x < indentLevel; x++)
         Console.display (HELP_DISPLAY_TAB);

      // Empty text gives DONE on the first next(), so only the indent is printed. No line break is
      // written after the last segment, so the caller ends the line.
      while (end != BreakIterator.DONE) {
         String theString = text.substring (start,end);

         lineLength += theString.length();

         // Each break segment keeps its trailing whitespace, and the indent is not counted toward
         // the width. The test is >=, so a line holds at most 71 characters of text after the
         // indent. For example, with 65 characters already on the line, an 8-character segment
         // makes 73, so it moves to a new line and the count restarts at 8. A single segment of 72
         // or more is never split. It is printed whole, after a line break.
         if (lineLength >= COMMAND_WINDOW_MAX_LINE_LENGTH) {
            //  Start a new line.
            Console.displayLine ("");

            //  Indent line.
            for (int x = 0; x < indentLevel; x++)
               Console.display (HELP_DISPLAY_TAB);

            // Restart the count with the segment that opened this line, not at zero, so the next
            // comparison includes it.
            lineLength = theString.length();
         }

         Console.display (theString);

         start = end;
         end   = boundary.next();
      }
   }
}
