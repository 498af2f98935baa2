/*
 * Adds two profile categories through the add popup, then posts an edit that gives the first one
 * the second one's name. The edit form must carry the duplicate-name error under "name". The
 * CATEGORY table, read directly, must still hold the first category under its old name and exactly
 * one category with the taken name.
 */
package com.ibm.workplace.elearn.action.user;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.util.ValidationError;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import org.junit.Test;

/**
 * A profile category renamed in its edit popup to the name of another is refused with the
 * duplicate name's message, and the database keeps one category of that name.
 */
public class ProfileCategoryNameTest
{
    /**
     * Joins the OIDs of every category with that name with single spaces and trims the result: no
     * match gives an empty string, one gives that OID alone.
     */
    private static String categories(String name) throws Exception
    {
        Connection conn = TestServer.connection();
        ResultSet rs = conn.createStatement().executeQuery("SELECT OID FROM CATEGORY WHERE NAME = '" + name + "'");
        String oids = "";
        while (rs.next())
            oids += rs.getString(1) + " ";
        conn.close();
        return oids.trim();
    }

    @Test
    public void aRenameToATakenNameIsRefused() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        admin.postForm("/manageProfilesAddProfileCategory.do", "userEvent", "save", "profileCategoryType", "0", "name", "Harbour trades", "description", "");
        admin.postForm("/manageProfilesAddProfileCategory.do", "userEvent", "save", "profileCategoryType", "0", "name", "Office trades", "description", "");
        String harbour = categories("Harbour trades");
        // A length of 20 means exactly one OID; two OIDs would give 41 characters with the space
        // between them.
        assertEquals(20, harbour.length());

        // The category's oid is sent both in the query string and as a posted field.
        TestServer.Result saved = admin.postForm("/manageProfilesEditProfileCategory.do?oid=" + harbour, "userEvent", "save", "oid", harbour,
            "name", "Office trades", "description", "");
        ManageProfilesEditProfileCategoryForm form = (ManageProfilesEditProfileCategoryForm) saved.attributes.get("manageProfilesEditProfileCategoryForm");
        // The error list maps "name" to a List of ValidationError, and the first entry must carry
        // the duplicate category name's id.
        assertEquals(saved.toString(), "error.PROFILE_DUPLICATE_CATEGORY_NAME",
            ((ValidationError) ((List) form.getErrorList().get("name")).get(0)).getErrorId());
        // The refused rename left the first category's name unchanged.
        assertEquals(harbour, categories("Harbour trades"));
        assertEquals(20, categories("Office trades").length());
    }
}
