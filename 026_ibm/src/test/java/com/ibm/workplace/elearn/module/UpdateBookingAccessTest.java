/*
 * Logs an admin in through the test server and loads course and room-booking rows. It then turns
 * access checking on for rooms by writing the private mActive flag of the ROOM entry in
 * ACLEngineImpl's static mIdDomainMap, and sets the session user as the thread's acting user. It
 * changes a loaded booking's comments in memory and expects updateBooking to throw. Finally it
 * reads the stored comments over JDBC, so the check sees the table rather than the changed bean.
 */
package com.ibm.workplace.elearn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.acl.ACLEngineImpl;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Map;

import org.junit.Test;

/**
 * With access control on for rooms, a user whom no access list lets change a room has the update of
 * its booking refused, and the booking's requirement stays as it was.
 */
public class UpdateBookingAccessTest
{
    @Test
    public void aRefusedUpdateLeavesTheRequirementAsItWas() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        TestServer.sql("com/ibm/workplace/elearn/action/courseManagement/course.sql");
        TestServer.sql("com/ibm/workplace/elearn/module/room-booking.sql");
        // The map is static, so get(null) reads it without an instance, and setAccessible lets
        // reflection read it whatever its declared access.
        Field domains = ACLEngineImpl.class.getDeclaredField("mIdDomainMap");
        domains.setAccessible(true);
        Object room = ((Map) domains.get(null)).get("ROOM");
        Field active = room.getClass().getDeclaredField("mActive");
        active.setAccessible(true);
        // No reset is shown, so the domain stays active in the shared static map after this test.
        active.setBoolean(room, true);

        ((UserModule) ServiceLocator.getService(UserModule.SERVICE_NAME)).setThreadContext((User) admin.session.get("user"));
        ResourceModule resources = (ResourceModule) ServiceLocator.getService(ResourceModule.SERVICE_NAME);
        BookingHelper booking = resources.findBookingByOID("9000000000000001BOOK");
        booking.getBookingRequirement().setComments("Projector and flip chart");
        try
        {
            // The first argument is passed as null, and only the booking carries the change.
            resources.updateBooking(null, booking);
            fail("the update of a room that the user may not change was not refused");
        }
        catch (SystemBusinessException refused)
        {
        }
        Connection conn = TestServer.connection();
        try
        {
            // This is the requirement row, not the booking row. The row is expected to hold
            // "Projector" from room-booking.sql. If the row is absent, getString fails because
            // next() is not checked.
            ResultSet rs = conn.createStatement().executeQuery("SELECT COMMENTS FROM BOOKING_REQUIREMENT WHERE OID = '9000000000000001BORE'");
            rs.next();
            assertEquals("Projector", rs.getString(1));
        }
        finally
        {
            conn.close();
        }
    }
}
