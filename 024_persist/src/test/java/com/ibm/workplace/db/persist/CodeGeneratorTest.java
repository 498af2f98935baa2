package com.ibm.workplace.db.persist;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * CodeGenerator reads the tables named in its configuration through a JNDI data source and
 * writes a persistable class and a constants class for each mapping of type "generate".
 */
public class CodeGeneratorTest
{
    @Rule
    public TemporaryFolder mOut = new TemporaryFolder();

    @Test
    public void generatesClassesFromTheSchema() throws Exception
    {
        new DerbySource("codegen", null).execute(new String[] {
            "CREATE TABLE OIDSEED (NVAL BIGINT, TEMPNVAL BIGINT, UPDATECOUNT INTEGER)",
            "CREATE TABLE PART (OID CHAR(20) NOT NULL PRIMARY KEY, PART_NAME VARCHAR(40), WEIGHT INTEGER)" });
        URL cfg = getClass().getResource("codegenerator-test.xml");

        CodeGenerator.main(new String[] { "-config", new File(cfg.toURI()).getPath(),
            "-path", mOut.getRoot().getPath() });

        String cls = new String(Files.readAllBytes(new File(mOut.getRoot(), "GenPart.java").toPath()), "UTF-8");
        assertTrue(cls.indexOf("public class GenPart extends BaseObject") != -1);
        assertTrue(cls.indexOf("getPartName") != -1);
        assertTrue(cls.indexOf("setWeight") != -1);
        String consts = new String(Files.readAllBytes(new File(mOut.getRoot(), "GenPartConst.java").toPath()), "UTF-8");
        assertTrue(consts.indexOf("PART_NAME") != -1);
    }
}
