package com.ibm.workplace.elearn.serverlocator;

import com.ibm.workplace.elearn.lvcremote.LVCRemoteAPI;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.DiscussionServletCommand;
import com.ibm.workplace.elearn.module.DominoServerConnection;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.CollaborationSpaceSettings;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.SametimeServer;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.NoSuchSessionException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.SametimeException;
import com.ibm.workplace.elearn.virtualclassrooms.st.service.STClient;
import com.ibm.workplace.elearn.virtualclassrooms.st.utils.STCommandUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Front end for locating, registering and pinging servers. Lookups go either straight to the
 * database (the Direct methods) or to the cache held by the shared ServerMgrImpl.
 */
public class ServerLocatorImpl implements ServerLocator {
    private ArrayList mServerListeners = new ArrayList();

    public final static String SERVER = "server";

    public static final String SELF_SERVER_TYPE_STR = "this";
    public static final String LMM_SERVER_TYPE_STR = "LMM";
    public static final String DS_SERVER_TYPE_STR = "DS";
    public static final String LVC_SERVER_TYPE_STR = "LVC";
    public static final String CM_SERVER_TYPE_STR = "CM";
    public static final String CONTENT_SERVER_TYPE_STR = "CONTENT";
    public static final String FTP_SERVER_TYPE_STR = "CUPLOAD";

    private static ServerLocator mInstance=null;

    private ServerMgr mServerMgr=null;
    private static Logger LOGGER = Logger.getLogger(
        ServerLocator.class.getName());

    public ServerLocatorImpl() throws ServerLocatorException
    {
        mServerMgr = ServerMgrImpl.getInstance();

        // Every construction replaces the shared instance, so getInstance returns whichever object
        // was built last.
        mInstance=this;
    }

    /**
     * Creates the instance on first call and reuses it afterwards.
     */
    public static ServerLocator getInstance() throws ServerLocatorException
    {
        if (mInstance == null)
        {
           mInstance = new ServerLocatorImpl();
        }
        return mInstance;
    }

    /**
     * Finds a server based on the ID passed in. Goes directly
     * to the database.
     * @param id The server's name
     * @return A ServerBean representing the server; null if not found
     */
    public ServerBean findServerDirect( String id ) throws ServerLocatorException
    {
        ServerBean bean=null;
        try{
            // Any failure, including database errors, is wrapped as err_SVRFINDFAIL. A missing or
            // non-active server gives null.
            return mServerMgr.findByIDDirect( id );
        }
        catch( Exception e){
            throw new ServerLocatorException( "err_SVRFINDFAIL", e );
        }
    }

    public ServerBean findServerByOIDDirect( String oid )
        throws ServerLocatorException
    {
        try
        {
            // No status criterion is added on this path, unlike the other Direct finders.
            return mServerMgr.findServerByOIDDirect( oid );
        }
        catch( Exception e )
        {
            throw new ServerLocatorException( "err_SVRFINDFAIL", e );
        }
    }

    /**
     * Gets a list of active ServerBeans of the given type directly
     * from the database
     * @param type The type of the server
     * @return A List of ServerBeans of the given type.
     */
    public List findServersByTypeDirect( int type )
        throws ServerLocatorException
    {
        List list=null;
        try{
          // Only servers with status "A" are returned. A type with no such servers gives an empty
          // list.
          return mServerMgr.findByTypeDirect( type );
        }
        catch( Exception e ){
          throw new ServerLocatorException( "err_SVRFINDFAIL", e );
        }
    }

    /**
     * Finds a server by its ID in the cache.
     */
    public ServerBean findServer( String id )
    {
        // Reads only the in-memory map. Null when the id is unknown.
        return mServerMgr.findByID( id );
    }

    /**
     * Finds a list of ServerBean objects based on servertype.  It
     * will search through a cache of ServerBeans.
     * @param typeId The type of servers to find.
     * @return A List of ServerBeans that are of the given type.
     */
    public List findServersByType( int typeId )
    {
        // Builds a new list on each call by scanning every cached server, so the caller may change
        // it freely.
        return mServerMgr.findByType( typeId );
    }

    /**
     * Adds a server to the server list.
     * @param server The ServerBean to add
     */
    public void addServer(ServerBean server) throws ServerLocatorException{
        try {
            mServerMgr.create(server);
        }catch (ApplicationBusinessException abe){
            throw new ServerLocatorException( "err_SVRADDFAIL", abe );
        }
            // Listeners are told only after create has returned. A listener exception is wrapped
            // as err_SVRADDFAIL.
            ServerEvent event =
                new ServerEvent(1,
                                server.getServerId(),
                                server.getServerType());
            try{
                dispatchServerEvent(event);
            }
            catch (Exception e){
                throw new ServerLocatorException( "err_SVRADDFAIL", e );
            }
    }

    /**
     * Updates a server in the server list.
     * @param server The new ServerBean.
     */
    public void updateServer(ServerBean server) throws ServerLocatorException{
        try{
            // A null id or oid, or a failed save, raises ServerLocatorException. No server event
            // is dispatched for updates.
            mServerMgr.update(server);
        }catch (ApplicationBusinessException abe){
            throw new ServerLocatorException( "err_SVRUPDATEFAIL", abe );
        }
    }

    /**
     * Removes a server from the server list.
     * @param serverId The id of the server to remove.
     */
    public void removeServer(String serverId) throws ServerLocatorException{
        // Soft delete: the row is kept with status "D" and dropped from the cache. Ids missing
        // from the cache fail with err_SVREXIST.
        mServerMgr.deleteById(serverId);
    }

    /**
     * Adds a server event listener.
     * @param listener The listener to add
     */
    public void addServerEventListener( ServerEventListener listener ){
        // Duplicates are not checked, so a listener added twice receives each event twice.
        mServerListeners.add( listener );
    }

    private void dispatchServerEvent( ServerEvent event ) throws Exception{
        // Listeners run in registration order. The first one that throws stops delivery to the
        // rest.
        for( int i=0; i<mServerListeners.size(); i++ )
            ((ServerEventListener)mServerListeners.get(i)).onServerEvent(event);
    }

    /**
     * @return true if successful, false if cannot access the server.
     */
    public boolean pingServer(ServerBean server)
    {
        // Each type code maps to one probe. Any other code reports false without contacting
        // anything.
        switch (server.getServerType())
        {
            case 4:
                return pingLVC(server);
            case 7:
                return pingChat(server);
            case 11:
                return pingSametime(server);
            case 10:
                return pingQuickr(server);
            case 6:
                return pingDomino(server);
            case 9:
                return pingCourseUpload(server);
            default:
                return false;
        }
    }

    private boolean pingSametime( ServerBean server )
    {
        // A really simple ping to Sametime is to attempt to get a non-existant session from it.
        // If it throws a SametimeException, then we know it is non-responsive. 
        boolean pingStatus = true;
        try
        {
            // A normal return also counts as reachable. Exceptions other than the two caught below
            // propagate to the caller.
            SametimeServer st = STCommandUtils.convertServer(server);
            STClient client = new STClient(st);
            client.getSametimeSession("nosuchsessionexists");
        }
        catch( NoSuchSessionException e )
        {
            // we expected this, and it is good.
            // fall trough to success
            LOGGER.log(Level.FINEST, "caught an expected exception", e);
            pingStatus = true;
        }
        catch( SametimeException e )
        {
            // something bad happened
            LOGGER.log(Level.INFO, "info.server.ping.failed", e);
            pingStatus = false;
        }
        return pingStatus;
    }
    
    private boolean pingQuickr( ServerBean server )
    {
        // A really simple ping to Quickr is to attempt to bind to it.
        // If it throws an Exception, then we know it is non-responsive.
        boolean pingStatus;
        try
        {
            // Reachable means the template call completed without throwing. The returned templates
            // are not used.
            CollaborationSpaceSettings.getIntegrationService(server).getTemplates("learning");
            
            pingStatus = true;
        }
        catch( Exception e )
        {
            pingStatus = false;
            
            // The message is built only when FINEST is enabled, so failed pings cost nothing extra
            // otherwise.
            if( LOGGER.isLoggable(Level.FINEST) )
            {
                StringBuffer logMsg = new StringBuffer();
                logMsg.append("Unable to communicate with Quickr server ");
                logMsg.append(server.getServerId()).append(".\n");
                logMsg.append("Exception encountered:\n").append(e);
                
                LOGGER.log( Level.FINEST, logMsg.toString() );
            }
        }
        return pingStatus;
    }
    
    private boolean pingChat(ServerBean server)
    {
        boolean success = false;

        try
        {
            String baseURL = server.getBaseUrl();
            if (null == baseURL)
            {
                success = false;
            }
            else
            {
                success = true;

                if (baseURL.endsWith("/"))
                {
                    baseURL = baseURL.substring(0, baseURL.length() - 1);
                }

                URL url = new URL( baseURL + "/stcenter.nsf" );
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();

                // Any status other than 200, redirects included, counts as unreachable, as does
                // any exception.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    success = false;
                }
            }
        }
        catch (Exception e)
        {
            success = false;
        }

        return success;
    }

    private boolean pingDomino(ServerBean server)
    {
        boolean success = false;
        URL baseURL = null;

        try
        {
            String baseURLString;
            baseURL = server.getBaseDominoURL();
            
            if(baseURL == null)
            {
                baseURLString = null;
            }
            else
            {
                baseURLString = baseURL.toString();
            }

            if ( null == baseURLString )
            {
                success = false;
            }
            else
            {
                success = true;

                // Build the servlet URL, adding the connectiontest command
                DiscussionServletCommand discCommand = new DiscussionServletCommand();
                discCommand.setCommand("connectiontest");
                discCommand.setAdminName(server.getUsername());
                discCommand.setAdminPassword(server.getPassword());

                if (baseURLString.endsWith("/"))
                {
                    baseURLString = baseURLString.substring(0, baseURLString.length() - 1);
                }

                discCommand.setServletURL(baseURLString + "/servlet/lmsDisc");

                // posting to the servlet; any failure marks the server unreachable
                DominoServerConnection conn = new DominoServerConnection();
                // Reachability rests only on post completing without an exception.
                conn.post(discCommand);
            }
        }
        catch (MalformedURLException mue)
        {
            success = false;
        }
        catch (IOException ioe)
        {
            success = false;
        }
        catch (Exception e)
        {
            success = false;
        }

        return success;
    }
    
    private boolean pingLVC( ServerBean server )
    {
        // A really simple ping to lvc is to call its ping method.
        // If it throws an Exception, then we know it is non-responsive. 
        boolean pingStatus;
        try
        {
            LVCRemoteAPI api = (LVCRemoteAPI)ServiceLocator.getService(
                LVCRemoteAPI.SERVICE_NAME, server.getBaseServiceURL());
            
            // The result is whatever ping() returns, so the server itself can report false.
            pingStatus = api.ping();
        }
        catch( Exception e )
        {
            pingStatus = false;
            
            if( LOGGER.isLoggable(Level.FINEST) )
            {
                StringBuffer logMsg = new StringBuffer();
                logMsg.append("Unable to communicate with LVC server ");
                logMsg.append(server.getServerId()).append(".\n");
                logMsg.append("Exception encountered:\n").append(e);
                LOGGER.log( Level.FINEST, logMsg.toString() );
            }
        }
        return pingStatus;
    }
    
    private boolean pingCourseUpload(ServerBean serverBean){
        boolean coursePingStatus=false;
        FTPClient ftp = new FTPClient();
        String serverURL = serverBean.getBaseUrl();
        String newStr="";
        String userName = serverBean.getUsername();
        String passWord = serverBean.getPassword();
        String server = "";
        int port = 0;

        int slashes = serverURL.indexOf("//");

        if(slashes != -1)
            newStr = serverURL.substring(slashes+2, serverURL.length());
        else
            newStr = serverURL;

        int pathStart = newStr.indexOf("/");
        if(pathStart != -1)
            newStr = newStr.substring(0, pathStart);

        int colon = newStr.indexOf(":");

        if(colon!=-1){
            //only grab port number if ":" is present
            String portStr = newStr.substring(colon+1, newStr.length());
            // "host:2121" gives server "host" and port 2121.
            port = Integer.valueOf(portStr).intValue();
            //get string of serverName if ":" is present
            server = newStr.substring(0, colon);
        }
        //if no ":" is present, server name equals extracted string
        else{
            server = newStr;
        }

        try {
          // Port 0 means no port was given, so connect(host) uses the client's default FTP port.
          if(port==0)
            ftp.connect(server);
          else
            ftp.connect(server, port);
          if(!ftp.login(userName, passWord)) {
            ftp.disconnect();
            return false;
          }
          ftp.makeDirectory("testDirectory");
          ftp.disconnect();
          // True means login succeeded and connect, makeDirectory and disconnect returned without throwing.
          coursePingStatus = true;
      }
      catch(SocketException e) {
          coursePingStatus = false;
      }
      catch(IOException e) {
          coursePingStatus = false;
      }
      catch (Exception e) {
          coursePingStatus = false;
      }
      return coursePingStatus;
    }
}
