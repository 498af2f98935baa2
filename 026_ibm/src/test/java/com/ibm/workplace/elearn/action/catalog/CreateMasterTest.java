/*
 * An administrator steps through the create-master wizard by posting forms to the test server,
 * checking the "nav" request attribute after each step. The CreateMasterWizard is kept in the
 * session under "wizard" and is read and adjusted between posts. A folder is created, listed by
 * browsing, and its OID is used to save the master. A catalog search under the same session key
 * then expects exactly one match. Assertion messages come from error, which prints the nested
 * exception chain.
 */
package com.ibm.workplace.elearn.action.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ibm.workplace.elearn.TestServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * An administrator creates a course master through the catalog's wizard (type, details, prerequisites,
 * schedule outline, folder), after the details form has refused an empty title, and finds it through
 * the search of the catalog of masters.
 */
public class CreateMasterTest
{
    @Test
    public void administratorCreatesACourseMasterAndFindsIt() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        assertEquals("catalog.createMaster.courseMaster", nav(admin.post("/selectMasterType.do", fields("masterType", "course"))));
        // A selectedMaster of "-1" together with "continue" moves on to the details page.
        TestServer.Result selected = admin.post("/selectMaster.do", fields("selectedMaster", "-1", "userEvent", "continue"));
        assertEquals(error(selected), "catalog.createMaster.courseMaster.details", nav(selected));
        // the details page's form gives the new master the user's language (MasterDetailsForm.prepopulate)
        ((CreateMasterWizard) admin.session.get("wizard")).getCurrentMaster().setUserPrefLang(String.valueOf(admin.session.get("org.apache.struts.action.LOCALE")));
        // The same details with an empty title must keep the wizard on the details page; only a
        // non-empty title advances it to prerequisites.
        TestServer.Result refused = admin.post("/createMasterDetails.do", details(""));
        assertEquals(error(refused), "catalog.createMaster.courseMaster.details", nav(refused));
        TestServer.Result accepted = admin.post("/createMasterDetails.do", details("Java basics"));
        assertEquals(error(accepted), "catalog.createMaster.courseMaster.prereq", nav(accepted));
        assertEquals("catalog.createMaster.courseMaster.scheduleOutline",
            nav(admin.post("/createMasterPrereq.do", fields("userEvent", "continue"))));

        // This creates the folder that the browse step lists next.
        admin.post("/createMasterFolder.do", fields("title", "Programming", "description", "Languages"));
        TestServer.Result folders = admin.get("/saveMaster.do?userEvent=browse");
        assertEquals(error(folders), "catalog.createMaster.courseMaster.setFolder", nav(folders));
        CreateMasterWizard wizard = (CreateMasterWizard) admin.session.get("wizard");
        // The first row of page 0 is the folder that is used. next() must be called before
        // getString, to place the cursor on that row.
        com.ibm.workplace.db.persist.RowSet rows = wizard.getPages().getPageByNumber(0);
        rows.next();
        String folder = rows.getString("OID");
        TestServer.Result saved = admin.post("/saveMaster.do", fields("userEvent", "save", "selectedFolderID", folder));
        assertNull(error(saved), saved.attributes.get("businessException"));
        assertEquals(error(saved), "catalog.createMaster.courseMaster.confirm", nav(saved));

        // After the search the session's "wizard" holds a CatalogWizard in place of the create
        // wizard, with exactly one record for the title.
        TestServer.Result found = admin.post("/catalogMasters.do", fields("userEvent", "search", "courseTitle", "Java basics"));
        assertNotNull(error(found), ((CatalogWizard) admin.session.get("wizard")).getPages());
        assertEquals(1, ((CatalogWizard) admin.session.get("wizard")).getPages().getNumRecs());
    }

    private static Map details(String title)
    {
        return fields("title", title, "code", "JAVA101", "description", "Basics", "lang", "en", "keywords", "java",
            "unmodifiedKeywords", "", "expireDay", "", "expireMonth", "", "expireYear", "");
    }

    /**
     * The arguments are read as name/value pairs, so ("a","1","b","2") gives {a=1, b=2}. An odd
     * count throws ArrayIndexOutOfBoundsException on the last name.
     */
    private static Map fields(String... pairs)
    {
        Map fields = new HashMap();
        for (int i = 0; i < pairs.length; i += 2)
            fields.put(pairs[i], pairs[i + 1]);
        return fields;
    }

    private static String nav(TestServer.Result result)
    {
        return (String) result.attributes.get("nav");
    }

    /**
     * This returns a printed stack chain when the request stored an applicationException, and
     * otherwise the result's own text.
     */
    private static String error(TestServer.Result result)
    {
        Object e = result.attributes.get("applicationException");
        if (e instanceof Throwable)
        {
            java.io.StringWriter s = new java.io.StringWriter();
            // It follows getNestedException for LMSException and getCause for other exceptions,
            // printing each link until the chain ends in null.
            for (Throwable t = (Throwable) e; t != null; t = t instanceof com.ibm.workplace.elearn.util.LMSException ? ((com.ibm.workplace.elearn.util.LMSException) t).getNestedException() : t.getCause())
                t.printStackTrace(new java.io.PrintWriter(s));
            return s.toString();
        }
        return result.toString();
    }
}
