/* Stand-in for the embedded database's JDBC pooled data source (com.ibm.db2j, no public artifact), which
   the persistence layer's "db2j" data source names. Apache Derby is that database's open-source
   successor: its embedded pooled data source does the work (setDatabaseName, setConnectionAttributes). */
package com.ibm.db2j.jdbc;

import org.apache.derby.jdbc.EmbeddedConnectionPoolDataSource;

public class DB2jConnectionPoolDataSource extends EmbeddedConnectionPoolDataSource {
    private static final long serialVersionUID = 1L;
}
