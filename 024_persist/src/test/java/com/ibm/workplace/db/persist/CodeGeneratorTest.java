/*
 * Runs CodeGenerator.main end to end and checks the Java sources it writes. Each test creates or
 * reuses an in-memory Derby schema and points the generator at a configuration and an output
 * directory in a JUnit temporary folder. It then searches the generated text for the class header,
 * accessors and constants expected from the table's columns.
 */
package com.ibm.workplace.db.persist;

import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * CodeGenerator reads the tables named in its configuration through a JNDI data source, or the
 * embedded database that a db2j source names, and writes a persistable class and a constants class
 * for each mapping of type "generate".
 */
public class CodeGeneratorTest
{
    @Rule
    public TemporaryFolder mOut = new TemporaryFolder();

    @Test
    public void generatesClassesFromTheSchema() throws Exception
    {
        // Creates the tables in the in-memory database "codegen", the one DerbyContextFactory
        // serves; execute opens a plain DriverManager connection, so the null product name plays
        // no part here.
        new DerbySource("codegen", null).execute(new String[] {
            "CREATE TABLE OIDSEED (NVAL BIGINT, TEMPNVAL BIGINT, UPDATECOUNT INTEGER)",
            "CREATE TABLE PART (OID CHAR(20) NOT NULL PRIMARY KEY, PART_NAME VARCHAR(40), WEIGHT INTEGER)" });
        // The configuration sits on the classpath beside this class; new File(toURI) needs it to
        // be a real file, not an entry in a jar.
        URL cfg = getClass().getResource("codegenerator-test.xml");

        CodeGenerator.main(new String[] { "-config", new File(cfg.toURI()).getPath(),
            "-path", mOut.getRoot().getPath() });

        // The generated source is named after the mapping's class and written directly in the
        // -path directory; PART_NAME and WEIGHT are expected to become getPartName and setWeight.
        String cls = new String(Files.readAllBytes(new File(mOut.getRoot(), "GenPart.java").toPath()), "UTF-8");
        assertTrue(cls.indexOf("public class GenPart extends BaseObject") != -1);
        assertTrue(cls.indexOf("getPartName") != -1);
        assertTrue(cls.indexOf("setWeight") != -1);
        String consts = new String(Files.readAllBytes(new File(mOut.getRoot(), "GenPartConst.java").toPath()), "UTF-8");
        assertTrue(consts.indexOf("PART_NAME") != -1);
    }

    @Test
    public void generatesFromTheLearningServersDatabaseThroughItsDb2jSource() throws Exception
    {
        TestServer.start();
        File cfg = mOut.newFile("codegenerator.xml");
        // README's configuration, naming the test server's database
        Files.write(cfg.toPath(), ("<codegenerator><connectionmanager><source datasrc=\"db2j\" datasrcname=\"memory:lmstest\""
            + " srctype=\"javax.sql.ConnectionPoolDataSource\"/></connectionmanager><database name=\"lms\" schema=\"APP\">"
            + "<table name=\"OIDSEED\"/><table name=\"ROOM\"/><objectmappings>"
            + "<mapping type=\"generate\" class=\"GenRoom\" table=\"ROOM\" caption=\"ROOM\"/></objectmappings></database></codegenerator>").getBytes("UTF-8"));

        CodeGenerator.main(new String[] { "-config", cfg.getPath(), "-path", mOut.getRoot().getPath() });

        String consts = new String(Files.readAllBytes(new File(mOut.getRoot(), "GenRoomConst.java").toPath()), "UTF-8");
        // The whole generated file is the failure message; CAPACITY is expected as a column of the
        // test server's ROOM table.
        assertTrue(consts, consts.indexOf("CAPACITY") != -1);
    }
}
