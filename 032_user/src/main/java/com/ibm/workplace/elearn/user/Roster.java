package com.ibm.workplace.elearn.user;

import com.ibm.jsse.IBMJSSEProvider;
import com.ibm.workplace.elearn.util.Console;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.Provider;
import java.security.Security;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.ServiceFactory;

import org.w3c.dom.Element;

/**
* This class provides the ability to roster users against the Lotus Learning LMS
* platform via command line invocation. This class is geared towards backend
* integration and as a result functions based on an input file instead of
* providing an interactive experience.
* <p>
* Each line in the input file results in a single invocation of the
* rostering API. The general format of each line in the file is as follows:
*
* <pre>
*    RosterType:context.qualifier.attribute
* </pre>
*
* For example, the following roster rules can be specified in an input file:
*
* <pre>
* directory:zeroin.jobtitle.course-developer
* directory:zeroin.jobtitle.instructor
* directory:zeroin.jobtitle.staff
* directory:zeroin.jobtitle.course-creator
* group:zeroin.admingroup
* group:zeroin.usergroup
* </pre>
*
* <p>
* Important Note: You supply each roster type and context inside the input text
* file.
*
*/

public class Roster {
  // The possible types of rostering which can be performed via the command line
  // utility
  private static final String TYPE_ATTRIBUTE = "attribute";

  private static final String TYPE_DIRECTORY = "directory";

  private static final String TYPE_GROUP = "group";

  // The various options that may be specified when running the utility!
  // Most are required and have no default value but a few are optional and
  // have a default value or will revert to a default behavior if not specified.
  private static final String OPTION_HOST_URL = "-lms";

  private static final String OPTION_INPUT_FILE = "-f";

  private static final String OPTION_INPUT_FILE_ENCODING = "-e";

  private static final String OPTION_USER_ID = "-u";

  private static final String OPTION_USER_PASSWORD = "-p";

  private static final String OPTION_USER_KEYSTORE = "-k";

  private static final String OPTION_USER_KEYPASS = "-s";

  // Attribute names of the data that may be returned by the rostering web
  // service
  private static final String ROSTER_NUMBER_OF_ATTEMPTS = "NumberOfAttempts";

  private static final String ROSTER_NUMBER_OF_FAILURES = "NumberOfFailures";

  @SuppressWarnings("unused")
  private static final String ROSTER_NUMBER_OF_SKIPPED_ENTRIES = "NumberOfSkippedEntries";

  @SuppressWarnings("unused")
  private static final String ROSTER_NUMBER_OF_SUCCESSES = "NumberOfSuccesses";

  /**
   * These settings are filled in by main before doRoster reads them.
   */
  private static String mHostURL = null;

  private static String mInputFile = null;

  private static String mInputFileEncoding = "8859_1"; // support English, no
                                                       // support for DBCS

  private static String mUserId = null;

  private static String mUserPassword = null;

  private static boolean mHostURLRequired = true;

  private static boolean mInputFileRequired = true;

  private static boolean mInputFileEncodingRequired = false;

  private static boolean mUserIdRequired = true;

  private static boolean mUserPasswordRequired = true;

  private static boolean mDisplayHelp = false;

  private static String keystore = null;

  private static String storepass = null;

  private void displayHelp() {
    Console.displayLine("");
    Console.displayLine("Usage:  Roster options");
    Console.displayLine("");
    Console.displayLine("\t\twhere options are as follows:");
    Console.displayLine("-lms\t:URL of learning host (e.g. http://server.company.com/lms-lmm/anon-api)");
    Console.displayLine("-u\t\t:User ID of the learning administrator");
    Console.displayLine("-p\t\t:Password of the learning administrator");
    Console.displayLine("-f\t\t:Name of the input file (e.g. roster.txt)");
    Console.displayLine("-k\t\t:Sets the keystore used to verify a Learning Server's SSL certificate.");
    Console.displayLine("\t\t\tBy default climp uses the java\\jre\\lib\\security\\cacerts keystore");
    Console.displayLine("\t\t\twhich has a default password of \"changeit\" and contains root");
    Console.displayLine("\t\t\tcertificates for many popular commercial certificate authorities.");  
    Console.displayLine("-s\t\t:Sets the password used to access a keystore."); 
    Console.displayLine("-e\t\t:[optional] Encoding of the input file (e.g. 8859_1)");

    Console.displayLine("");
  }

  /**
   * Expects strings such as those returned by validateSettings. A null or empty list prints
   * nothing.
   */
  @SuppressWarnings("all")
  private void displayErrors(List pErrors) {
    if ((pErrors != null) && !pErrors.isEmpty()) {
      for (String error : (List<String>) pErrors) {
        Console.displayLine(new StringBuffer().append("Error:  ").append(error).toString());
      }
    }
  }

  private void log(String pType, String pContext, Element pElement) {
    // A null response prints the "no results" message instead of counts.
    if ((pType != null) && (pContext != null) && (pElement != null)) {
      // DOM getAttribute returns an empty string for a missing attribute, so absent counts print
      // as blank rather than failing.
      String numberOfAttempts = pElement.getAttribute(ROSTER_NUMBER_OF_ATTEMPTS);
      String numberOfFailures = pElement.getAttribute(ROSTER_NUMBER_OF_FAILURES);
      Console.displayLine("");
      Console.displayLine(new StringBuffer().append("Match Type = ").append(pType).append("    Match String = ")
              .append(pContext).toString());
      Console.displayLine(new StringBuffer().append("Number of attempts:  ").append(numberOfAttempts).toString());
      Console.displayLine(new StringBuffer().append("Number of failures:  ").append(numberOfFailures).toString());
      Console.displayLine("");
    } else {
      Console.displayLine("There are no rostering results to report");
    }
  }

  /**
   * Collects every missing setting so the user sees all problems in one run. An empty list means
   * the run may proceed.
   */
  private List validateSettings() {
    Vector errors = new Vector();
    if (mHostURLRequired && ((mHostURL == null) || (mHostURL.length() == 0))) {
      errors.add("Learning host URL is invalid or not specified");
    }
    if (mUserIdRequired && ((mUserId == null) || (mUserId.length() == 0))) {
      errors.add("User ID is invalid or not specified");
    }
    if (mUserPasswordRequired && ((mUserPassword == null) || (mUserPassword.length() == 0))) {
      errors.add("Password is invalid or not specified");
    }
    if (mInputFileRequired && ((mInputFile == null) || (mInputFile.length() == 0))) {
      errors.add("Input file is invalid or not specified");
    }
    // The encoding is optional because it defaults to 8859_1.
    if (mInputFileEncodingRequired && ((mInputFileEncoding == null) || (mInputFileEncoding.length() == 0))) {
      errors.add("Input file encoding is invalid or not specified");
    }
    return errors;
  }

  @SuppressWarnings("all")
  private void doRoster() {
    Console.displayLine("");
    // Help takes priority: nothing is validated or sent when -? or -h is present.
    if (mDisplayHelp) {
      displayHelp();
    } else {
      List errors = validateSettings();
      if (!errors.isEmpty()) {
        displayErrors(errors);
        displayHelp();
      } else {
        try {
          initializeSSL();
          FileInputStream filein = new FileInputStream(mInputFile);
          // An unsupported -e value throws UnsupportedEncodingException, which is handled by the
          // generic catch below.
          InputStreamReader inputReader = new InputStreamReader(filein, mInputFileEncoding);
          BufferedReader reader = new BufferedReader(inputReader);
          String line = null;
          Element response = null;
          // Read through and process each line of text in the file
          while ((line = reader.readLine()) != null) {
            // Only process non-commented out lines
            if ((line.length() > 0) && !line.startsWith("#")) {
              // Each line in the file should contain only two parameters
              String type = null;
              String context = null;
              // Parse the line and break apart into individual tokens
              // Find the first colon as this is where we parse the file.
              int index = line.indexOf(":");
              // Split at the first colon only, so the context may itself contain colons
              // ("group:a:b" gives context "a:b"). Lines without any colon are skipped without a
              // message, and a line with spaces before "#" is not treated as a comment.
              if (index != -1) {
                type = line.substring(0, index).trim();
                // The context is trimmed. An empty context after the colon is still sent.
                context = line.substring(index + 1).trim();
                // Detect the type of query specified by the user and allow them
                // to mix-and-match capitalization scheme
                if (TYPE_ATTRIBUTE.equalsIgnoreCase(type)) {
                  // The type is matched case-insensitively and rewritten to its canonical
                  // lowercase form. A type matching none of the three is sent exactly as typed.
                  type = TYPE_ATTRIBUTE;
                } else if (TYPE_GROUP.equalsIgnoreCase(type)) {
                  type = TYPE_GROUP;
                } else if (TYPE_DIRECTORY.equalsIgnoreCase(type)) {
                  type = TYPE_DIRECTORY;
                }
                if (type != null) {
                  URL baseURL = new URL(mHostURL);
                  // A fresh Call is built for each input line, so parameters added below never
                  // accumulate across lines.
                  Call call = createWSCall();
                  call.setTargetEndpointAddress(baseURL.toString());
                  // validateSettings already rejects a missing user ID, so credentials are always
                  // set here in practice.
                  if (mUserId != null) {
                    call.setProperty("javax.xml.rpc.security.auth.username", mUserId);
                    call.setProperty("javax.xml.rpc.security.auth.password", mUserPassword);
                  }
                  call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
                  call.setProperty("javax.xml.rpc.encodingstyle.namespace.uri", "");
                  call
                          .setOperationName(new QName(
                                  "LMSRosterAPI",
                                  "rosterUsersByMatchingCriteria"));
                  // Parameters are bound by position, so this order must match the arguments array
                  // built below: matchType first, then matchString.
                  call.addParameter("matchType",
                          new QName("http://schemas.xmlsoap.org/soap/encoding/", "string"),
                          (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                          ParameterMode.IN);
                  call.addParameter("matchString",
                          new QName("http://schemas.xmlsoap.org/soap/encoding/", "string"),
                          (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                          ParameterMode.IN);
                  // The reply is mapped to SOAPElement, which extends the DOM Element, so the cast
                  // below holds and log() can read attributes from it.
                  call.setReturnType(new QName("http://schemas.xmlsoap.org/soap/encoding/", "SOAPElement"),
                          (soapElementClass == null) ? (soapElementClass = loadClass("javax.xml.soap.SOAPElement"))
                                  : soapElementClass);
                  Object[] arguments = { type, context };
                  response = (Element) call.invoke(arguments);
                  log(type, context, response);
                }
              }
            }
          }
        } catch (FileNotFoundException exc) {
          Console.displayLine("");
          Console.displayLine(new StringBuffer().append("The specified input file could not be found:  ").append(
                  mInputFile).toString());
          Console.displayLine("");
        } catch (Exception exc) {
          Console.displayLine("");
          Console.displayLine(new StringBuffer().append("Problem encountered while processing input file:  ").append(
                  mInputFile).toString());
          exc.printStackTrace();
          Console.displayLine("");
        }
      }
    }
  }

  /**
   * The service name has only a local part. The endpoint address is set on each Call by the
   * caller.
   */
  private Call createWSCall() throws ServiceException {
  	  ServiceFactory serviceFactory = ServiceFactory.newInstance();
  	  QName serviceQName = new QName("urn:elearn:RosterAPI");
  	  javax.xml.rpc.Service service = serviceFactory.createService(serviceQName);
  	  return service.createCall();
  }
  
  private void initializeSSL() {
	// This must run before the first SSL connection, because the trust store system properties are
	// read when the default SSL context is first built. These settings apply to the whole JVM.
	System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
	Provider provider = new com.ibm.jsse.IBMJSSEProvider();
	Security.addProvider(provider);
	// If -k is not given, the JRE's cacerts trust store is used, together with its default
	// password "changeit" unless -s is given.
	if ( keystore == null ) {
		keystore = System.getProperty("java.home") + "/lib/security/cacerts";
	}
	if ( storepass == null ) {
		storepass = "changeit";			
	}
	System.setProperty("javax.net.ssl.trustStore", keystore );
	System.setProperty("javax.net.ssl.trustStorePassword", storepass);
  }
  
  /**
   * Option names are case-insensitive and each value option consumes the following argument.
   * Unrecognised arguments are ignored.
   */
  public static void main(String args[]) throws Exception {
    if (args != null) {
      for (int i = 0; i < args.length; i++) {
        String arg = args[i];
        if (arg.equalsIgnoreCase(OPTION_HOST_URL)) {
          mHostURL = args[++i];
        } else if (arg.equalsIgnoreCase(OPTION_USER_ID)) {
          mUserId = args[++i];
        } else if (arg.equalsIgnoreCase(OPTION_USER_PASSWORD)) {
          mUserPassword = args[++i];
        } else if (arg.equalsIgnoreCase(OPTION_INPUT_FILE)) {
          mInputFile = args[++i];
        } else if (arg.equalsIgnoreCase(OPTION_USER_KEYSTORE)) {
          keystore = args[++i];
        } else if (arg.equalsIgnoreCase(OPTION_USER_KEYPASS)) {
          storepass = args[++i];
        } else if (arg.equalsIgnoreCase(OPTION_INPUT_FILE_ENCODING)) {
          mInputFileEncoding = args[++i];
        } else if (arg.equalsIgnoreCase("-?") || arg.equalsIgnoreCase("-h")) {
          mDisplayHelp = true;
        }
      }
    }
    Roster roster = new Roster();
    roster.doRoster();
  }

  // Resolves a class by name for the web service parameter and return type mappings
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Rethrown as an Error so callers need not declare a checked exception; the original cause
      // is kept.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  /**
   * Filled in lazily by the parameter mappings in doRoster and reused for every later line.
   */
  static Class stringClass;

  static Class soapElementClass;
}
