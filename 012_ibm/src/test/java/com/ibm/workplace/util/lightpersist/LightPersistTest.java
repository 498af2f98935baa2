/*
 * Runs DataStoreContext and DataConnector against an in-memory H2 database. A class-level setup
 * creates the NOTE table. Each test opens a context, works through connectors taken from it, and
 * ends with commit or rollback and then close. Whether a row exists is checked from a fresh
 * context, so only what reached the database counts. Other tests show that a bad statement
 * surfaces as PersistenceException, and that a second context on another URL leaves the first one
 * writing to its own database.
 */
package com.ibm.workplace.util.lightpersist;

import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The light persistence outside the application server: a data store context over JDBC settings,
 * on an embedded H2 database.
 */
public class LightPersistTest
{
    static final String DRIVER = "org.h2.Driver";
    /**
     * DB_CLOSE_DELAY=-1 keeps this named in-memory database alive after its last connection
     * closes, so the table made in createTable is still there for every test.
     */
    static final String URL = "jdbc:h2:mem:lightpersist;DB_CLOSE_DELAY=-1";
    static final String RESOURCE = "nagano.test.datasource";

    @BeforeClass
    public static void createTable() throws Exception
    {
        DataStoreContext ctx = new DataStoreContext(DRIVER, URL, "sa", "");
        DataConnector dc = ctx.getDataConnector(RESOURCE);
        dc.executeUpdate("CREATE TABLE NOTE (ID INT PRIMARY KEY, TEXT VARCHAR(40))");
        ctx.commit();
        ctx.close();
    }

    /**
     * Inserts through the caller's context, so the row belongs to that context's unit of work.
     * Only the connector is closed here; commit or rollback and closing the context are left to
     * the caller.
     */
    private static void insert(DataStoreContext ctx, int id, String text) throws Exception
    {
        DataConnector dc = ctx.getDataConnector(RESOURCE);
        dc.prepareStatement("INSERT INTO NOTE (ID, TEXT) VALUES (?, ?)");
        dc.setInt(1, id);
        dc.setString(2, text);
        // executeUpdate returns the number of affected rows, and one row per insert is expected.
        assertEquals(1, dc.executeUpdate());
        dc.close();
    }

    /**
     * Opens its own context, so it finds only rows that another context committed. The finally
     * closes the context even when the query throws.
     */
    private static boolean exists(int id) throws Exception
    {
        DataStoreContext ctx = new DataStoreContext(DRIVER, URL, "sa", "");
        try
        {
            DataConnector dc = ctx.getDataConnector(RESOURCE);
            dc.prepareStatement("SELECT TEXT FROM NOTE WHERE ID = ?");
            dc.setInt(1, id);
            ResultSet rs = dc.executeQuery();
            boolean found = rs.next();
            dc.close();
            return found;
        }
        finally
        {
            ctx.close();
        }
    }

    @Test
    public void committedRowIsReadBackInAnotherContext() throws Exception
    {
        DataStoreContext ctx = new DataStoreContext(DRIVER, URL, "sa", "");
        ctx.begin();
        insert(ctx, 1, "first");
        ctx.commit();
        ctx.close();

        assertTrue(exists(1));
    }

    @Test
    public void rolledBackRowIsGone() throws Exception
    {
        DataStoreContext ctx = new DataStoreContext(DRIVER, URL, "sa", "");
        ctx.begin();
        insert(ctx, 2, "second");
        // The rollback discards the insert, so the fresh context in exists finds no row with id 2.
        ctx.rollback();
        ctx.close();

        assertFalse(exists(2));
    }

    @Test(expected = PersistenceException.class)
    public void badStatementIsReportedAsPersistenceException() throws Exception
    {
        DataStoreContext ctx = new DataStoreContext(DRIVER, URL, "sa", "");
        try
        {
            ctx.getDataConnector(RESOURCE).prepareStatement("SELECT NOTHING FROM NOWHERE");
        }
        finally
        {
            ctx.close();
        }
    }

    @Test
    public void aContextKeepsItsDatabaseWhenAnotherIsMade() throws Exception
    {
        DataStoreContext ctx = new DataStoreContext(DRIVER, URL, "sa", "");
        // The second context points at a different in-memory database and is never used. The row
        // inserted through ctx must still land in the lightpersist database.
        DataStoreContext other = new DataStoreContext(DRIVER, "jdbc:h2:mem:other", "sa", "");
        try
        {
            ctx.begin();
            insert(ctx, 3, "third");
            ctx.commit();
        }
        finally
        {
            ctx.close();
            other.close();
        }

        assertTrue(exists(3));
    }
}
