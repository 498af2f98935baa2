/*
 * Checks that the named SQL statements a StatementFactory loads for CommandQueueMgrImpl run on an
 * in-memory Derby database and pick the expected batch, command, count and latest batch. The test
 * creates the two tables and seeds two batches, where CMDB2 depends on CMDB1, plus two commands of
 * CMDB1. It then prepares every listed statement, so SQL that Derby rejects fails before any
 * assertion. nextReadyBatch binds the three batch status values, and first runs a query and
 * returns the first column of its first row, or null when there is none.
 */
package com.ibm.workplace.elearn.commandqueue;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.elearn.persistence.staticsql.SqlQueryExt;
import com.ibm.workplace.elearn.persistence.staticsql.StatementFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * The statements CommandQueueMgrImpl asks its StatementFactory for load from CommandQueueMgrImpl.xml
 * and pick the next batch and command on the COMMAND_BATCH and COMMAND_QUEUE tables.
 */
public class CommandQueueStatementsTest
{
    /**
     * Only some of these statements are executed below; the loop that prepares all of them checks
     * that the rest at least parse against the created tables.
     */
    private static final String[] STATEMENTS = { "findCommandBatchBeanByOidForUpdate",
            "findSerializedCommandByOidForUpdate", "findLastAddedCommandBatchBean", "findActiveCommandBatchBean",
            "findNextReadyCommandBatchBean", "findNextReadySerializedCommand",
            "getCountOfReadyOrProcessingSerializedCommandsByBatchOid", "findFailedSerializedCommandsByBatchOid",
            "findSerializedCommandsByCommandType" };

    @Test
    public void nextReadyBatchWaitsForTheBatchItDependsOn() throws Exception
    {
        // "APP" matches the schema Derby uses when a connection gives no user, which is the schema
        // the tables below are created in.
        StatementFactory factory = StatementFactory.create(CommandQueueMgrImpl.class, null, "APP");
        // create=true makes the database on first connect; it lasts as long as the JVM, so the
        // CREATE TABLE steps expect a fresh one.
        Connection conn = DriverManager.getConnection("jdbc:derby:memory:cmdq;create=true");
        Statement st = conn.createStatement();
        st.execute("CREATE TABLE COMMAND_BATCH (OID VARCHAR(32), BATCH_NAME VARCHAR(250), BATCH_INDEX BIGINT,"
                + " USER_OID VARCHAR(32), COMMAND_COUNT BIGINT, BATCH_PRIORITY INTEGER, BATCH_DEPENDENCY VARCHAR(32),"
                + " BATCH_STATUS INTEGER, SEND_NOTIFICATION INTEGER, EMAIL_LIST VARCHAR(250), LOCALE VARCHAR(32))");
        st.execute("CREATE TABLE COMMAND_QUEUE (OID VARCHAR(32), COMMAND_TYPE VARCHAR(250), UPDATE_INDEX BIGINT,"
                + " CREATE_DATE TIMESTAMP, LAST_RETRY_DATE TIMESTAMP, SERIALIZED_OBJ VARCHAR(4000), BATCH_OID VARCHAR(32),"
                + " SEQUENCE_NUMBER BIGINT, COMMAND_STATUS INTEGER, NOTIFICATION_MSG VARCHAR(4000))");
        // CMDB1 has status 3, the value nextReadyBatch binds as batchReady.
        st.execute("INSERT INTO COMMAND_BATCH (OID, BATCH_NAME, BATCH_INDEX, BATCH_PRIORITY, BATCH_STATUS)"
                + " VALUES ('CMDB1', 'CMDQ_SYSTEM_BATCH_1', 1, 2, 3)");
        // CMDB2 is also ready and has priority 1 against CMDB1's 2, but it depends on CMDB1; the
        // first assertion expects CMDB1, so the dependency holds CMDB2 back.
        st.execute("INSERT INTO COMMAND_BATCH (OID, BATCH_NAME, BATCH_INDEX, BATCH_PRIORITY, BATCH_DEPENDENCY, BATCH_STATUS)"
                + " VALUES ('CMDB2', 'CMDQ_SYSTEM_BATCH_2', 2, 1, 'CMDB1', 3)");
        // CMDQ2 has status 1 (bound below as cmdReady) but the larger sequence number.
        st.execute("INSERT INTO COMMAND_QUEUE (OID, BATCH_OID, SEQUENCE_NUMBER, COMMAND_STATUS) VALUES ('CMDQ2', 'CMDB1', 2, 1)");
        // CMDQ1 comes first in sequence but has status 2 (cmdProcessing), so the next ready
        // command is CMDQ2, while the ready-or-processing count is 2.
        st.execute("INSERT INTO COMMAND_QUEUE (OID, BATCH_OID, SEQUENCE_NUMBER, COMMAND_STATUS) VALUES ('CMDQ1', 'CMDB1', 1, 2)");
        for (int i = 0; i < STATEMENTS.length; i++)
            conn.prepareStatement(new SqlQueryExt(STATEMENTS[i], factory).getParamedSQL()).close();

        assertEquals("CMDB1", nextReadyBatch(factory, conn));
        // Status 6 is the value bound as batchErrors, so CMDB1 now counts as finished and CMDB2's
        // dependency is met.
        st.execute("UPDATE COMMAND_BATCH SET BATCH_STATUS = 6 WHERE OID = 'CMDB1'");
        assertEquals("CMDB2", nextReadyBatch(factory, conn));

        SqlQueryExt sql = new SqlQueryExt("findNextReadySerializedCommand", factory);
        sql.set("batchOid", "CMDB1");
        sql.set("cmdReady", new Integer(1));
        assertEquals("CMDQ2", first(sql, conn));
        sql = new SqlQueryExt("getCountOfReadyOrProcessingSerializedCommandsByBatchOid", factory);
        sql.set("batchOid", "CMDB1");
        sql.set("cmdReady", new Integer(1));
        sql.set("cmdProcessing", new Integer(2));
        // The count comes back through getString, hence the string "2".
        assertEquals("2", first(sql, conn));
        sql = new SqlQueryExt("findLastAddedCommandBatchBean", factory);
        // Both batch names match this LIKE pattern; CMDB2, with BATCH_INDEX 2 against 1, is the
        // one expected.
        sql.set("batchPrefix", "CMDQ_SYSTEM_BATCH_%");
        assertEquals("CMDB2", first(sql, conn));
        conn.close();
    }

    private static String nextReadyBatch(StatementFactory factory, Connection conn) throws Exception
    {
        SqlQueryExt sql = new SqlQueryExt("findNextReadyCommandBatchBean", factory);
        // 3, 5 and 6 are the same status codes written by the inserts and the update above.
        sql.set("batchReady", new Integer(3));
        sql.set("batchCompleted", new Integer(5));
        sql.set("batchErrors", new Integer(6));
        return first(sql, conn);
    }

    private static String first(SqlQueryExt sql, Connection conn) throws Exception
    {
        PreparedStatement ps = conn.prepareStatement(sql.getParamedSQL());
        // Binds the parameters set on sql in order from JDBC index 1, the first placeholder.
        sql.setXXX(ps, 1);
        ResultSet rs = ps.executeQuery();
        // null when the query returns no row, which would fail the equality assertions with a
        // null.
        String value = rs.next() ? rs.getString(1) : null;
        ps.close();
        return value;
    }
}
