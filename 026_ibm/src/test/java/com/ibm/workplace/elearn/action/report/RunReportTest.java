/*
 * Exercises running reports in four tests. The administrator walks the report wizard's date step,
 * which is first refused without dates and then accepted, and the wizard's report is run directly
 * as CSV. A second test saves a date range under a Tokyo time-zone preference and checks that the
 * criteria popup gives back the same days and months. The two progress-report tests open a popup
 * that starts a report in the background, wait for it through finishedReport and read its HTML
 * file. The instructor test first gives a role and also checks that a learner gets no report
 * definition.
 */
package com.ibm.workplace.elearn.action.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.system.ImmediateReportImpl;
import com.ibm.workplace.elearn.reporter.JReportWrapper;
import com.ibm.workplace.elearn.reporter.ReporterModule;
import com.ibm.workplace.elearn.reporter.ReportFileEntry;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * An administrator runs a report through its wizard: the criteria, the format, the run; a learner
 * runs the progress report of her enrolled courses from her home, as the Learner role permits; an
 * instructor who is no administrator (the Instructor role given on the users' roles screen) runs the
 * progress report of the offering he teaches from his taught courses, and a learner may not run it.
 */
public class RunReportTest
{
    @Test
    public void reportRunsThroughItsWizard() throws Exception
    {
        // The lms-data directory is created before the run; mkdirs does nothing when it already
        // exists, so each test that writes reports can do this whatever the run order.
        new File("lms-data").mkdirs();
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        // Selecting the report moves the wizard to the date-range step, which the nav attribute
        // names.
        TestServer.Result run = admin.get("/runSelect.do?nav=reports.run&userEvent=selection&selectedId=offeringsByStatus");
        assertEquals("reports.run.dateRange", run.attributes.get("nav"));

        Map dates = new HashMap();
        dates.put("userEvent", "continue");
        dates.put("dateRangeType", "absolute");
        // An absolute range posted with no day, month or year fields is refused: the wizard stays
        // on the date step and the form reports errors.
        TestServer.Result refused = admin.post("/reportSelectDate.do", dates);
        assertEquals("reports.run.dateRange", refused.attributes.get("nav"));
        assertTrue(((LMSActionForm) refused.attributes.get("reportSelectDateForm")).hasErrors());

        // The same map, now with both ends filled in, lets the same post move on to the format
        // step.
        dates.put("startDay", "1"); dates.put("startMonth", "1"); dates.put("startYear", "2026");
        dates.put("endDay", "31"); dates.put("endMonth", "12"); dates.put("endYear", "2026");
        assertEquals("reports.run.format", admin.post("/reportSelectDate.do", dates).attributes.get("nav"));

        ReportWizard wizard = (ReportWizard) admin.session.get("wizard");
        // The format is set directly on the wizard's scheduled report, without posting the format
        // page, so that the CSV output can be read back.
        wizard.getScheduledReport().setFormat("CSV");
        ((UserModule) ServiceLocator.getService(UserModule.class.getName())).setThreadContext((User) admin.session.get("user"));
        ReportFileEntry file = JReportWrapper.runReport(wizard.getScheduledReport());
        assertNotNull(file);
        String csv = new String(Files.readAllBytes(new File(file.getFilename()).toPath()), "UTF-8");
        // The CSV text must begin with "report,", and the whole file is the failure message.
        assertTrue(csv, csv.startsWith("report,"));
    }

    @Test
    public void savedDateRangeReopensOnItsDaysInTheUsersTimeZone() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        ((User) admin.session.get("user")).setTimezonePreference("Asia/Tokyo");
        admin.get("/runSelect.do?nav=reports.run&userEvent=selection&selectedId=offeringsByStatus");
        Map dates = new HashMap();
        dates.put("userEvent", "continue");
        dates.put("dateRangeType", "absolute");
        dates.put("startDay", "1"); dates.put("startMonth", "3"); dates.put("startYear", "2026");
        dates.put("endDay", "31"); dates.put("endMonth", "3"); dates.put("endYear", "2026");
        assertEquals("reports.run.format", admin.post("/reportSelectDate.do", dates).attributes.get("nav"));

        // the criteria popup shows the saved range as it was entered
        TestServer.Result popup = admin.get("/reportSelectDate.do?popup=true&currentStep=0");
        SelectDateForm form = (SelectDateForm) popup.attributes.get("reportSelectDateForm");
        assertEquals("1", form.getStartDay());
        assertEquals("3", form.getStartMonth());
        assertEquals("31", form.getEndDay());
        assertEquals("3", form.getEndMonth());
    }

    @Test
    public void learnersProgressReportRunsForHer() throws Exception
    {
        new File("lms-data").mkdirs();
        TestServer.Client bob = new TestServer.Client("bob");
        bob.get("/login.do");
        // The learner's progress popup starts the report and forwards to the progress page; the
        // report object is left among the attributes for finishedReport.
        TestServer.Result popup = bob.get("/userProgressPopup.do");
        assertEquals(popup.toString(), "/jsp/home/progressReport.jsp", popup.forward);

        // the report, run in the background, has its criteria: the learner and his enrolled courses
        String html = finishedReport(popup);
        // The HTML must hold header cells for p_user and p_enrollments, the criteria the popup
        // passes to the report.
        assertTrue(html, html.contains("<th>p_user</th>") && html.contains("<th>p_enrollments</th>"));
    }

    @Test
    public void instructorRunsTheProgressReportOfHisOffering() throws Exception
    {
        new File("lms-data").mkdirs();
        TestServer.Client alice = new TestServer.Client("alice");
        alice.get("/login.do");
        // The second user logs in here so that his USR row exists for the UPDATE and SELECT below.
        new TestServer.Client("bob").get("/login.do");
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        TestServer.sql("com/ibm/workplace/elearn/action/courseManagement/course.sql");
        Connection conn = TestServer.connection();
        // Every INSTRUCTOR row gets the second user's oid, and the enrollment ties the learner to
        // the same offering, which the report then covers.
        conn.createStatement().execute("UPDATE INSTRUCTOR SET USER_OID = (SELECT OID FROM USR WHERE LDAP_ID = 'bob')");
        conn.createStatement().execute("INSERT INTO ENROLLMENT (OID, CATALOGENTRY_OID, OFFERING_OID, USER_OID, ENROLLDATE, STATE, ONLINESTATE, IS_FOR_CREDIT, SOURCE, ARCHIVE_STATE)"
            + " SELECT '9000000000000001ENRL', '9000000000000001CATA', '9000000000000001OFFE', OID, CURRENT_TIMESTAMP, 100, 0, 1, 0, 0 FROM USR WHERE LDAP_ID = 'alice'");
        java.sql.ResultSet rs = conn.createStatement().executeQuery("SELECT OID FROM USR WHERE LDAP_ID = 'bob'");
        rs.next();
        String bobOid = rs.getString(1);
        conn.close();
        admin.postForm("/searchUsersManageUsers.do", "nav", "users.manageUsers", "userEvent", "continue", "selectedResults", bobOid);
        // The role is given by oid to the user chosen on the previous screen; the fresh login
        // below starts a session only after this.
        admin.postForm("/manageUsersAddRoles.do", "nav", "users.manageUsers.roles", "userEvent", "add", "selectedRoleOids", "0000000000000200ROLE");

        // bob, logged in again with the role, opens the progress report linked from his taught courses
        TestServer.Client bob = new TestServer.Client("bob");
        bob.get("/login.do");
        // With offering=true and the offering's oid, the popup runs the offering's progress
        // report, whose HTML must list p_offering and p_users.
        TestServer.Result popup = bob.get("/courseProgressPopup.do?oid=9000000000000001OFFE&offering=true");
        assertEquals(popup.toString(), "/jsp/home/progressReport.jsp", popup.forward);
        String html = finishedReport(popup);
        assertTrue(html, html.contains("<th>p_offering</th>") && html.contains("<th>p_users</th>"));

        // the learner, who teaches nothing, does not get the report's definition
        ReporterModule reporter = (ReporterModule) ServiceLocator.getService(ReporterModule.SERVICE_NAME);
        // The learner's user is passed to getReportBean, and null means the definition is withheld
        // from her.
        assertNull(reporter.getReportBean("courseProgressUser", (User) alice.session.get("user")));
    }

    /** The HTML file of the report that the progress popup started in the background, once it is ready. */
    private static String finishedReport(TestServer.Result popup) throws Exception
    {
        // Polls at most 100 times, 100 ms apart, so about 10 seconds. It then asserts readiness,
        // so a timeout fails the test before the file is read.
        ImmediateReportImpl report = (ImmediateReportImpl) popup.attributes.get("report");
        for (int i = 0; i < 100 && !report.getIsReportReady(); i++)
            Thread.sleep(100);
        assertTrue(report.getIsReportReady());
        return new String(Files.readAllBytes(new File(report.getResultsFileEntry().getFilename()).toPath()), "UTF-8");
    }
}
