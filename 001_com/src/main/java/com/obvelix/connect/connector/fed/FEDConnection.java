package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.mm.beans.CMBBaseConstant;
import com.ibm.mm.beans.CMBConnectFailedException;
import com.ibm.mm.beans.CMBConnection;
import com.ibm.mm.beans.CMBDataManagement;
import com.ibm.mm.beans.CMBException;
import com.ibm.mm.beans.CMBInvalidQueryException;
import com.ibm.mm.beans.CMBItem;
import com.ibm.mm.beans.CMBItemNotExistException;
import com.ibm.mm.beans.CMBItemNotSetException;
import com.ibm.mm.beans.CMBNoConnectionException;
import com.ibm.mm.beans.CMBQueryService;
import com.ibm.mm.beans.CMBSchemaManagement;
import com.ibm.mm.beans.CMBSearchResults;
import com.ibm.mm.beans.CMBSearchTemplate;
import com.ibm.mm.beans.CMBServerAccessErrorException;
import com.ibm.mm.sdk.common.DKDatastoreAdminFed;
import com.ibm.mm.sdk.server.DKDatastoreFed;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.AbstractConnection;
import com.obvelix.connect.connector.ConnectException;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.utils.ConnectResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * FEDConnection extends Connection to provide a FEDConnection.  The connection can be used to create
 * query objects, search templates and items.  It can also be used to modify some connection parameters.
 */
public class FEDConnection extends AbstractConnection implements CMBBaseConstant
{
    /** The server type. */
    public static final String SERVER_TYPE = "FED";
    /** The classes description string. */
    public static final String CLASS_DESCRIPTION = "FEDConnection: ";
    /** The initial expiry time of the connection. */
    private java.util.Calendar m_connectionExpires = null;

    /** The FEDConnection log. */
    private static Logger s_log = WCMLogger.getLogger( FEDConnection.class,
                                                       "com.obvelix.connect.connector.connector" );

    /**
     * Construct a new FEDConnection using a specific ConnectionParam.
     * @param a_connectionParam to use for this connection.
     */
    public FEDConnection( ConnectionParam a_connectionParam )
    {
        super( a_connectionParam );
    }

    /**
     * Creates a new connection to the FED server.
     * @return a new FED connection.
     */
    protected Object createNativeConnection() throws ConnectionException
    {
        final FEDConnectionParam connectionParams = (FEDConnectionParam) getConnectionParam();
        try
        {
            final CMBConnection dmConnection = new CMBConnection();
            dmConnection.setConnectionType( (short) 0 );
            dmConnection.setServiceConnectionType( (short) 0 );
            dmConnection.setDsType("Fed");
            dmConnection.setConnectToWorkFlow( false );
            final String connectString = ( connectionParams.getFEDConnectionString() == null ? "" :
                                                connectionParams.getFEDConnectionString());

            // setup the connection to the remote host
            if( connectionParams.isSingleSignOn() )
            {
                if( s_log.isLoggable( Level.FINER ) )
                {
                    s_log.log( Level.FINER, CLASS_DESCRIPTION +
                        "Establishing system wide connection for single sign on user" );
                }
                setStatus( 2 );
                dmConnection.connectWithCredential( connectionParams.getFEDServer(),
                                                    connectionParams.getFEDCredentialObject(),
                                                    connectString );
                setStatus( 3 );
                if( s_log.isLoggable( Level.FINER ) )
                {
                    s_log.log( Level.FINER, CLASS_DESCRIPTION + "Connected with credential object" );
                }
            }
            else // regular way
            {
                if( s_log.isLoggable( Level.FINER ) )
                {
                    s_log.log( Level.FINER, CLASS_DESCRIPTION +
                        "Establishing system wide connection for user: " + connectionParams.getFEDUsername() );
                }
                dmConnection.setServerName( connectionParams.getFEDServer() );
                dmConnection.setUserid( connectionParams.getFEDUsername() );
                dmConnection.setPassword( connectionParams.getFEDPassword() );
                dmConnection.setConnectString( connectString );
                setStatus( 2 );
                dmConnection.connect();
                if( s_log.isLoggable( Level.FINER ) )
                {
                    s_log.log( Level.FINER, CLASS_DESCRIPTION +
                        "Connected for user: " + connectionParams.getFEDUsername() );
                }
                setStatus( 3 );
            }
            m_connectionExpires = java.util.Calendar.getInstance();
            m_connectionExpires.add( java.util.Calendar.SECOND, connectionParams.getFEDConnectionTimeout());

            return dmConnection;
        }
        catch( CMBConnectFailedException e )
        {
            setStatus( -1 );
            // error id 1: incorrect user id or password
            if( e.getErrorId() == 1 )
                throw new AuthenticationException( connectionParams.getFEDUsername(), e );
            else
                throw new ConnectionException( ResourceBundleUtils.getFormattedString(
                    "com.obvelix.connect.connector.connector", "FRAM_COULDNT_CONNECT_TO_SERVER_2",
                    new Object[]{SERVER_TYPE, e.getMessage()} ) );
        }
        catch( Exception e )
        {
            setStatus( -1 );
            throw new ConnectionException( ResourceBundleUtils.getFormattedString(
                "com.obvelix.connect.connector.connector", "FRAM_COULDNT_CONNECT_TO_SERVER_2",
                new Object[]{SERVER_TYPE, e.getMessage()} ) );
        }
    }

    /**
     * Implementation should perform any connect routines.
     */
    protected void nativeConnect() throws Exception
    {
    }

    /**
     * Implementation should perform any disconnect routines.
     */
    protected void nativeDisconnect() throws ConnectException
    {
        CMBConnection dmConnection = getCMBConnection();

        try
        {
            if( dmConnection != null )
            {
                setStatus( 10 );
                if( s_log.isLoggable( Level.FINER ) )
                {
                    s_log.log( Level.FINER, CLASS_DESCRIPTION + "closing native connection" );
                }
                dmConnection.disconnect();
                setStatus( 11 );
            }
        }
        catch( CMBException e )
        {
            setStatus( -1 );
            String err = ResourceBundleUtils.getString(
                "com.obvelix.connect.connector.connector", "FRAM_COULDNT_DISCONNECT_FROM_REMOTE_HOST" );
            throw new ConnectException( err, e );
        }
    }

    /**
     * Tests the native connection to the server and may throw an exception should the test fail.
     *
     * @return true if the connection is alive.
     */
    public boolean testNativeConnection() throws Exception
    {
        boolean valid = false;
        final CMBConnection dmConnection = getCMBConnection();

        if( dmConnection != null && m_connectionExpires != null )
        {
            // once the connection has expired, report it as invalid so that a new one
            // is created by the pool.
            if( java.util.Calendar.getInstance().after( m_connectionExpires ) )
            {
                if ( s_log.isLoggable( Level.FINE ) )
                {
                    s_log.log( Level.FINE, CLASS_DESCRIPTION + "testNativeConnection: Connection expired dropping" );
                }
                valid = false;
            }
            else
            {
                try
                {
                    DKDatastoreAdminFed admin = (DKDatastoreAdminFed) ((DKDatastoreFed)
                        dmConnection.getDatastore()).datastoreDef().datastoreAdmin();
                    // tell datastore we are using the connection
                    if( admin.isServiceAvailable( 2 ) )
                    {
                        admin.setServiceAvailable( 2, true );
                    }
                    else
                    {
                        admin.setServiceAvailable( 2, false );
                    }
                    valid = true;
                }
                catch( Exception e )
                {
                    valid = false;
                }
            }
        }
        return valid;
    }

    /**
     * Attempts to deliver a content item message and could throw a ConnectException if the
     * message could not be delivered. This method is not implemented.
     *
     * @param a_message A message to deliver to the connected repository.
     * @return A ConnectResponse that contains a response to the request.
     */
    public ConnectResponse deliverMessage( Message a_message ) throws ConnectionException
    {
        final String err = ResourceBundleUtils.getFormattedString( "com.obvelix.connect.connector.connector",
            "FRAM_METHOD_NOT_IMPLEMENTED_1", new Object[]{ "deliverMessage" } );
        if( s_log.isLoggable( Level.FINE ) )
        {
            s_log.log( Level.SEVERE, err );
        }
        throw new ConnectionException(err);
    }

    /**
     * Attempt to forcibly disconnect. This method is mainly used by connection pool to basically
     * cleanup the connection. This disconnect prevents any thrown exceptions and as such
     * should be used as the last resort.
     */
    protected void forceNativeDisconnect()
    {
        try
        {
            nativeDisconnect();
        }
        catch( ConnectException a_ex )
        {
            setStatus( -1 );
            if( s_log.isLoggable( Level.FINE ) )
            {
                s_log.log( Level.SEVERE, "", a_ex );
            }
        }
    }

    /**
     * Retrieves the CMBConnection that underlies this connection.
     *
     * @return The CMBConnection that underlies this connection.
     */
    private CMBConnection getCMBConnection()
    {
        return (CMBConnection) getNativeConnection();
    }

    /**
     * Gets a list of all search templates available in the connected instance of FED.
     *
     * @return A list of search template names.
     * @throws ConnectionException If an error occurs retrieving the list of search templates.
     */
    public String[] getSearchTemplateNames() throws ConnectionException
    {
        String[] templateNames = null;
        final CMBSchemaManagement sm = new CMBSchemaManagement();
        sm.setConnection( getCMBConnection() );
        try
        {
            if( s_log.isLoggable( Level.FINER ) )
            {
                s_log.log( Level.FINER, CLASS_DESCRIPTION + "getSearchTemplateNames: retrieving search templates" );
            }
            templateNames = sm.getSearchTemplateNames();
            if( s_log.isLoggable( Level.FINER ) )
            {
                s_log.log( Level.FINER, CLASS_DESCRIPTION + "getSearchTemplateNames: search templates retrieved" );
            }
        }
        catch( CMBNoConnectionException e )
        {
            throw new NoConnectionException( "getSearchTemplateNames", e );
        }
        catch( CMBException e )
        {
            throw new ConnectionException( "getSearchTemplateNames", e );
        }
        return templateNames;
    }

    /**
     * Gets the search template with the specified name.
     *
     * @param a_templateName The name of the search template.
     * @return The search template with the specified name.
     * @throws ConnectionException If an error occurs retrieving the search template.
     */
    public FEDSearchTemplate getSearchTemplate( String a_templateName ) throws ConnectionException
    {
        CMBSearchTemplate template = null;
        final CMBSchemaManagement sm = new CMBSchemaManagement();
        sm.setConnection( getCMBConnection() );
        try
        {
            if( s_log.isLoggable( Level.FINER ) )
            {
                s_log.log( Level.FINER, CLASS_DESCRIPTION + "getSearchTemplate: retrieving search template: "
                                         + a_templateName );
            }
            template = sm.getSearchTemplate( a_templateName );
            if( s_log.isLoggable( Level.FINER ) )
            {
                s_log.log( Level.FINER, CLASS_DESCRIPTION + "getSearchTemplate: search template: "
                                         + a_templateName + " retrieved" );
            }
        }
        catch( CMBNoConnectionException e )
        {
            throw new NoConnectionException( "getSearchTemplate", e );
        }
        catch( CMBException e )
        {
            throw new TemplateRetrievalException( a_templateName, e );
        }

        return new FEDSearchTemplate(template);
    }

    /**
     * Gets the item (current version) with the specified id.
     *
     * @param a_id The id of the item to retrieve.
     * @return The item with the specified id.
     * @throws ConnectionException If an error occurs retrieving the item.
     */
    public FEDItem getItem( String a_id) throws ConnectionException
    {
        return getItem( a_id, null);
    }

    /**
     * Gets the version of the item with the specified id.
     *
     * @param a_id The id of the item to retrieve.
     * @param a_version Version of the item to retrieve.
     * @return The item with the specified id.
     * @throws ConnectionException If an error occurs retrieving the item.
     */
    public FEDItem getItem( String a_id, String a_version) throws ConnectionException
    {
        CMBConnection cmbConn = getCMBConnection();
        final CMBDataManagement dm = cmbConn.getDataManagement();

        //  create an item bean to retrieve the item
        final CMBItem dataObj = new CMBItem( a_id );
        dm.setDataObject( dataObj );

        try
        {
            if( s_log.isLoggable( Level.FINER ) )
            {
                String err = CLASS_DESCRIPTION + "getItem: retrieving item pid: " + a_id + "  version: " + a_version;            
                s_log.log( Level.FINER, err );
            }
            if( a_version != null ) 
            {
                dm.retrieveItem(a_version);
            }
            else 
            {
                dm.retrieveItem();
            }
            if( s_log.isLoggable( Level.FINER ) )
            {
                s_log.log( Level.FINER, CLASS_DESCRIPTION + "getItem: pid: " + a_id + "  version: " + a_version + " retrieved" );
            }
        }
        catch( CMBItemNotSetException  e )
        {
            String err = ResourceBundleUtils.getString( "com.obvelix.connect.connector.fed.fed",
                                                    "FRAM_INVALID_PID" );
            throw new ItemRetrievalException( a_id, err,  e );
        }
        catch( CMBItemNotExistException e )
        {
            throw new ItemDoesNotExistException( a_id, e );
        }
        catch( CMBNoConnectionException e )
        {
            throw new NoConnectionException( "getItem", e );
        }
        catch( CMBServerAccessErrorException e )
        {
            throw new ItemRetrievalException( a_id, e );
        }
        catch( CMBException e )
        {
            throw new ItemRetrievalException( a_id, e );
        }
        return new FEDItem( dataObj );
    }

    /**
     * Searches the specified entity in FED for content containing the words of the search string.
     * At most a_maxResults items will be returned by the query.
     *
     * @param a_queryString The search string; each space separated word is searched for.
     * @param a_entityName The entity to search in.
     * @param a_maxResults The maximum number of results.
     * @return The query results.
     * @throws ConnectionException A connection exception.
     */
    public FEDSearchResults searchForItems( String a_queryString, String a_entityName, int a_maxResults)
        throws ConnectionException
    {
        final CMBQueryService qs = getCMBConnection().getQueryService();

        qs.clearQuery();
        qs.setAsynchSearch( false );
        qs.setMaxResults( a_maxResults );
        CMBSearchResults result = null;
        String esc = null;

        if( s_log.isLoggable( Level.FINER ) )
        {
            s_log.log( Level.FINER, CLASS_DESCRIPTION + "searchForItems: search string: " + a_queryString );
        }
        esc = StringUtils.replaceSubstring( a_queryString, '\'', "''" );
        if( s_log.isLoggable( Level.FINER ) )
        {
            s_log.log( Level.FINER, CLASS_DESCRIPTION + "searchForItems: Escaped search string: " + esc );
        }
        
        // for parsing
        StringTokenizer st = new StringTokenizer( esc, " ", false);
        String cond = "";
        
        if( st.countTokens() <= 1 ) 
        {
              cond += "CONTAINS_TEXT_IN_CONTENT \'" + esc + "\'";
        } 
        else 
        {
            while( st.hasMoreTokens() ) 
            {
                cond += "(";
                cond += "CONTAINS_TEXT_IN_CONTENT \'" + st.nextToken() + "\'";
                cond += ")";
                if( st.hasMoreTokens() ) 
                {
                    cond += " OR ";
                }
            }
        }
        
        final String query = "PARAMETRIC_SEARCH = ( ENTITY = " + a_entityName + ", " +
              "COND = (" + cond + ") ); OPTION = (CONTENT = YES)"; 
        
        try
        {
            qs.setQueryString( query, (short) 6 );
            if( s_log.isLoggable( Level.FINER ) )
            {
                s_log.log( Level.FINER, CLASS_DESCRIPTION + "searchForItems: Executing query: " + query );
            }
            qs.runQuery();
            result = new CMBSearchResults();
            result.setConnection( getCMBConnection() );
            result.newResults( qs.getResults());
            FEDSearchResults searchResults = new FEDSearchResults(result );
            if( s_log.isLoggable( Level.FINER ) )
            {
                s_log.log( Level.FINER, CLASS_DESCRIPTION + "searchForItems: Query result count: "
                                         + searchResults.countResults() );
            }
            return searchResults;
        }
        catch( CMBInvalidQueryException e )
        {
            throw new QueryExecutionException( esc, e );
        }
        catch( CMBConnectFailedException e )
        {
            throw new ConnectionException( ResourceBundleUtils.getFormattedString(
                                               "com.obvelix.connect.connector.connector",
                                               "FRAM_COULDNT_CONNECT_TO_SERVER_2",
                                               new Object[]{ SERVER_TYPE, e.getMessage() }));
        }
        catch( CMBNoConnectionException e )
        {
            throw new NoConnectionException( "searchForItems", e );
        }
        catch( CMBException e )
        {
            throw new QueryExecutionException( e );
        }
    }

    /**
     * Retrieves a list of entities that can be used for text searches in the search method.
     *
     * @return a list text searchable entities available in the repository.
     * @throws ConnectionException A connection exception.
     */
    public String[] getTextSearchableEntityNames() throws ConnectionException
    {
        String[] result;
        final CMBSchemaManagement cmbSchemaManagement = new CMBSchemaManagement();
        cmbSchemaManagement.setConnection( getCMBConnection() );
        ArrayList names;

        try
        {
            //  get a list of all available entities
            if( s_log.isLoggable( Level.FINER ) )
            {
                s_log.log( Level.FINER, CLASS_DESCRIPTION + "getTextSearchableEntityNames: Retrieve entity names" );
            }
            result = cmbSchemaManagement.getEntityNames();
            names = new ArrayList();
            //  check if an entity is text searchable
            for( int e = 0; e < result.length; e++ )
            {
                if( cmbSchemaManagement.isEntityTextSearchable( result[e] ))
                {
                    names.add( result[e] );
                }
            }
            result = new String[names.size()];
            //  put entities into array
            for( int e = 0; e < result.length; e++ )
            {
                result[e] = (String) names.get( e );
            }
        }
        catch( CMBNoConnectionException e )
        {
            throw new NoConnectionException( "getTextSearchableEntityNames", e );
        }
        catch( CMBException e )
        {
            throw new QueryExecutionException( e );
        }
        return result;
    }

    /**
     * Returns the underlying CMBConnection.
     *
     * @return The CMBConnection for this FEDConnection
     */
    public CMBConnection getUnderlyingConnection()
    {
        return getCMBConnection();
    }
}
