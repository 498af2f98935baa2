/* Stand-in for the DB2 JDBC driver's exception, which the content repository client passes on (no public artifact). */
package COM.ibm.db2.jdbc;

public class DB2Exception extends java.sql.SQLException {
    public DB2Exception(String message) {
        super(message);
    }
}
