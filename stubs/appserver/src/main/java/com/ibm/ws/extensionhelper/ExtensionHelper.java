/* Stand-in for the application server's extension helper service (JNDI name services:websphere/ExtensionHelper),
   which hands out its database helpers and transaction control. */
package com.ibm.ws.extensionhelper;

import com.ibm.ws.extensionhelper.exception.UnableToInitializeException;

import java.util.Map;

public interface ExtensionHelper {
    TransactionControl getTransactionControl();

    /** The map holds the data source under the key "dbhelper.jndi.name". */
    DatabaseHelper getDatabaseHelper(Map properties) throws UnableToInitializeException;
}
