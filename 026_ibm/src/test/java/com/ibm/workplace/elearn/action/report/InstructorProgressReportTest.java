package com.ibm.workplace.elearn.action.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.action.system.ImmediateReportImpl;
import com.ibm.workplace.elearn.reporter.ReporterModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;

import org.junit.Test;

/**
 * An instructor who is no administrator (the Instructor role given on the users' roles screen) runs the
 * progress report of the offering he teaches from his taught courses; a learner may not run it.
 */
public class InstructorProgressReportTest
{
    @Test
    public void instructorRunsTheProgressReportOfHisOffering() throws Exception
    {
        new File("lms-data").mkdirs();
        TestServer.Client alice = new TestServer.Client("alice");
        alice.get("/login.do");
        new TestServer.Client("bob").get("/login.do");
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        TestServer.sql("com/ibm/workplace/elearn/action/courseManagement/course.sql");
        Connection conn = TestServer.connection();
        conn.createStatement().execute("UPDATE INSTRUCTOR SET USER_OID = (SELECT OID FROM USR WHERE LDAP_ID = 'bob')");
        conn.createStatement().execute("INSERT INTO ENROLLMENT (OID, CATALOGENTRY_OID, OFFERING_OID, USER_OID, ENROLLDATE, STATE, ONLINESTATE, IS_FOR_CREDIT, SOURCE, ARCHIVE_STATE)"
            + " SELECT '9000000000000001ENRL', '9000000000000001CATA', '9000000000000001OFFE', OID, CURRENT_TIMESTAMP, 100, 0, 1, 0, 0 FROM USR WHERE LDAP_ID = 'alice'");
        java.sql.ResultSet rs = conn.createStatement().executeQuery("SELECT OID FROM USR WHERE LDAP_ID = 'bob'");
        rs.next();
        String bobOid = rs.getString(1);
        conn.close();
        admin.postForm("/searchUsersManageUsers.do", "nav", "users.manageUsers", "userEvent", "continue", "selectedResults", bobOid);
        admin.postForm("/manageUsersAddRoles.do", "nav", "users.manageUsers.roles", "userEvent", "add", "selectedRoleOids", "0000000000000200ROLE");

        // bob, logged in again with the role, opens the progress report linked from his taught courses
        TestServer.Client bob = new TestServer.Client("bob");
        bob.get("/login.do");
        TestServer.Result popup = bob.get("/courseProgressPopup.do?oid=9000000000000001OFFE&offering=true");
        assertEquals(popup.toString(), "/jsp/home/progressReport.jsp", popup.forward);
        ImmediateReportImpl report = (ImmediateReportImpl) popup.attributes.get("report");
        for (int i = 0; i < 100 && !report.getIsReportReady(); i++)
            Thread.sleep(100);
        assertTrue(report.getIsReportReady());
        String html = new String(Files.readAllBytes(new File(report.getResultsFileEntry().getFilename()).toPath()), "UTF-8");
        assertTrue(html, html.contains("<th>p_offering</th>") && html.contains("<th>p_users</th>"));

        // the learner, who teaches nothing, does not get the report's definition
        ReporterModule reporter = (ReporterModule) ServiceLocator.getService(ReporterModule.SERVICE_NAME);
        assertNull(reporter.getReportBean("courseProgressUser", (User) alice.session.get("user")));
    }
}
