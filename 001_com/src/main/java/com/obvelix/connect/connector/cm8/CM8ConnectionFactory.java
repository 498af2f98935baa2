package com.obvelix.connect.connector.cm8;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.ConnectionFactory;
import com.obvelix.connect.connector.ConnectionParam;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Ths CM8ConnectionFactory class creates CM8Connections.
 * It is called by the ConnectionPool (for the CM 8 connector) 
 * when more Connections are needed.
 */
public class CM8ConnectionFactory
    implements ConnectionFactory
{
    public static final Logger s_log = WCMLogger.getLogger(CM8ConnectionFactory.class, "com.obvelix.connect.connector.cm8.cm8");

    /**
     * <p>This method creates a new CM8Connection object.
     * <p>NOTE: If the connection cannot be created, the failure
     * is logged and null is returned.
     *
     * @param param The connection information, through which the
     *              caller defines values such as host and port,
     *              username and password, timeout, and type.
     * @return A valid CM8Connection, or null if construction failed.
     */
    public Connection createConnection(ConnectionParam param)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log(Level.FINEST, "CM8ConnectionFactory::createConnection START" );
        }
        CM8Connection cPool = null;
        try
        {
            // Any construction failure is swallowed here rather than thrown, so the pool receives
            // null instead of an exception.
            cPool = new CM8Connection(param);
        }
        catch (Exception eek)
        {
            // The failure is logged only at FINEST; at normal log levels a null connection leaves
            // no trace.
            if ( s_log.isLoggable(Level.FINEST) )
            {
                s_log.log(Level.FINEST, ResourceBundleUtils.getFormattedString(
                                             "com.obvelix.connect.connector.cm8.cm8",
                                             "FRAM_EXCEPTION_DURING_CONSTRUCTION_1",  // msgkey
                                             new Object[] { eek.toString() } ));
            }
        }
        // Null when construction failed; callers in ConnectionPool must check before use.
        return cPool;
    }
}
