package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Connection;

public class DataConnectorFactory
{
    private static LogMgr _log = Log.get(DataConnectorFactory.class);

    /**
     * Return a DataConnector for use in obtaining a database connection.
     * 
     * @param dataSourceRef
     * @return the DataConnector, or null if there was an exception
     */
    public static DataConnector getDataConnector(String dataSourceRef)
    {
        DataConnector dc = null;
        try {
            Connection conn = DBConnectionFactory.getInstance().getConnection(dataSourceRef);

            // The connector is created only after a connection is obtained, so a failed lookup
            // yields null rather than an unconnected connector.
            dc = new DataConnector();
            dc.setConnection(conn);
        }
        catch (Exception e) {
            if (_log.isTraceDebugEnabled()) {
                _log.traceDebug(e.getClass().getName(), "getDataConnector",
                    "Exception", e);
            }
        }

        return dc;
    }
}
