/*
 * Builds a ConnectionManager over a DerbySource whose metadata reports a chosen product name and
 * checks the vendor constant it derives, then checks that an unknown source kind is rejected.
 */
package com.ibm.workplace.db.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Properties;

import org.junit.Test;

/**
 * ConnectionManager's detection of the database product from the JDBC metadata, and its
 * refusal of a data source it cannot get.
 */
public class ConnectionManagerTest
{
    private int vendorOf(String product) throws Exception
    {
        Properties props = new Properties();
        // The source object itself is the value, put in under the key
        // "db.persist.connectionsourse", spelled as it stands.
        props.put("db.persist.connectionsourse", new DerbySource("vendor", product));
        return new ConnectionManager(props).getDBVendor();
    }

    @Test
    public void detectsVendorFromProductName() throws Exception
    {
        assertEquals(Database.TYPE_DB2, vendorOf("DB2/LINUXX8664"));
        assertEquals(Database.TYPE_DB2_OS400, vendorOf("DB2 UDB for AS/400"));
        assertEquals(Database.TYPE_ORACLE, vendorOf("Oracle"));
        assertEquals(Database.TYPE_SQLSRV, vendorOf("Microsoft SQL Server"));
        assertEquals(Database.TYPE_CLOUDSCAPE, vendorOf("DBMS:Cloudscape"));
        // DB2j counts as Cloudscape, not as DB2, and a product with no match, such as H2, gives
        // TYPE_UNKNOWN rather than an error.
        assertEquals(Database.TYPE_CLOUDSCAPE, vendorOf("DBMS:DB2j"));
        assertEquals(Database.TYPE_CLOUDSCAPE, vendorOf("Apache Derby"));
        assertEquals(Database.TYPE_UNKNOWN, vendorOf("H2"));
    }

    @Test
    public void refusesUnknownSourceKind() throws Exception
    {
        Properties props = new Properties();
        // The kind "ldap" names no supported source, so the constructor must throw a
        // MappingException whose message quotes the kind.
        props.put("db.persist.datasrc.source", "ldap");
        props.put("db.persist.datasrc", "jdbc/lms");
        try
        {
            new ConnectionManager(props);
            fail("an unknown source kind was accepted");
        }
        catch (MappingException e)
        {
            assertTrue(e.getMessage().indexOf("ldap") != -1);
        }
    }
}
