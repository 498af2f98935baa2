/*
 * Each test gets its own in-memory Derby database with an OIDSEED table and an ITEM table, and a
 * PersistenceModule built from persist-test.xml over that DerbySource. The tests then drive the
 * module through saving, finding, updating and deleting, OID reservation, paging, bulk updates, a
 * shared transaction and the refusal of bad input.
 */
package com.ibm.workplace.db.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

/**
 * The persistence layer on an embedded Derby database, reported as Cloudscape: objects mapped
 * by persist-test.xml are stored with generated OIDs, read back, updated and paged through.
 */
public class PersistenceManagerTest
{
    /**
     * Static so the name changes across tests, "pm0", "pm1" and so on; Derby keeps in-memory
     * databases for the life of the JVM, so a reused name would already hold the tables and CREATE
     * TABLE would fail.
     */
    private static int dbCount = 0;

    private DerbySource mSource;
    private PersistenceModule mPM;

    @Before
    public void setUp() throws Exception
    {
        // The product name "DBMS:Cloudscape" makes the module pick the Cloudscape type and OID
        // generator checked at the start of the first test.
        mSource = new DerbySource("pm" + (dbCount++), "DBMS:Cloudscape");
        // The single OIDSEED row starts NVAL at 0, the base for the OID and reservation counts
        // checked below.
        mSource.execute(new String[] {
            "CREATE TABLE OIDSEED (NVAL BIGINT, TEMPNVAL BIGINT, UPDATECOUNT INTEGER)",
            "INSERT INTO OIDSEED VALUES (0, 0, 0)",
            "CREATE TABLE ITEM (OID CHAR(20) NOT NULL PRIMARY KEY, NAME VARCHAR(40), QTY INTEGER)" });
        mPM = PersistMgrFactory.getPersistenceModule(props("com/ibm/workplace/db/persist/persist-test.xml"));
    }

    private Properties props(String cfgFile)
    {
        Properties props = new Properties();
        props.put("db.persist.cfg-file", cfgFile);
        props.put("db.persist.connectionsourse", mSource);
        return props;
    }

    private TestItem newItem(String name, int qty)
    {
        TestItem item = new TestItem();
        item.setName(name);
        item.setQty(qty);
        return item;
    }

    @Test
    public void storesReadsAndUpdatesObjectWithGeneratedOid() throws Exception
    {
        assertEquals(Database.TYPE_CLOUDSCAPE, mPM.getDatabase().getProductType());
        assertTrue(mPM.getDatabase().getOIDGenerator() instanceof CloudscapeOIDGenerator);

        TestItem item = newItem("pencil", 3);
        mPM.saveObject(item);
        // 14 hex digits of the sequence number, the database id "01" and the caption
        assertEquals("0000000000000001ITEM", item.getOid());
        // Saving clears the dirty bits that the setters set.
        assertFalse(item.isDirty());

        TestItem read = (TestItem) mPM.findByKey(TestItem.class, item.getOid());
        assertEquals("pencil", read.getName());
        assertEquals(3, read.getQty());
        assertFalse(read.isNew());

        read.setQty(7);
        mPM.saveObject(read);
        TestItem again = (TestItem) mPM.findByKey(TestItem.class, item.getOid());
        assertEquals(7, again.getQty());
        // The second save changed QTY only, and NAME keeps its value.
        assertEquals("pencil", again.getName());

        assertTrue(mPM.deleteObject(again));
        // deleteObject reports true for a removed row, and findByKey gives null for a key with no
        // row.
        assertNull(mPM.findByKey(TestItem.class, item.getOid()));
    }

    @Test
    public void oidsStayUniqueAcrossReservedBatches() throws Exception
    {
        HashSet oids = new HashSet();
        for (int i = 0; i < 25; i++)
        {
            TestItem item = newItem("item" + i, i);
            mPM.saveObject(item);
            oids.add(item.getOid());
        }
        // 25 distinct OIDs from 25 saves: no number was handed out twice across batch boundaries.
        assertEquals(25, oids.size());
        // three batches of ten numbers were reserved
        ValueList seed = mPM.query("SELECT NVAL FROM OIDSEED", null);
        assertTrue(seed.next());
        // 25 numbers need three batches of ten, so NVAL goes 0, 10, 20, 30.
        assertEquals(30L, ((Number) seed.getObject(0)).longValue());
    }

    /**
     * Ordered by NAME so pages come back in a known order; the names the tests use sort in the
     * order they were saved.
     */
    private SQLQuery itemsByName() throws Exception
    {
        SQLQuery q = new SQLQuery(mPM.getTableInfo(TestItem.class));
        q.addOrderBy(mPM.getTableInfo(TestItem.class).getColumn("NAME"));
        return q;
    }

    @Test
    public void pagesThroughObjects() throws Exception
    {
        for (int i = 0; i < 25; i++)
            mPM.saveObject(newItem("n" + (char) ('a' + i), i));

        PageIterator pages = mPM.getPagedObjectList(new Class[] { TestItem.class }, itemsByName(), 10, 100);
        assertEquals(25, pages.getNumRecs());
        // 25 records at 10 per page give 25 / 10 rounded up, 3 pages.
        assertEquals(3, pages.getTotalPages());
        assertTrue(pages.containsDomainObjects());

        int[] sizes = { 10, 10, 5 };
        int n = 0;
        for (int p = 0; p < sizes.length; p++)
        {
            assertTrue(pages.hasNextPage());
            RowSet rs = pages.getNextPage();
            assertEquals(sizes[p], rs.size());
            while (rs.next())
            {
                TestItem item = (TestItem) rs.getDomainObject(0);
                // n is not reset per page, so the names must run on from one page to the next:
                // "na" to "nj", "nk" to "nt", "nu" to "ny".
                assertEquals("n" + (char) ('a' + n), item.getName());
                n++;
            }
        }
        assertFalse(pages.hasNextPage());
        assertTrue(pages.hasPreviousPage());

        // a page can be asked for again by number
        List objs = ((DomainObjectList) pages.getPageByNumber(1)).getObjects();
        // Page numbers start at 0, so page 1 begins with the 11th name, 'a' + 10, "nk".
        assertEquals("nk", ((TestItem) objs.get(0)).getName());
    }

    @Test
    public void pagedValuesStopAtMaximumSize() throws Exception
    {
        for (int i = 0; i < 12; i++)
            mPM.saveObject(newItem("v" + (char) ('a' + i), i));

        PagedList pages = mPM.getPagedList(itemsByName(), 5, 8);
        // The maximum of 8 caps the count below the 12 rows, and the flag reports that more exist;
        // 8 records at 5 per page give 2 pages.
        assertEquals(8, pages.getNumRecs());
        assertTrue(pages.isResultBeyondMaxSize());
        assertEquals(2, pages.getTotalPages());
        RowSet last = pages.getPageByNumber(1);
        assertEquals(3, last.size());
        assertTrue(last.next());
        // Page 1 holds records 6 to 8 of the capped result, so 3 rows starting at "vf".
        assertEquals("vf", last.getString("NAME"));

        pages.setMaxSize(100);
        assertEquals(12, pages.getNumRecs());
        assertFalse(pages.isResultBeyondMaxSize());
    }

    @Test
    public void pagesOfValuesGiveBackTheirConnections() throws Exception
    {
        for (int i = 0; i < 4; i++)
            mPM.saveObject(newItem("r" + i, i));
        PagedList pages = mPM.getPagedList(itemsByName(), 3, 100);
        assertEquals(3, pages.getPageByNumber(0).size());
        assertEquals(1, pages.getPageByNumber(1).size());
        // Every connection opened to count and fetch the two pages has been closed again.
        assertEquals(0, mSource.mOpen);
    }

    @Test
    public void cachedPagesNeedNoDatabase() throws Exception
    {
        for (int i = 0; i < 4; i++)
            mPM.saveObject(newItem("c" + i, i));
        PagedList pages = mPM.getPagedList(itemsByName(), 3, 100);
        pages.toCacheAll();

        // The rows are deleted on a separate connection; the count and page 1 must still come from
        // the cache filled by toCacheAll.
        mSource.execute(new String[] { "DELETE FROM ITEM" });
        assertEquals(4, pages.getNumRecs());
        assertEquals(1, pages.getPageByNumber(1).size());
    }

    @Test
    public void executesUpdate() throws Exception
    {
        for (int i = 0; i < 3; i++)
            mPM.saveObject(newItem("u" + i, i));
        TableInfo table = mPM.getTableInfo(TestItem.class);

        Criteria crit = new Criteria();
        crit.addElement(table.getColumn("QTY"), Criteria.GREATEREQUAL, new Integer(1));
        SQLUpdate update = new SQLUpdate(crit);
        update.addElement(table.getColumn("NAME"), "done");
        update.addElement(table.getColumn("QTY"), null);
        // Quantities 0, 1 and 2 make two rows match QTY >= 1; the null value sets QTY to NULL, and
        // the returned count is the number of rows changed.
        assertEquals(2, mPM.executeUpdate(update));

        ValueList vl = mPM.query("SELECT COUNT(*) FROM ITEM WHERE NAME = 'done' AND QTY IS NULL", null);
        assertTrue(vl.next());
        assertEquals(2, ((Number) vl.getObject(0)).intValue());
    }

    @Test
    public void callsInAContextShareItsTransaction() throws Exception
    {
        Database db = mPM.getDatabase();
        DatabaseContext ctx = db.createContext(true);
        TestItem item = newItem("draft", 1);
        try
        {
            // Auto-commit is off on the context's connection, and findByKey still sees the
            // uncommitted insert, so both calls ran on that connection inside one transaction.
            ctx.getCurrentConnection().setAutoCommit(false);
            mPM.saveObject(item);
            assertNotNull(mPM.findByKey(TestItem.class, item.getOid()));
            ctx.getCurrentConnection().rollback();
        }
        finally
        {
            // The context is cleared even if an assertion fails, so later code does not run inside
            // it.
            db.clearContext();
        }
        assertNull(Database.getDatabaseContext());
        assertNull(mPM.findByKey(TestItem.class, item.getOid()));
    }

    @Test
    public void unmappedClassIsRefused() throws Exception
    {
        try
        {
            // BaseObject itself is not mapped, so saving it must raise a MappingException.
            mPM.saveObject(new BaseObject());
            fail("an unmapped class was saved");
        }
        catch (MappingException e)
        {
            assertNotNull(e.getMessage());
        }
    }

    @Test
    public void missingConfigurationIsRefused() throws Exception
    {
        try
        {
            PersistMgrFactory.getPersistenceModule(props("no/such/config.xml"));
            fail("a missing configuration was accepted");
        }
        catch (MappingException e)
        {
            // The missing path is expected in the message.
            assertTrue(e.getMessage().indexOf("no/such/config.xml") != -1);
        }
    }
}
