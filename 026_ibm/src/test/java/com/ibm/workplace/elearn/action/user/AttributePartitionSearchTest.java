package com.ibm.workplace.elearn.action.user;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.action.search.UserSearchForm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * With partitioning on (a copy of the shipped settings at settings.home, partitioning="strict"), the
 * administrator made a member of an attribute partition through its add popup finds through the
 * users tab's search only the users that the partition admits: those whose title is the value for
 * an equals partition, the others for a not-equals one.
 */
public class AttributePartitionSearchTest
{
    private static TestServer.Client sAdmin;

    @BeforeClass
    public static void startPartitioned() throws Exception
    {
        File home = new File("target/partitioned-settings");
        home.mkdirs();
        String settings = new String(Files.readAllBytes(new File("src/main/resources/settings.xml").toPath()), StandardCharsets.UTF_8);
        Files.write(new File(home, "settings.xml").toPath(), settings.replace("partitioning=\"disabled\"", "partitioning=\"strict\"").getBytes(StandardCharsets.UTF_8));
        System.setProperty("settings.home", home.getAbsolutePath());
        new TestServer.Client("alice").get("/login.do");
        new TestServer.Client("bob").get("/login.do");
    }

    @Before
    public void logIn() throws Exception
    {
        sAdmin = new TestServer.Client("admin");
        sAdmin.get("/login.do");
    }

    @After
    public void removePartitions() throws Exception
    {
        java.sql.Connection conn = TestServer.connection();
        conn.createStatement().execute("DELETE FROM LRNUSER_PARTITION");
        conn.createStatement().execute("DELETE FROM LRNPARTITION");
        conn.close();
    }

    /** A partition on the title made in its add popup (operator 0 equals, 1 not equals) with the administrator as its member. */
    private static void partitionHoldingAdmin(String operator) throws Exception
    {
        sAdmin.get("/managePartitionsUsingAttribute.do?nav=users.managePartitions.attByPart");
        sAdmin.get("/managePartitionsUsingAttributeAdd.do");
        Map fields = new HashMap();
        fields.put("attributeName", "title");
        fields.put("attributeOperator", operator);
        fields.put("attributeValue", "Analyst");
        fields.put("description", "Analysts");
        fields.put("userEvent", "search");
        fields.put("lastName", "Admin");
        RowSet found = ((ManagePartitionsForm) sAdmin.post("/managePartitionsUsingAttributeAdd.do", fields).attributes.get("usersManagePartitionsForm"))
            .getPageIterator().getPageByNumber(0);
        found.next();
        fields.put("userEvent", "continue");
        fields.put("selectedResults", found.getString("OID"));
        sAdmin.post("/managePartitionsUsingAttributeAdd.do", fields);
    }

    /** The user IDs that the administrator's users search for any last name lists. */
    private static String usersFound() throws Exception
    {
        sAdmin.get("/searchUsersManageUsers.do?nav=users.manageUsers");
        Map fields = new HashMap();
        fields.put("userEvent", "search");
        fields.put("lastName", "*");
        TestServer.Result result = sAdmin.post("/searchUsersManageUsers.do", fields);
        RowSet rows = ((UserSearchForm) result.attributes.get("userSearchForm")).getPageIterator().getPageByNumber(0);
        TreeSet ids = new TreeSet();
        while (rows.next())
            ids.add(rows.getString("LDAP_ID"));
        return ids.toString();
    }

    @Test
    public void anEqualsPartitionsMemberFindsTheUsersOfThatTitle() throws Exception
    {
        partitionHoldingAdmin("0");
        assertEquals("[alice]", usersFound());
    }

    @Test
    public void aNotEqualsPartitionsMemberFindsTheUsersOfAnotherTitle() throws Exception
    {
        partitionHoldingAdmin("1");
        assertEquals("[admin, bob]", usersFound());
    }
}
