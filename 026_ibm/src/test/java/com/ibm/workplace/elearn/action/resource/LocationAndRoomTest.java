package com.ibm.workplace.elearn.action.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * An administrator creates a location (its form's token taken from the session, as the page posts it),
 * is refused one without a contact e-mail and a second of the same name (with the resources module's
 * message), creates a room there and deletes it; the create pages opened by their links right after a
 * location was saved start blank (no saved location's oid, no location wizard taken for the room's).
 */
public class LocationAndRoomTest
{
    private static Map location(TestServer.Client admin, String name, String email)
    {
        Map fields = new HashMap();
        fields.put("org.apache.struts.taglib.html.TOKEN", admin.session.get("org.apache.struts.action.TOKEN"));
        fields.put("userEvent", "save");
        fields.put("name", name);
        fields.put("city", "Springfield");
        fields.put("contactName", "Facilities");
        if (email != null)
            fields.put("contactEmail", email);
        return fields;
    }

    /** The first column of the query's first row (null for none), read on a connection closed after. */
    private static Integer column(String sql) throws Exception
    {
        Connection conn = TestServer.connection();
        try
        {
            ResultSet rs = conn.createStatement().executeQuery(sql);
            return rs.next() ? Integer.valueOf(rs.getInt(1)) : null;
        }
        finally
        {
            conn.close();
        }
    }

    @Test
    public void aLocationWithARoomThatIsDeletedAgain() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        admin.get("/location.do?nav=resources.createLocation");
        TestServer.Result refused = admin.post("/location.do", location(admin, "Annex", null));
        assertEquals("resources.createLocation", refused.attributes.get("nav"));
        assertTrue(((LocationForm) refused.attributes.get("locationForm")).hasErrors());
        TestServer.Result created = admin.post("/location.do", location(admin, "Main campus", "facilities@example.com"));
        assertEquals("resources.createLocation.confirm", created.attributes.get("nav"));
        String locationOid = ((ManageLocationWizard) admin.session.get("wizard")).getLocation().getOid();
        assertNotNull(locationOid);
        admin.get("/location.do?nav=resources.createLocation");
        assertEquals(null, ((ManageLocationWizard) admin.session.get("wizard")).getLocation().getOid());
        TestServer.Result again = admin.post("/location.do", location(admin, "Main campus", "facilities@example.com"));
        assertNotNull(again.toString(), again.attributes.get("businessException"));

        TestServer.Result roomPage = admin.get("/room.do?nav=resources.createRoom");
        assertEquals("resources.createRoom", roomPage.attributes.get("nav"));
        Map room = new HashMap();
        room.put("userEvent", "save");
        room.put("name", "Room 101");
        room.put("capacity", "20");
        room.put("locationOid", locationOid);
        room.put("contactEmail", "facilities@example.com");
        TestServer.Result roomCreated = admin.post("/room.do", room);
        assertEquals("resources.createRoom.confirm", roomCreated.attributes.get("nav"));
        String roomOid = ((ManageRoomWizard) admin.session.get("wizard")).getRoom().getOid();
        assertEquals(Integer.valueOf(20), column("SELECT CAPACITY, STATUS FROM ROOM WHERE OID = '" + roomOid + "'"));

        TestServer.Result deleted = admin.get("/deleteRoom.do?nav=resources.searchRoom&oid=" + roomOid);
        assertEquals("resources.searchRoom", deleted.attributes.get("nav"));
        assertFalse(Integer.valueOf(0).equals(column("SELECT STATUS FROM ROOM WHERE OID = '" + roomOid + "'")));
    }
}
