/*
 * Runs against the started test server. The first test reflects over the public fields of
 * AuditConstants and keeps the String values made of four lowercase letters, an underscore and
 * four digits, skipping SAMPLE_ fields. It requires AuditActionMgr to know each of those values.
 * The second test creates a location as admin through the location screens. Because the entry is
 * written after the request, it then polls AUDITLOG joined with AUDITACTION for the reso_0001
 * entry naming the new location.
 */
package com.ibm.workplace.elearn.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.action.resource.ManageLocationWizard;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * The audit actions of the seed: every action id that AuditConstants names (its samples aside) is
 * known to the audit action manager, and a change made through the screens reaches AUDITLOG with its
 * action's text.
 */
public class AuditActionsTest
{
    @Test
    public void everyAuditedActionHasItsRow() throws Exception
    {
        TestServer.start();
        AuditActionMgr actions = (AuditActionMgr) ServiceLocator.getService(AuditActionMgr.SERVICE_NAME);
        Field[] fields = AuditConstants.class.getFields();
        int ids = 0;
        for (int i = 0; i < fields.length; i++)
        {
            Object value = fields[i].get(null);
            // A value such as reso_0001 passes this filter; any other value is not treated as an
            // action id.
            if (fields[i].getName().startsWith("SAMPLE_") || !(value instanceof String) || !((String) value).matches("[a-z]{4}_\\d{4}"))
                continue;
            assertNotNull(fields[i].getName(), actions.getActionOid((String) value));
            ids++;
        }
        // The exact count reveals a constant that stops matching the pattern and so would escape
        // the check.
        assertEquals(81, ids);
    }

    @Test
    public void aNewLocationReachesTheAuditLog() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        // Opening the create screen puts the wizard in the session, and the new location's oid is
        // read from it after the save.
        admin.get("/location.do?nav=resources.createLocation");
        TestServer.Result created = admin.postForm("/location.do", "userEvent", "save", "name", "Audit hall",
            "city", "Springfield", "contactName", "Facilities", "contactEmail", "facilities@example.com");
        assertEquals("resources.createLocation.confirm", created.attributes.get("nav"));
        String location = ((ManageLocationWizard) admin.session.get("wizard")).getLocation().getOid();

        // the audit workers write the entry after the request
        Connection conn = TestServer.connection();
        try
        {
            PreparedStatement st = conn.prepareStatement("SELECT L.ACTION_DESCRIPTION, L.USER_ID FROM AUDITLOG L"
                + " JOIN AUDITACTION A ON A.OID = L.AUDITACTION_OID WHERE A.ACTION_ID = 'reso_0001' AND L.ACTION_DESCRIPTION LIKE ?");
            // The description ends with location: followed by the oid, so the wildcard is needed
            // only at the front.
            st.setString(1, "%location:" + location);
            ResultSet rs = st.executeQuery();
            boolean logged = rs.next();
            // Retries up to 100 times, 100 ms apart, about ten seconds in all, before giving up.
            for (int wait = 0; !logged && wait < 100; wait++)
            {
                Thread.sleep(100);
                rs = st.executeQuery();
                logged = rs.next();
            }
            assertTrue(logged);
            assertEquals("uid=admin,ou=people,o=learning created location:" + location, rs.getString(1));
            assertEquals("admin", rs.getString(2));
        }
        finally
        {
            conn.close();
        }
    }
}
