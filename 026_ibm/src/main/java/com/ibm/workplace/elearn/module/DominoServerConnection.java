package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.util.Base64;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;


/**
 * This is a wrapper class for the Domino Server servlet connection.
 * This class is used to post a command (encapsulated as a Map) to the
 * servlet and receive a Map from the servlet.
 * <p>
 * This version uses URLConnections and serializable Maps.
 *
 *
 */

public class DominoServerConnection {

    private static LogMgr _legacyLogger = ModuleLogMgr.get();

    /**
     * Uses this class's fully qualified name as both the logger name and the logp source class.
     */
    private static String LOG_SOURCE_CLASS =
      ((DominoServerConnection.dominoServerConnectionClass == null) ? ( DominoServerConnection.dominoServerConnectionClass = classForName("com.ibm.workplace.elearn.module.DominoServerConnection")) : DominoServerConnection.dominoServerConnectionClass).getName();
    private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS);

    // class members
    private boolean m_bVerbose = false;

    // constructor
    public DominoServerConnection() { }

    /**
     * Only builds the connection with the command's credentials. Nothing is written or read here.
     */
    public URLConnection getServerConnection(DiscussionServletCommand discCommand)
       throws MalformedURLException, IOException
    {
        URL url = new URL(discCommand.getServletURL());
        URLConnection urlConnection = makeURLConnection(url, discCommand.getAdminName(), discCommand.getAdminPassword());
        return urlConnection;
    }

    /**
     * Set up the URL connection using the administrator's username and password.
     */
    private URLConnection makeURLConnection( URL url, String sUsername, String sPassword )
       throws MalformedURLException, IOException
    {
        // open a connection to the specified URL
        URLConnection urlConnection = url.openConnection();

        // turn on input/output params
        urlConnection.setDoOutput( true );
        urlConnection.setDoInput( true );
        urlConnection.setAllowUserInteraction( false );
        // Caching is off so each command goes to the servlet instead of reusing an earlier reply.
        urlConnection.setUseCaches( false );

        // set basic authorization for administrator's ID/Password combination
        if ( ! (sUsername == null || sUsername.length() <= 0))
        {
            // The Basic Authorization header is added only when both username and password are
            // non-empty; otherwise the request carries no credentials. Name "a" with password "b"
            // sends the Base64 encoding of "a:b".
            if ( ! (sPassword == null || sPassword.length() <= 0) )
            {
                String sAuthString = sUsername + ":" + sPassword;
                String sEncString = Base64.encodeBytes(sAuthString.getBytes());
                urlConnection.setRequestProperty("Authorization", "Basic " + sEncString);
            }
        }
									  
        return urlConnection;
    }

    /**
     * Post the input command using the input URL, then retrieve the results and/or the
     * message from the web server.
     *<p>
     * An IOException on the URL or URLConnection exception can occur if an error
     * occurred while writing the command to the web server or retrieving the results.
     * @param replyCommand the command to post
     */
    public void post(DiscussionServletCommand replyCommand)
                               throws SystemBusinessException,
                                      IOException, MalformedURLException,
                                      ClassNotFoundException,
                                      ApplicationBusinessException
    {
        message("post() " + replyCommand.getCommand());

        // setup adminui user info
        String sAdminName = replyCommand.getAdminName();
        // The credentials are captured first, then blanked on the caller's object. They travel
        // only in the header, and the caller's command is left with empty name and password.
        String sAdminPassword = replyCommand.getAdminPassword();
        replyCommand.setAdminName("");
        replyCommand.setAdminPassword("");

        // these will be needed to throw exceptions...
        String ddbFilename = replyCommand.getDDBFilename();
        String ddbTemplate = replyCommand.getDDBTemplate();

        URL url = new URL(replyCommand.getServletURL());
        URLConnection urlConnection = makeURLConnection(url, sAdminName, sAdminPassword);

        // convert the DiscussionServletCommand to a generic Map.
        Map searchFields = DiscussionServletUtil.getMapFromCommand(replyCommand);

        // get the Output and convert it into a Serializable Map class and serialize it
        OutputStream outStream = urlConnection.getOutputStream();
        ObjectOutputStream outputStream = new ObjectOutputStream(outStream);
        outputStream.writeObject(searchFields);

        // close these streams
        outputStream.close();

        // deserialize the response into a Hashtable
        InputStream inStream = urlConnection.getInputStream();
        ObjectInputStream objInputStream = openReplyStream(inStream);
        // The reply must deserialize to a Hashtable through the restricted stream; any other class
        // fails before it is instantiated.
        Hashtable replyFields = (Hashtable) objInputStream.readObject();

        // convert to a DiscussionServletCommand
        DiscussionServletCommand discReply = DiscussionServletUtil.getCommandFromMap(replyFields);

        // close up and return
        objInputStream.close();

        // The reason is mapped by substring. Missing database, missing template and "file already
        // exists" (case-insensitive) become ApplicationBusinessException; anything else becomes
        // SystemBusinessException carrying the reason.
        if ( discReply.getSuccess() == false )
        {
            // Report any errors we can find...
            String failReason = discReply.getReason();

            if      (failReason.indexOf(DiscussionServletCommand.ERR_DISC_DATABASE_NOT_FOUND) != -1)
                throw new ApplicationBusinessException(_legacyLogger.getString("err_DISC_DATABASE_NOT_FOUND",new Object[]{ddbFilename}));
            else if (failReason.indexOf(DiscussionServletCommand.ERR_DISC_TEMPLATE_NOT_FOUND) != -1)
                throw new ApplicationBusinessException(_legacyLogger.getString("err_DISC_TEMPLATE_NOT_FOUND",new Object[]{ddbTemplate}));
            else if (failReason.toLowerCase().indexOf("file already exists") != -1)
                throw new ApplicationBusinessException(_legacyLogger.getString("err_DISC_DATABASE_ALREADY_EXISTS",new Object[]{ddbFilename}));
            else
                throw new SystemBusinessException(_legacyLogger.getString("err_GENERAL_ERROR",new Object[]{failReason}));
        }
    }

    /**
     * Opens an object stream for a servlet reply, which consists of a
     * Hashtable of strings and simple values.
     * @param in the reply stream
     * @return the object stream
     */
    private static ObjectInputStream openReplyStream(InputStream in) throws IOException {
        // Only the listed classes resolve; any other class raises InvalidClassException. Number is
        // listed because Integer and Long descriptors include their serializable superclass.
        // Dynamic proxies are always refused.
        return new ObjectInputStream(in) {
            protected Class resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!(name.equals("java.util.Hashtable")
                      || name.equals("java.lang.String")
                      || name.equals("java.lang.Boolean")
                      || name.equals("java.lang.Number")
                      || name.equals("java.lang.Integer")
                      || name.equals("java.lang.Long"))) {
                    throw new InvalidClassException(name, "Unexpected class in servlet reply");
                }
                return super.resolveClass(desc);
            }

            protected Class resolveProxyClass(String[] interfaces)
                throws IOException, ClassNotFoundException {
                throw new InvalidClassException("Unexpected proxy class in servlet reply");
            }
        };
    }

    /**
     * Logs a message, if set to verbose.
     * @param msg The message to log.
     */
    private void message(String msg) {
        // log object
        if (    _logger.isLoggable(Level.FINE)
             && msg         != null 
             && m_bVerbose  == true ) {
            String sLogMsg = "DominoServerConnection: " + msg;
            _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "message", sLogMsg);
        } 
    }

  /**
   * Same conversion as ClassLookup.classForName, used by the static LOG_SOURCE_CLASS initializer.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch( ClassNotFoundException cnfe) {
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(cnfe);
    }
  }
  	static Class dominoServerConnectionClass;
}
