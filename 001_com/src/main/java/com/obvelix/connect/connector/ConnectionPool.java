/*
 * Pools connections that all share one ConnectionParam. Each new connection is built through the
 * ConnectionFactory and connected before it is handed out. Item bookkeeping comes from
 * AbstractPool (getItem, freeItem, getFree, ensureMinimum, the size counts), while this class
 * overrides createItem and releaseItemResources to turn items into connected Connection objects
 * and to force them closed. Callers take a connection with getConnection, return it with
 * freeConnection, and destroy it only with releaseConnection. The overridden base operations route
 * failures through checkException, so they surface as ConnectorException.
 */
package com.obvelix.connect.connector;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.utils.AbstractPool;

import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConnectionPool 
    extends AbstractPool
    implements ConnectionManager
{
    /**
     * The one parameter set this pool serves: every created connection is built from it, and
     * getConnection(ConnectionParam) rejects any other.
     */
    private ConnectionParam m_param = null;
    private ConnectionFactory m_factory = null;

    private static final Logger s_log =
        WCMLogger.getLogger(ConnectionPool.class,
                            ConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME);

    public ConnectionPool(ConnectionParam connParam, int max, ConnectionFactory factory)
    {
        super(max);

        m_factory = factory;
        m_param  = connParam;
    }


    /**
     * min and max go straight to AbstractPool; validateConnections relies on ensureMinimum to
     * refill the pool up to this min.
     */
    public ConnectionPool(ConnectionParam param, int min, int max, ConnectionFactory factory)
    {
        super(min, max);

        m_factory = factory;
        m_param = param;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    //                                    ConnectionManager
    ///////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Retrieves a connection with the connection parameters of connParam and places it in the user list<br/>
     * (NOTE: If the value of connParam does not match the value of the Pool's ConnectionParam,
     * an exception will be thrown.)
     * <b>DO NOT RELEASE CONNECTIONS OBTAINED WITH THIS METHOD!!!</b>
     */
    public Connection getConnection(ConnectionParam connParam) 
        throws ConnectorException 
    {		
        // connParam is the receiver, so a null argument throws NullPointerException rather than
        // InvalidConnectionParamException. A mismatch in host, port, username or password raises
        // the latter before any item is taken from the pool.
        if (!connParam.equalsForPool(m_param))
        {
            throw new InvalidConnectionParamException(ResourceBundleUtils.getString(ConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME,
                                                                                    ConnectorBundleKeyConstants.FRAM_CONNECTION_PARAMETERS_DONT_MATCH_POOL));
        }
        return getConnection();
    }
	
   
	/**
     * Returns a connection reference, representing a physical application server connection. This does not 
	 * need to validated.  
	 * @return Connection
	 * @throws ConnectorException
     */
    public Connection getConnection() 
        throws ConnectorException 
    {
        try
        {
            if(s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "ConnectionPool.T0004: Getting connection... " + getSizeStatsMsg());
            }

            // The cast relies on pool items being the Connection objects that createItem returns.
            return (Connection)getItem();		
        }
        catch(Exception e)
        {
            // checkException throws on both of its branches, so the return below is reached only
            // to satisfy the compiler.
            checkException(e);
            return null;
        }
    }


    protected Connection createConnection() 
        throws ConnectorException
    {
        Connection conn = m_factory.createConnection(m_param);
        // Connecting here means items enter the pool already connected. If connect throws, its
        // ConnectionException (a ConnectorException) propagates and no item is produced.
        conn.connect();
        return conn;
    }


    protected Object createItem()
        throws ConnectorException
    {
        return createConnection();
    }


    /**
     * forceDisconnect reports failure through its boolean result rather than a checked exception,
     * and that result is not used here.
     */
    protected void releaseItemResources(Object o)
        throws ConnectorException
    {
        ((Connection)o).forceDisconnect();
    }
   
    
    /**
     * Unlike the other pool operations, this one declares no exception and does not go through
     * checkException.
     */
    public void freeConnection(Connection conn)
    {
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "ConnectionPool.T0008: Freeing connection... " + getSizeStatsMsg());
        }
        
        freeItem(conn);
    }
    
    
    /**
     * Releases a connection by actually destroying the conn object
     * This should never be called except under EXTREME circumstances.  If 
     * you are trying to return a connection to the idle pool, call freeConnection().
     */
    public void releaseConnection(Connection conn) 
        throws ConnectorException
    {
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "ConnectionPool.T0010: Releasing connection... " + getSizeStatsMsg());
        }

        // Dispatches to this class's releaseItem override, so a base-pool failure comes back as a
        // ConnectorException.
        releaseItem(conn);
    }

    public void releaseFree()
        throws ConnectorException            
    {
        try
        {
            super.releaseFree();
        }
        catch(Exception e)
        {
            checkException(e);
        }            
    }

    public void releaseItem(Object o)
        throws ConnectorException            
    {
        try
        {
            super.releaseItem(o);
        }
        catch(Exception e)
        {
            checkException(e);
        }            
    }
    
    public void releaseAll()
        throws ConnectorException
    {
        try
        {
            super.releaseAll();
        }
        catch(Exception e)
        {
            checkException(e);
        }
    }


    public void releaseUsed()
        throws ConnectorException            
    {
        try
        {
            super.releaseUsed();
        }
        catch(Exception e)
        {
            checkException(e);
        }
    }    

    /**
     * Uses the same wrapping as the release methods: any other exception from the base setMax
     * leaves as a ConnectorException.
     */
    public void setMax(int max)
        throws ConnectorException
    {
        try
        {
            super.setMax(max);
        }
        catch(Exception e)
        {
            checkException(e);
        }
    }
    
    /**
     * Always throws. A ConnectorException, including subclasses such as ConnectionException, is
     * rethrown unchanged. Anything else is logged at FINER and FINEST, then wrapped in a new
     * ConnectorException that carries a bundle message and the original as its cause.
     */
    protected void checkException(Exception e)
        throws ConnectorException
    {
        if(e instanceof ConnectorException)
        {
            throw (ConnectorException)e;
        }
        else
        {
            if(s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "ConnectorPool.T0003: Wrapping non-ConnectorException thrown by pool and throwing.");
            }

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "", e);
            }
            String msgWasntCE = ResourceBundleUtils.getFormattedString(ConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME,
                    ConnectorBundleKeyConstants.FRAM_CAUGHT_EXCEPTION_THAT_WASNT_CONNECTOREXCEPTION_2,
                    new Object[]{"ConnectionPool","ConnectorException"});

            throw new ConnectorException(msgWasntCE,e);
        }            
    }


	/**
	 * Checks all the free connections to see if they are alive. If the connection
	 * is not alive, it removes it. Since the ensureMinimum method is called at
     * the end of the check, connections will be replaced as needed.
	 */
	public void validateConnections()
    {
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "ConnectionPool.T0031: Checking connections...");
        }

        // Only free connections are checked, so connections in use are left alone. Each one is
        // locked while its liveness is tested and, if it is dead, released.
        for(Connection conn : (Set<Connection>)getFree() )
        {
            synchronized(conn)
            {
                if(!conn.isAlive())
                {
                    if(s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "ConnectionPool.T0032: Connection " + conn.getConnectionParam() +
                                                " is dead. Removing...");
                    }
                    
                    try
                    {
                        // A failed release is only logged, so one bad connection does not end the
                        // pass over the rest.
                        releaseConnection(conn);
                    }
                    catch(ConnectorException e)
                    {
                        if(s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST, ResourceBundleUtils.getFormattedString(ConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME, ConnectorBundleKeyConstants.FRAM_EXCEPTION_CAUGHT_RELEASING_DEAD_CONNECTION_1, new Object[]{e}));
                        }

                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "", e);
                        }
                    }
                }
            }
        }
        
        try
        {                
            // Runs after the removals so that dead connections just released can be replaced up to
            // the pool minimum. A failure here, such as a factory or connect error, is logged and
            // swallowed rather than propagated.
            ensureMinimum();
        }
        catch(Exception e)
        {                        
            if(s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, ResourceBundleUtils.getFormattedString(ConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME, ConnectorBundleKeyConstants.FRAM_COULD_NOT_MAINTAIN_MIN_NUM_OF_CONNECTIONS_1, new Object[]{e}));
            }

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "", e);
            }                
        }            
	}
    
    /**
     * Example: with 5 items, 3 used and 2 free, this returns "5 in pool. 3 used. 2 free.".
     */
    protected String getSizeStatsMsg()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(size());
        sb.append(" in pool. ");
        sb.append(numUsed());
        sb.append(" used. ");
        sb.append(numFree());
        sb.append(" free.");
        return sb.toString();
    }
}
