/*
 * Gives callers typed operations against an IBM Content Manager store: retrieve, create, update,
 * delete, existence and last-modified checks, list queries and item type or attribute creation.
 * Each operation builds a CM8RequestMessage tagged with a CM8MessageType and fills in its id,
 * document, query or flags. It then passes the message, with the current user's principal, to the
 * inherited deliverMessage. A status of 1 means success and the CM8ResponseMessage is unpacked;
 * any other status throws FailedResponseException. The short overloads take connection and cache
 * settings from this instance. sendMessage carries a message over a Connection, and the cache
 * hooks convert result sets to and from Cacheable entries; all instances share one static
 * CM8ConnectionManager.
 */
package com.obvelix.connect.connector.cm8;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.AbstractConnector;
import com.obvelix.connect.connector.CacheParam;
import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.ConnectionManager;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.FailedResponseException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.connector.NullResponseException;
import com.obvelix.connect.data.cm8.CM8Document;
import com.obvelix.connect.data.sql.ConnectResultSet;
import com.obvelix.connect.utils.ConfigKeys;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class implements a Connector for IBM Content Manager. 
 * 
 */
public class CM8Connector extends AbstractConnector implements ConfigKeys
{
    /*****************************************
     * Private data members follow
     *****************************************/

    // Logger. 
    public static final Logger s_log = WCMLogger.getLogger(CM8Connector.class, "com.obvelix.connect.connector.connector");

    // CM8 Connector identified in the configuration file
    public static final String CM8_CONNECTOR_CONFIG = "CM8Connector";

    // The ConnectionManager associated with this CM8Connector
    private static final CM8ConnectionManager m_conMgr = new CM8ConnectionManager();

    /*****************************************
     * Public methods follow
     *****************************************/

    /**
     * This method prepares and sends the specified message to the target. 
     */
    protected ConnectResponse sendMessage(Message message)
        throws ConnectorException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "CM8Connector::sendMessage START");
        }

        ConnectResponse connectResponse = null;

        //if a persistent connection already exists, get it, otherwise create one
        boolean autoConnected = false;
        // autoConnected is true only when no connection was open on entry, so this call owns the
        // connection it opens and must close it; a connection the caller opened beforehand is left
        // alone.
        if (getConnection()==null)
        {
            autoConnected = true;
        }
        // connect() runs in both cases; the autoConnected flag, not this call, decides whether
        // disconnect() runs in the finally block.
        connect();

        // Read after connect() so it is either the connection already open or the one just
        // established.
        Connection connection = getConnection();

        try
        {
            // Prepare the message and send it.
            CM8Message cm8Message = (CM8Message) message;

            // The cast above runs before any delivery, so a message that is not a CM8Message
            // raises ClassCastException; that is not a ConnectorException, so the catch below
            // skips it, but the finally block still disconnects.
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "CM8Connector::sendMessage deliverMessage: " + cm8Message.getMessageType());
            }

            // Send it
            connectResponse = connection.deliverMessage(message);
            // A null reply is turned into an exception whose text is looked up by key in the CM8
            // connector resource bundle.
            if (connectResponse==null)
            {
                String errorMsg = ResourceBundleUtils.getString(CM8ConnectorBundleKeyConstants.FRAM_CM8CONNECTOR_BUNDLE_NAME, CM8ConnectorBundleKeyConstants.FRAM_NO_RESPONSE_FROM_CONNECTION) ;
                throw new NullResponseException(errorMsg);
            }
            //set the connection param in the response
            if (connectResponse.getConnectionParam() == null)
            {
                // Only filled in when the connection left it unset, so a connection param the
                // connection supplied is kept.
                connectResponse.setConnectionParam(this.getConnectionParam());
            }
        }
        catch (ConnectorException e)
        {
            // The extra INFO log is written only when the failed delivery used a connection opened
            // by this call; the exception is then rethrown unchanged.
            if (autoConnected)
            {
                s_log.log(Level.INFO, ResourceBundleUtils.getString("com.obvelix.connect.connector.connector", "FRAM_EXCEPTION_DELIVERING_MESSAGE_DURING_AUTO_CONNECT"));
            }
            throw e;
        }
        finally
        {
            // Runs after the catch, on success or failure, so an auto-opened connection never
            // outlives this call.
            if (autoConnected)
            {
                disconnect();
            }
        }

        return connectResponse;
    }

    /**
     * Get the CM8 connection object
     */
    protected CM8Connection getCM8Connection()
        throws ConnectorException
    {
        // With no open connection this returns null; otherwise the connection is cast, and a
        // connection of another type raises ClassCastException.
        Connection connection = getConnection();
        CM8Connection cm8Connection = null;
        if (connection == null)
            return null;
        else
            cm8Connection = (CM8Connection) connection;
        return cm8Connection;
    }

    /*****************************************
     * Methods to execute the various data persistence primitives
     *****************************************/

    public CM8Document retrieve(String id, boolean returnParts)
      throws ConnectorException  {
      // The short overloads, this one and those below, delegate with this connector's own
      // connection and cache params.
      return retrieve(getConnectionParam(), getCacheParam(), id, returnParts);
    } 
    public CM8Document retrieve(ConnectionParam conParam, CacheParam cacheParam, String id, boolean returnParts)
        throws ConnectorException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "CM8Connector::retrieve START");
        }

        ConnectResponse connectResponse = null;
        CM8Document document = null;
        
        // The retrieve request carries only the id and the returnParts flag; no document is
        // attached.
        CM8RequestMessage message = new CM8RequestMessage(CM8MessageType.CM8_RETRIEVE_MSG);
        message.setCM8Id(id);
        message.setReturnParts(returnParts);
        
        // The service is looked up on every call, so the principal passed on is the one current at
        // the time of the call.
        UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
        
        connectResponse = deliverMessage(message, conParam, ums.getCurrentPrincipalInfo(), cacheParam);

        // Only status 1 counts as success; any other value, e.g. 0, throws FailedResponseException
        // labelled "CM8Connector::retrieve" and wrapping the response's exception, so a document
        // is never returned for a failed status.
        if (connectResponse.getStatus() == 1)
        {
            CM8ResponseMessage responseMessage = (CM8ResponseMessage) connectResponse.getMessage();
            document = responseMessage.getDocument();
        }
        else
        {
            throw new FailedResponseException("CM8Connector::retrieve", connectResponse.getException());
        }

        return document;
    }

    public String create(CM8Document document)
        throws ConnectorException
    {
        return create(getConnectionParam(), getCacheParam(), document);
    }

    /**
     * Returns the PID string the response carries for the new document; a failed status throws
     * instead of returning null.
     */
    public String create(ConnectionParam conParam, CacheParam cacheParam, CM8Document document)
        throws ConnectorException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "CM8Connector::create START");
        }

        ConnectResponse connectResponse = null;
        String cm8pid = null;

        // Only the document is attached; the id field stays null because the identifier comes back
        // in the response.
        CM8RequestMessage message = new CM8RequestMessage(CM8MessageType.CM8_CREATE_MSG);
        message.setDocument(document);
        UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
        
        connectResponse = deliverMessage(message, conParam, ums.getCurrentPrincipalInfo(), cacheParam);

        if (connectResponse.getStatus() == 1)
        {
            CM8ResponseMessage responseMessage = (CM8ResponseMessage) connectResponse.getMessage();
            cm8pid = responseMessage.getCM8PID();
        }
        else
        {
            throw new FailedResponseException("CM8Connector::create", connectResponse.getException());
        }

        return cm8pid;
    }
    
    public void update(CM8Document document, String id, boolean versionControl)
    throws ConnectorException
    {
        update(getConnectionParam(), getCacheParam(), document, id, versionControl);
    }
    
    /**
     * Sends the document together with the id and the versionControl flag; there is no result, so
     * a status of 1 is the only sign of success.
     */
    public void update(ConnectionParam conParam, CacheParam cacheParam, CM8Document document, String id, boolean versionControl)
        throws ConnectorException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "CM8Connector::update START");
        }

        ConnectResponse connectResponse = null;

        CM8RequestMessage message = new CM8RequestMessage(CM8MessageType.CM8_UPDATE_MSG);
        message.setDocument(document);
        message.setCM8Id(id);
        message.setVersionControl(versionControl);
        
        UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
        
        connectResponse = deliverMessage(message, conParam, ums.getCurrentPrincipalInfo(), cacheParam);

        if (connectResponse.getStatus() != 1)
        {
            throw new FailedResponseException("CM8Connector::update", connectResponse.getException());
        }
    }

    public CM8Document[] getDocumentList(String query, boolean returnParts)
      throws ConnectorException  {
      return getDocumentList(getConnectionParam(), getCacheParam(), query, returnParts);
    } 

    /**
     * Query and returnParts go into the request; the array comes straight from the response's
     * document list.
     */
    public CM8Document[] getDocumentList(ConnectionParam conParam, CacheParam cacheParam, String query, boolean returnParts)
      throws ConnectorException  {
      if (s_log.isLoggable(Level.FINER)) {
          s_log.log(Level.FINER, "CM8Connector::getDocumentList START");
      }

      ConnectResponse connectResponse = null;
      CM8Document [] docList = null;

      CM8RequestMessage message = new CM8RequestMessage(CM8MessageType.CM8_GETLIST_MSG);
      message.setQuery(query);
      message.setReturnParts(returnParts);
     
      UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
     
      connectResponse = deliverMessage(message, conParam, ums.getCurrentPrincipalInfo(), cacheParam);

      if (connectResponse.getStatus() == 1)  {
          CM8ResponseMessage responseMessage = (CM8ResponseMessage) connectResponse.getMessage();
          docList = responseMessage.getDocumentList();
      }
      else  {
          throw new FailedResponseException("CM8Connector::getDocumentList", connectResponse.getException());
      }

      return docList;
    }

    public String[] getDocumentIdList(String query)
      throws ConnectorException  {
      return getDocumentIdList(getConnectionParam(), getCacheParam(), query);
    }

    /**
     * setReturnParts is never called here, so the request keeps the default returnParts of true
     * from CM8RequestMessage.
     */
    public String[] getDocumentIdList(ConnectionParam conParam, CacheParam cacheParam, String query)
      throws ConnectorException  {
      if (s_log.isLoggable(Level.FINER)) {
          s_log.log(Level.FINER, "CM8Connector::getDocumentIdList START");
      }

      ConnectResponse connectResponse = null;
      String [] idList = null;

      CM8RequestMessage message = new CM8RequestMessage(CM8MessageType.CM8_GETIDLIST_MSG);
      message.setQuery(query);

      UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);

      connectResponse = deliverMessage(message, conParam, ums.getCurrentPrincipalInfo(), cacheParam);

      if (connectResponse.getStatus() == 1)  {
          CM8ResponseMessage responseMessage = (CM8ResponseMessage) connectResponse.getMessage();
          idList = responseMessage.getIdList();
      }
      else  {
          throw new FailedResponseException("CM8Connector::getDocumentIdList", connectResponse.getException());
      }

      return idList;
    }
    
    public void delete (String id)
    throws ConnectorException
    {
        delete(getConnectionParam(), getCacheParam(), id);
    }
    
    /**
     * The delete request carries only the id; success is checked by status alone.
     */
    public void delete(ConnectionParam conParam, CacheParam cacheParam, String id)
        throws ConnectorException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "CM8Connector::delete START");
        }

        ConnectResponse connectResponse = null;

        CM8RequestMessage message = new CM8RequestMessage(CM8MessageType.CM8_DELETE_MSG);
        message.setCM8Id(id);
        
        UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
        
        connectResponse = deliverMessage(message, conParam, ums.getCurrentPrincipalInfo(), cacheParam);

        if (connectResponse.getStatus() != 1)
        {
            throw new FailedResponseException("CM8Connector::delete", connectResponse.getException());
        }
    }
    
    public void createCMItemType(String ItemTypeName, short itemTypeDescription, CM8Document document)
    throws ConnectorException
    {
        createCMItemType(getConnectionParam(), getCacheParam(), ItemTypeName, itemTypeDescription, document);
    }
    
    public void createCMItemType(ConnectionParam conParam, CacheParam cacheParam, String ItemTypeName,
    		short itemTypeDescription, CM8Document document)
            throws ConnectorException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "CM8Connector::createCMItemType START");
        }

        ConnectResponse connectResponse = null;
        CM8RequestMessage message = new CM8RequestMessage(
        		CM8MessageType.CM8_CREATE_CM_ITEMTYPE_MSG);
        message.setCMItemType(ItemTypeName);
        // The short argument is stored as the item type classification, not as a text description.
        message.setCMItemTypeClassification(itemTypeDescription);
        message.setDocument(document);
        
        UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
        
        connectResponse = deliverMessage(message, conParam, ums.getCurrentPrincipalInfo(), cacheParam);

        if (connectResponse.getStatus() != 1)
        {
            throw new FailedResponseException("CM8Connector::createCMItemType", connectResponse.getException());
        }
    }
    
    public void createCMAttribute(CM8Document document)
    throws ConnectorException
    {
        createCMAttribute(getConnectionParam(), getCacheParam(), document);
    }
    
    /**
     * Only the document is sent; the receiving connection is left to derive the attribute from it.
     */
    public void createCMAttribute(ConnectionParam conParam, CacheParam cacheParam, CM8Document document)
            throws ConnectorException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "CM8Connector::createCMAttribute START");
        }

        ConnectResponse connectResponse = null;
        CM8RequestMessage message = new CM8RequestMessage(
        		CM8MessageType.CM8_CREATE_CM_ATTRIBUTE_MSG);
        message.setDocument(document);
        
        UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
        
        connectResponse = deliverMessage(message, conParam, ums.getCurrentPrincipalInfo(), cacheParam);

        if (connectResponse.getStatus() != 1)
        {
            throw new FailedResponseException("CM8Connector::createCMAttribute", connectResponse.getException());
        }
    }
    
    public boolean exists(String id)
    throws ConnectorException
    {
        return exists(getConnectionParam(), getCacheParam(), id);
    }
    
    /**
     * A failed status throws rather than returning false, so false always means a successful reply
     * that reported no such item.
     */
    public boolean exists(ConnectionParam conParam, CacheParam cacheParam, String id)
        throws ConnectorException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "CM8Connector::exists START");
        }

        ConnectResponse connectResponse = null;
        CM8RequestMessage message = new CM8RequestMessage(CM8MessageType.CM8_EXISTS_MSG);
        message.setCM8Id(id);
        
        UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
        
        connectResponse = deliverMessage(message, conParam, ums.getCurrentPrincipalInfo(), cacheParam);

        if (connectResponse.getStatus() == 1)
        {
            CM8ResponseMessage responseMessage = (CM8ResponseMessage) connectResponse.getMessage();
            return responseMessage.getExists();
        }
        else
        {
            throw new FailedResponseException("CM8Connector::exists", connectResponse.getException());
        }
    }
    
    public long getLastModified(String id)
        throws ConnectorException
        {
            return getLastModified(getConnectionParam(), getCacheParam(), id);
        }
        
        public long getLastModified(ConnectionParam conParam, CacheParam cacheParam, String id)
            throws ConnectorException
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "CM8Connector::getLastModified START");
            }

            ConnectResponse connectResponse = null;
            CM8RequestMessage message = new CM8RequestMessage(CM8MessageType.CM8_GETLASTMOD_MSG);
            message.setCM8Id(id);
            
            UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
            
            connectResponse = deliverMessage(message, conParam, ums.getCurrentPrincipalInfo(), cacheParam);

            if (connectResponse.getStatus() == 1)
            {
                CM8ResponseMessage responseMessage = (CM8ResponseMessage) connectResponse.getMessage();
                // The long value is taken as-is from the response; a failed status throws before
                // any value is read.
                long modified = responseMessage.getLastModified();
                return modified;
            }
            else
            {
                throw new FailedResponseException("CM8Connector::getLastModified", connectResponse.getException());
            }
        }

    /*****************************************
     * Protected methods follow
     *****************************************/


    /**
     * Get the configuration key that identifies the branch of configuration 
     * data used to configure this connector
     */
    protected String getConfigurationKey()
    {
         // Names the configuration branch for this connector, the same path for every instance.
         return "Connector/CM8Connector";
    }

    /**
     * Returns the name of the default connection manager
     */
    protected String getDefaultConnectionManagerClass()
    {
        // Gives the class name of the manager type; getConnectionManager below returns the shared
        // static instance directly.
        return CM8ConnectionManager.class.getName();
    }

    /**
     * Returns the single connection manager instance for this class
     */
    public ConnectionManager getConnectionManager()
    {
        // One static instance, so every CM8Connector shares the same connection manager.
        return m_conMgr;
    }

    /**
     * Builds a ConnectResponse from data that was in the cache, based on the
     * particular message that was being processed and the stored data.
     */
    protected ConnectResponse buildCheckedResponseFromCachedData(Cacheable result){
        // Builds the same response as buildResponseFromCachedData: the cached value must be a
        // ConnectResultSet or the cast fails, and the status is forced to 1.
        ConnectResponse cpResponse = new ConnectResponse();
        CM8ResponseMessage cpRespMsg;
  
        // getMessage() returns the request currently being processed; it must be a
        // CM8RequestMessage, and its type is copied into the rebuilt response.
        CM8RequestMessage cpReqMsg = (CM8RequestMessage) getMessage();
        CM8MessageType cpType = cpReqMsg.getMessageType();
        cpRespMsg = new CM8ResponseMessage(cpType);
        cpRespMsg.setResultSet((ConnectResultSet)result);
  
        cpResponse.setStatus(1);
        cpResponse.setMessage(cpRespMsg);
        return cpResponse;
    }
  
    /**
     * Returns the data that was contained in the response message.
     */
    protected Cacheable getCacheableData(ConnectResponse response, CacheParam cacheParam) {
        // Caches only the response's result set; cacheParam is not consulted.
        CM8ResponseMessage cpRespMsg = (CM8ResponseMessage) response.getMessage();
        return cpRespMsg.getResultSet();
    }
  
    protected Object getCacheKey() 
    {
      // The cache key is the request's document object, so requests that set no document
      // (retrieve, exists, delete, both list queries and last-modified) yield a null key.
      CM8Document doc =
        ((CM8RequestMessage) getMessage()).getDocument();
      return doc;
    }
    
    /**
     * Builds a ConnectResponse from data that was in the cache, based on the
     * particular message that was being processed and the stored data.
     */
    protected ConnectResponse buildResponseFromCachedData(Cacheable result) {
      // Rebuilds a successful response from a cached result set, using the current request's
      // message type so the response matches the operation.
      ConnectResponse cpResponse = new ConnectResponse();
      CM8ResponseMessage cpRespMsg;

      CM8RequestMessage cpReqMsg = (CM8RequestMessage) getMessage();
      CM8MessageType cpType = cpReqMsg.getMessageType();
      cpRespMsg = new CM8ResponseMessage(cpType);
      cpRespMsg.setResultSet((ConnectResultSet)result);

      cpResponse.setStatus(1);
      cpResponse.setMessage(cpRespMsg);
      return cpResponse;
    }
}
