package com.ibm.workplace.util;

import com.ibm.workplace.interfaces.value.ErrorMessage;
import com.ibm.workplace.interfaces.value.ErrorMessages;
import com.ibm.workplace.util.exception.ProductException;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ProductExceptionHelper {

  public static boolean DEBUG = false;

  /**
   * @param errorKey: is the key for the admin message, followed by '.enduser' you'll get the key
   *          for the end user message. If no end user message exists then the default end user
   *          message is loaded
   */
  public static ErrorMessages loadBundle(String jarUniqueName, String errorKey, String args[]) {
    MultiLanguageKeyHelperBase multiLanguageKeyHelper =
        new MultiLanguageKeyHelperBase(jarUniqueName);

    // For errorKey "a.b" the keys are "a.b.enduser", "a.b" and "a.b.extprogrammer".
    String endUserMsgKey = errorKey + ".enduser";
    String adminMsgKey = errorKey;
    String programmerMsgKey = errorKey + ".extprogrammer";
    Map mapEndUserMsg = null;
    Map mapAdminBasicMsg = null;
    Map mapProgrammerMsg = null;

    // First try to load the end user resource bundle to check if a
    // specific end user message has been defined
    try {
      mapEndUserMsg = multiLanguageKeyHelper.getValues(endUserMsgKey);
    } catch (MissingResourceException e) {
      // Not found, fall back to the default end user message
      String bundle = "com.ibm.workplace.util.exception.exceptionUI";
      String key = ProductException.DEFAULT_ENDUSER_MESSAGE_KEY;
      // The fallback end user text covers every default locale, so createErrorMessages finds an
      // end user entry for each admin locale.
      mapEndUserMsg = new MultiLanguageKeyHelperBase(bundle).getValues(key);
    }

    // Load the admin messages, these are required
    try {
      mapAdminBasicMsg = multiLanguageKeyHelper.getValues(adminMsgKey);
    } catch (MissingResourceException e) {
      throw new IllegalArgumentException("ProductExceptionHelper.loadBundle: The key '"
          + adminMsgKey + "' could not be found in the resource bundle.");
    }

    // Try to load extended programmer message
    try {
      // On a missing key mapProgrammerMsg stays null, which processMessage accepts.
      mapProgrammerMsg = multiLanguageKeyHelper.getValues(programmerMsgKey);
    } catch (MissingResourceException e) {
      // Nothing to be done, this message is optional
    }

    return createErrorMessages(args, mapEndUserMsg, mapAdminBasicMsg, mapProgrammerMsg);
  }

  private static void checkIfBundleCouldbeLoaded(String jarUniqueName) {
    if (jarUniqueName == null || jarUniqueName.equals(""))
      throw new IllegalArgumentException(
          "ProductExceptionHelper.checkIfBundleCouldbeLoaded:The parameter:  bundle,"
              + " should not be null or an empty string");
    // Check that the bundle can be opened
    try {
      InputStream input =
          jarUniqueName.getClass().getClassLoader().getResourceAsStream(jarUniqueName);
      input.close();
    } catch (Exception e) {
      throw new IllegalArgumentException(
          "ProductExceptionHelper.checkIfBundleCouldbeLoaded: The bundle: " + jarUniqueName
              + " could not be located");
    }
  }

  /**
   * Loads the error code number from the given resource bundle, using the error key followed by
   * '.number' as the key, and stores it in the given error messages.
   *
   * @param errorMessages
   * @param jarUniqueName the resource bundle to load the number from
   */
  public static void loadErrorCodeNumberFromPropeties(ErrorMessages errorMessages,
      String jarUniqueName) {
    // The key is the error key followed by ".number". getBundle resolves against the JVM default
    // locale and throws MissingResourceException if the bundle or key is missing.
    String errorCodeNumberKey = errorMessages.getErrorKey() + ".number";
    String errorCodeNumber =
        ResourceBundle.getBundle(jarUniqueName)
            .getString(errorCodeNumberKey);

    errorMessages.setErrorCodeNumber(errorCodeNumber);
  }

  /**
   * Load the error code number from the given message. Assumes that it is at the beginning of the
   * message and that it stops when you hit ':'
   *
   * @param errorMessages
   * @param adminMsg
   */
  public static void loadErrorCodeNumberFromMessage(ErrorMessages errorMessages, String adminMsg) {
    // A code number already set takes precedence over one taken from the message.
    if (errorMessages.getErrorCodeNumber() != null) {
      // error code number has already been set
      return;
    }

    // The IllegalArgumentException below is caught by this try, as is a null adminMsg, so either
    // case leaves the code number unset. For example, "E123: Disk full" gives "E123".
    try {
      // The error code number is the part of the message before the first ':'
      int semiColonIdx = adminMsg.indexOf(":");
      if (semiColonIdx == -1) {
        throw new IllegalArgumentException(
            "ProductExceptionHelper.loadErrorCodeNumberFromMessage: Error code number for admin message key: "
                + errorMessages.getErrorKey() + ", is missing.");
      } else {
        errorMessages.setErrorCodeNumber(adminMsg.substring(0, semiColonIdx));
      }
    } catch (Exception e) {
      // No error code number could be taken from the message; leave it unset
    }
  }

  private static ErrorMessages createErrorMessages(String[] args, Map mapEndUserMsg,
      Map mapAdminBasicMsg,
      Map mapProgrammerMsg) {
    ErrorMessages errorMessages = new ErrorMessages();

    // Given we have a given admin message get the error code
    String tempAdminMsg = (String) mapAdminBasicMsg.values().iterator().next();
    loadErrorCodeNumberFromMessage(errorMessages, tempAdminMsg);

    // Assume that the admin and the enduser and programmer exist for the given locales
    for (Iterator iter = mapAdminBasicMsg.keySet().iterator(); iter.hasNext();) {
      Locale locale = (Locale) iter.next();
      String enduser = null;
      String programmer = null;
      String adminBasic = null;

      enduser = processMessage(args, mapEndUserMsg, enduser, locale);
      adminBasic = processMessage(args, mapAdminBasicMsg, adminBasic, locale);
      programmer = processMessage(args, mapProgrammerMsg, programmer, locale);

      // the admin message must exist for the each defined locale
      if (adminBasic == null) {
        String localeName = locale.getDisplayLanguage();
        throw new IllegalArgumentException(
            "ProductExceptionHelper.loadBundle: missing admin messages for locale: "
                + localeName + " with errorKey: " + errorMessages.getErrorKey()
                + ". you must specify at least one." );
      }

      String programmerAdmin = null;

      // create the basic + programmer admin message and create
      if (programmer == null)
        programmerAdmin = adminBasic;
      else {
        programmerAdmin =
            errorMessages.getErrorCodeNumber() +
                ": " +
                programmer;
      }

      String adminMsg = adminBasic;

      // create the endUser message, using the default one if none was given
      if (enduser == null)
        enduser =
            errorMessages.getErrorCodeNumber() +
                ": " +
                ProductExceptionHelper.getDefaultEndUserMsg(locale);
      else
        enduser = errorMessages.getErrorCodeNumber() + ": " + enduser;

      // Create the errorMessage object
      ErrorMessage errorMessage = new ErrorMessage(enduser, adminMsg, programmerAdmin);

      // Adding locale and its associated messasges
      errorMessages.putErrorMessages(locale, errorMessage);
    }

    return errorMessages;
  }

  /**
   * Get the localized default end user message
   * 
   * @param locale
   * @return the default end user message in the given locale
   */
  public static String getDefaultEndUserMsg(Locale locale) {
    // getting the default message from the main bundle
    String defaultEndUserMsg =
        ProductExceptionHelper.loadMessageFromBundle(locale,
            "com.ibm.workplace.util.exception.exceptionUI",
            ProductException.DEFAULT_ENDUSER_MESSAGE_KEY, null);
    return defaultEndUserMsg;
  }

  // Prints a debug line prefixed with the class and method name.
  private static void debug( String method, String msg )
  {
      if ( productExceptionHelperClass == null )
          productExceptionHelperClass = ProductExceptionHelper.classForName( "com.ibm.workplace.util.ProductExceptionHelper" );
      msg = productExceptionHelperClass.getName() + "." + method + "(): " + msg;
      System.out.println( msg );
  }
  
  /**
   * Load the given message in the given locale
   * 
   * @param locale to load the message in
   * @param bundle to load the string from
   * @param key of the given bundle
   * @param args list of arguments to resolve the place holders
   * @return the loaded message resolved in the given locale
   */
  public static String loadMessageFromBundle(Locale locale, String bundle, String key, String[] args) {

      // DEBUG is a public mutable flag. When set, each load prints a line through debug().
      if ( DEBUG )
      {
          ProductExceptionHelper.debug( "loadMessageFromBundle", "locale: " + locale.toString( ) + 
                                        ". bundle: " + bundle + ". key: " + key );
      }
      try
      {
          ResourceBundleHelper resourceBundleHelper = new ResourceBundleHelper(bundle, locale);
          return resourceBundleHelper.getString(key, args);
      }
      catch( NullPointerException npe )
      {
          npe.printStackTrace();
          throw new IllegalArgumentException( "ProductExceptionHelper.loadMessageFromBundle: "
                  + "ResourceBundleHelper throw a NullPointerException, check the logs. the resource bundle:'" + bundle + "'"
                  + " and key: '" + key + "' with locale " + locale.toString() + ". message: " + npe.getMessage() );
      }
  }

  /**
   * Process the given message, i.e. load it for a give locale and resolve it's place holders
   * 
   * @param args, the place holder values
   * @param mapEndUserMsg, holds the value of the resource to be loaded
   * @param message, the value to be updated if a new message is loaded
   * @param locale, the locale to load the message in
   * @return the procesed message
   */
  private static String processMessage(String[] args, Map mapEndUserMsg, String message,
      Locale locale) {
    // When the map is non-null, the passed message is overwritten. A null map returns the message
    // exactly as passed.
    if (mapEndUserMsg != null)
      message = (String) mapEndUserMsg.get(locale);

    if (message != null)
      message = resolvePlaceHolders(message, args);
    return message;
  }

  /**
   * resolve the place holders of the given message using the given args
   * 
   * @param message to resolve the place holders in
   * @param args, array of string values to resolve the place holders with
   * @return the message with resolved place holders
   */
  public static String resolvePlaceHolders(String message, String[] args) {
    // only get the params if we have parameters
    if (args != null && args.length != 0) {
      // Formatting runs only when args are given. Without args, "{0}" and doubled single quotes
      // stay literal; with args, single quotes act as MessageFormat escapes.
      message = MessageFormat.format(message, args);
    }
    return message;
  }

  /**
   * Get the stack trace as String
   * 
   * @param e
   * @return the stack trace
   */
  public static String getStackTrace(Exception e) {
    java.io.ByteArrayOutputStream outStream = new java.io.ByteArrayOutputStream();
    java.io.PrintStream printStream = new java.io.PrintStream(outStream);
    e.printStackTrace(printStream);
    // Bytes are decoded with the platform default charset.
    return outStream.toString();
  }

  /**
   * Get the localized stack trace as String.
   * 
   * @ibm-api
   */
  public static String getLocalizedStackTrace(ProductException e) {
    java.io.ByteArrayOutputStream outStream = new java.io.ByteArrayOutputStream();
    java.io.PrintStream printStream = new java.io.PrintStream(outStream);
    e.printLocalizedStackTrace(printStream);
    return outStream.toString();

  }

  /**
   * Get the stack trace as String, headed by the programmer message of the given locale between
   * the programmer header and footer.
   */
  public static String getLocalizedStackTrace(ProductException e, Locale locale) {
    java.io.ByteArrayOutputStream outStream = new java.io.ByteArrayOutputStream();
    java.io.PrintStream printStream = new java.io.PrintStream(outStream);
    ErrorMessage errorMessage = e.getErrorMessage(locale);
    if (errorMessage != null) {
      printStream.println(getProgrammerMsgHeaderFromBundle(locale));
      printStream.println(errorMessage.getProgrammerMessage());
      printStream.println(getProgrammerMsgFooterFromBundle(locale));
    }
    e.printStackTrace(printStream);
    printStream.flush();
    return outStream.toString();
  }

  /**
   * Get the Programmer message header in the given locale
   * 
   * @param locale
   * @return the programmer message header
   */
  public static String getProgrammerMsgHeaderFromBundle(Locale locale) {
    String defaultProgrammerMsg =
        ProductExceptionHelper.loadMessageFromBundle(locale,
            "com.ibm.workplace.util.exception.exceptionUI",
            ProductException.DEFAULT_PROGRAMMER_HEADER_MESSAGE_KEY, null);
    return defaultProgrammerMsg;
  }

  /**
   * Get the Programmer message footer in the given locale
   * 
   * @param locale
   * @return the programmer message footer
   */
  public static String getProgrammerMsgFooterFromBundle(Locale locale) {
    String defaultProgrammerMsg =
        ProductExceptionHelper.loadMessageFromBundle(locale,
            "com.ibm.workplace.util.exception.exceptionUI",
            ProductException.DEFAULT_PROGRAMMER_FOOTER_MESSAGE_KEY, null);
    return defaultProgrammerMsg;
  }

  // Lazily resolved class of this helper, used by debug().
  static Class productExceptionHelperClass;

  /**
   * Turns the checked ClassNotFoundException into an error so debug() needs no try block.
   */
  static Class classForName( String className )
  {
      try
      {
        return Class.forName( className );
      }
      catch (ClassNotFoundException ex)
      {
          throw new NoClassDefFoundError( ex.getMessage() );
      }
  }
}
