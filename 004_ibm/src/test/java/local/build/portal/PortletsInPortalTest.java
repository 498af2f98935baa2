/*
 * Starts the portlets' webapp in a local server on a free port, backed by a fresh Derby database
 * loaded from SQL scripts, and drives the portlets over HTTP as logged-in users. Each request
 * sends basic credentials and the session cookie last set for that user, so one user's requests
 * share a server session across tests. Tests that move a portlet to another view request the
 * starting view again at the end. Helpers pull a form's action, its hidden fields or a link out of
 * the HTML and post them back as a browser would. selected() reads rows from the database
 * directly.
 */
package local.build.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import local.build.runner.WebAppRunner;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The learning portlets in the stand-in portal, started as README starts it: the runner serves the portlets' webapp,
 * whose kernel runs on a Derby database made from the learning server's schema and seed and the tests' data. Each
 * portlet's page is rendered for the learner alice.
 */
public class PortletsInPortalTest {
    /**
     * Common prefix of My Learning requests; the Struts action path follows it, URL-encoded.
     */
    private static final String MY_LEARNING = "/portlets/MyLearning/?spf_strutsAction=";
    /**
     * Port of the server, chosen in startPortal before any test runs.
     */
    private static int port;
    /**
     * Session cookie per user name, kept as "NAME=value" from the last Set-Cookie. It is shared by
     * every test, so the order the tests run in carries state from one test to the next.
     */
    private static final java.util.Map sessions = new java.util.HashMap();
    /**
     * The database directory is made unique per run with the nanosecond clock, so each run starts
     * from the scripts and not from an earlier run's data.
     */
    private static File db;

    @BeforeClass
    public static void startPortal() throws Exception {
        // Port 0 lets the system choose a free port; the socket is closed at once so the server
        // can bind that port.
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
        socket.close();
        // Directory of the user file and of the schema and seed scripts, relative to the working
        // directory, which must be this module's.
        String data = "../026_ibm/src/main/webapp/WEB-INF/data/";
        db = new File("target/portal-db-" + System.nanoTime());
        // The datasource value is the JNDI name, then the database path, then the SQL scripts in
        // the order they run. The app value is the context path, the webapp directory and the
        // class path from webappClassPath().
        final String[] args = { "--port", String.valueOf(port), "--users", data + "users.ldif",
            "--datasource", "jdbc/lms=" + db + "," + data + "schema.sql," + data + "seed.sql,src/test/resources/portal-data.sql",
            "--app", "/portlets=src/main/webapp," + webappClassPath() };
        // The runner blocks while it serves, so it gets its own thread; a failure to start is only
        // printed, and then shows up as the timeout below.
        Thread runner = new Thread() {
            public void run() {
                try {
                    WebAppRunner.main(args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A daemon thread, so the server does not keep the JVM alive after the tests end.
        runner.setDaemon(true);
        runner.start();
        // Polls every half second, up to 240 times (about two minutes), until My Learning answers
        // with a body. Refused connections and non-200 answers, which request() raises as
        // assertion errors, both count as not started yet.
        for (int i = 0; i < 240; i++) {
            try {
                if (request("/portlets/MyLearning/", null).length() > 0)
                    return;
            } catch (java.io.IOException | AssertionError notYet) {
            }
            Thread.sleep(500);
        }
        throw new IllegalStateException("the portal did not start");
    }

    @Test
    public void aLearnersCourseProgressListsTheActivitiesOfTheCourse() throws Exception {
        // The course progress page, reached through the forward action with the course's type, oid
        // and title.
        String page = request("/portlets/MyLearning/?spf_strutsAction=%2FlinkToForward.do&forwardName=courseProgress&type=2&oid=0000000000009001CATA&title=Java+Basics", null);
        // back to the enrolled courses, the view that the other tests of My Learning start from
        request("/portlets/MyLearning/?spf_strutsAction=%2Fview.do&activeTile=enrolledCourses", null);
        // The request back to the enrolled courses runs before this assertion, so even a failed
        // check leaves My Learning on that view.
        assertTrue(page, page.contains("<tr><td>Java Basics</td>"));
    }

    /** The hidden fields of a Struts form of the page, named as its form bean, as the browser posts them. */
    private static String hiddenFields(String page, String name) throws java.io.IOException {
        // Struts forms carry a name attribute, but form() matches on id, so the tag is rewritten
        // before the hidden fields are read.
        return form(page.replace("<form name=\"" + name + "\"", "<form id=\"" + name + "\""), name);
    }

    /** The page that the choice of the first row of a search's results opens. */
    private static String firstFound(String search, String found) throws java.io.IOException {
        // The choice field's name starts at "wcl" (the +6 skips name and its opening quote) and
        // runs through "_client-select" (14 characters). Posting that name with 0 picks the first
        // row.
        String choice = found.substring(found.indexOf("name=\"wcl") + 6, found.indexOf("_client-select\"") + 14);
        // The return=ok sits inside the encoded spf_strutsAction value, so the search action gets
        // it as its own parameter.
        return request("admin", "/portlets/Skills/?spf_strutsAction=%2F" + search + ".do%3Freturn%3Dok", choice + "=0");
    }

    @Test
    public void aSavedJobTakesAnAddedSkillAndKeepsTheWeightsOfTheRowsLeftAfterADelete() throws Exception {
        String skills = "/portlets/Skills/?spf_strutsAction=%2F";
        // Opens the job search as the admin user; the search, its first hit and the job page all
        // follow in the admin session.
        request("admin", skills + "searchJobs.do&forward=findJob", null);
        String job = firstFound("searchJobs", request("admin", skills + "searchJobs.do", "searchJobsName=Tester&searchJobsJobsId=&searchJobsDescription="));
        // The job is posted with its first row's weight set to 2 before the skill search opens, so
        // that weight must survive the round trip.
        request("admin", skills + "jobView.do", hiddenFields(job, "jobViewForm") + "&jobId=J200&jobName=Tester&jobDesc=Tests&skillWeight0=2");
        request("admin", skills + "jobView.do&jobViewAction=findSkill", null);
        job = firstFound("searchSkills", request("admin", skills + "searchSkills.do", "searchSkillsName=SQL"));
        // The skill found is added to the job as a second row.
        assertTrue(job, job.contains("SQL (C2)"));
        // Weights 2 and 7 are posted for the two rows, then row 0 is deleted. The Java row goes,
        // and the remaining row, now at index 0, must keep 7.
        request("admin", skills + "jobView.do", hiddenFields(job, "jobViewForm") + "&jobId=J200&jobName=Tester&jobDesc=Tests&skillWeight0=2&skillWeight1=7");
        job = request("admin", skills + "jobView.do&jobViewAction=deleteSkill&uid=0", null);
        assertTrue(job, !job.contains("Java (C1)") && job.contains("name=\"skillWeight0\" value=\"7\""));
    }

    @Test
    public void aRatingScaleIsSavedWithItsLevelsAndDeletedWhenNoSkillUsesIt() throws Exception {
        // The scale is edited through one okView post, which carries its hidden fields, a new name
        // and its level rows.
        String scale = "/portlets/Skills/?spf_strutsAction=%2FproficencySetView.do&profSetAction=changeSetView&oid=0000000000009002PRSE";
        request("admin", "/portlets/Skills/?spf_strutsAction=%2Fview.do&viewMode=proficiencyView", null);
        // Repeated name, value and description fields are the scale's level rows, in the order
        // posted.
        request("admin", "/portlets/Skills/?spf_strutsAction=%2FproficencySetView.do", hiddenFields(request("admin", scale, null), "proficencySetForm")
            + "&profName=Spare&sortOrder=sd.rb.lowToHigh&name=Low&value=1&description=&name=Highest&value=2&description=&profSetAction=okView");
        String saved = request("admin", scale, null);
        // The saved page is read before the delete, and the scale list is read after it.
        request("admin", "/portlets/Skills/?spf_strutsAction=%2FproficencySetView.do&profSetAction=deleteSetView&oid=0000000000009002PRSE", null);
        String scales = request("admin", "/portlets/Skills/?spf_strutsAction=%2Fview.do&viewMode=proficiencyView", null);
        // back to the jobs, the view that the other tests of the skills database start from
        request("admin", "/portlets/Skills/?spf_strutsAction=%2Fview.do&viewMode=jobsView", null);
        assertTrue(saved, saved.contains("value=\"Highest\""));
        // The other scale must still be listed and the deleted one must not.
        assertTrue(scales, scales.contains(">Standard<") && !scales.contains(">Spare<"));
    }

    @Test
    public void twoLevelsAddedToARatingScaleAreBothSaved() throws Exception {
        // Four level rows are posted together with two empty levelOid entries marked delete=false,
        // and the saved page must show all three names checked below.
        String scale = "/portlets/Skills/?spf_strutsAction=%2FproficencySetView.do&profSetAction=changeSetView&oid=0000000000009001PRSE";
        request("admin", "/portlets/Skills/?spf_strutsAction=%2Fview.do&viewMode=proficiencyView", null);
        request("admin", "/portlets/Skills/?spf_strutsAction=%2FproficencySetView.do", hiddenFields(request("admin", scale, null), "proficencySetForm")
            + "&levelOid=&delete=false&levelOid=&delete=false&profName=Standard&sortOrder=sd.rb.lowToHigh&name=Beginner&value=1&description=Knows+the+basics"
            + "&name=Expert&value=2&description=Teaches+others&name=Skilled&value=3&description=&name=Master&value=4&description=&profSetAction=okView");
        String saved = request("admin", scale, null);
        // back to the jobs, the view that the other tests of the skills database start from
        request("admin", "/portlets/Skills/?spf_strutsAction=%2Fview.do&viewMode=jobsView", null);
        assertTrue(saved, saved.contains("value=\"Skilled\"") && saved.contains("value=\"Master\"") && saved.contains("value=\"Expert\""));
    }

    @Test
    public void theCatalogFindsAClassroomCourseByItsNameAndItsNumber() throws Exception {
        String page = request("/portlets/CourseCatalog/", null);
        // The faces search form is posted with its hidden fields, the category, the input and the
        // name of the submit button, which picks the command that runs. The trailing * of SQL* is
        // part of the name search.
        page = request(action(page, "form1"), form(page, "form1") + "&form1:courseCat=cName&form1:courseInput=SQL*&form1:search=Search");
        assertTrue(page, page.contains(">SQL Fundamentals<"));
        // The same course must also be found by its course number.
        page = request(action(page, "form1"), form(page, "form1") + "&form1:courseCat=cNumber&form1:courseInput=SQL201&form1:search=Search");
        assertTrue(page, page.contains(">SQL Fundamentals<"));
    }

    @Test
    public void theCatalogsAdvancedSearchFindsTheCourseOfATitleWordWithoutAnother() throws Exception {
        String page = request("bob", "/portlets/CourseCatalog/", null);
        // form1:_idcl carries the id of the command link that was clicked, here the link to the
        // advanced search.
        page = request("bob", action(page, "form1"), "form1:_idcl=form1:advancedSearchLink&" + form(page, "form1"));
        // Two conditions, crit0 on SQL and crit1 on Fundamentals; the check expects the SQL course
        // without Fundamentals in its title, and not the one with it.
        String found = request("bob", action(page, "form1"), form(page, "form1") + "&form1:conditions:0:category=cat0&form1:conditions:0:criteria=crit0"
            + "&form1:conditions:0:searchItem=SQL&form1:conditions:1:category=cat0&form1:conditions:1:criteria=crit1&form1:conditions:1:searchItem=Fundamentals"
            + "&form1:btnSubmitAdvSearch=Search");
        // Switches back to the basic search so this learner's session ends on the view other tests
        // start from; that page must show the basic input again.
        page = request("bob", action(found, "form1"), "form1:_idcl=form1:basicSearchLink&" + form(found, "form1"));
        assertTrue(found, found.contains(">SQL Tuning Clinic<") && !found.contains(">SQL Fundamentals<") && page.contains("form1:courseInput"));
    }

    @Test
    public void aLearnerWithdrawsFromTheOfferingHeEnrolledIn() throws Exception {
        // The details page of one offering, reached by its catalog entry, offering and course type
        // in the query.
        String page = request("bob", "/portlets/CourseCatalog/?catalogEntryOid=0000000000009001CATA&offeringOid=0000000000009001OFFE&courseType=2", null);
        // Enroll and then Withdraw, each posted with the hidden fields of the page the previous
        // request answered.
        page = request("bob", action(page, "form3"), form(page, "form3") + "&form3:enrollInOfferingBtn=Enroll");
        page = request("bob", action(page, "form3"), form(page, "form3") + "&form3:withdrawFromOfferingBtn=Withdraw");
        assertTrue(page, page.contains("Un enroll success"));
    }

    /** The module's class path without the host's own (the runner, Jetty and its JSP engine, the database). */
    private static String webappClassPath() {
        // The module's own classes come first. Entries ending in test-classes are left out, so the
        // webapp does not see the tests.
        StringBuffer path = new StringBuffer("target/classes");
        // The class path Surefire reports is preferred, and the JVM's class path is used
        // otherwise.
        String[] entries = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator);
        for (int i = 0; i < entries.length; i++) {
            // Entries are dropped by text in their path: the server, its JSP engine, the database
            // driver and anything with runner in it stay with the host's class loader.
            if (entries[i].indexOf("/org/eclipse/jetty/") < 0 && entries[i].indexOf("/org/mortbay/") < 0 && entries[i].indexOf("/org/apache/derby/") < 0
                && entries[i].indexOf("runner") < 0 && !entries[i].endsWith("test-classes"))
                path.append(File.pathSeparator).append(entries[i]);
        }
        return path.toString();
    }

    private static String request(String path, String form) throws java.io.IOException {
        // Requests that name no user run as the default learner.
        return request("alice", path, form);
    }

    /** A request of a user in the user's session (the session cookie the portal set at the user's first request). */
    private static String request(String user, String path, String form) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        // Basic credentials, with the password being the user name followed by -pw.
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + user + "-pw").getBytes(StandardCharsets.UTF_8)));
        // The cookie saved from this user's last Set-Cookie keeps the user in one server session
        // across requests.
        if (sessions.get(user) != null)
            c.setRequestProperty("Cookie", (String) sessions.get(user));
        // A form body turns the request into a POST; the body is sent as given, so the caller must
        // URL-encode it.
        if (form != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        // Any status other than 200 fails as an AssertionError, which startPortal takes to mean
        // the server has not started yet.
        assertEquals(200, c.getResponseCode());
        if (c.getHeaderField("Set-Cookie") != null)
            sessions.put(user, c.getHeaderField("Set-Cookie").split(";")[0]);
        InputStream in = c.getInputStream();
        try {
            // The whole body is read and decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    @Test
    public void myLearningListsTheEnrolledCoursesAndTheAnnouncements() throws Exception {
        String page = request("/portlets/MyLearning/", null);
        // The first view lists the enrolled courses, and the announcements view shows the
        // announcement from the test data.
        assertTrue(page, page.contains("Java Basics"));
        page = request("/portlets/MyLearning/?spf_strutsAction=%2FinitAnnouncements.do", null);
        assertTrue(page, page.contains("The learning server is down for maintenance on Saturday."));
    }

    @Test
    public void skillsFindsTheSkillsOfASearch() throws Exception {
        // A search for Java finds the Java skill and not the database one.
        String page = request("/portlets/Skills/?spf_strutsAction=%2FsearchSkills.do", "searchSkillsText=Java");
        assertTrue(page.contains("Java programming"));
        assertTrue(!page.contains("Relational databases"));
        // the search form's fields, all left empty, are no criteria
        Matcher field = Pattern.compile("<input type=\"text\" name=\"(searchSkills\\w+)\"").matcher(page);
        StringBuffer empty = new StringBuffer("x=");
        while (field.find())
            empty.append('&').append(field.group(1)).append('=');
        assertTrue(empty.toString(), request("/portlets/Skills/?spf_strutsAction=%2FsearchSkills.do", empty.toString()).contains("Crtieria empty"));
        // The job search must refuse its three fields left empty in the same way.
        page = request("/portlets/Skills/?spf_strutsAction=%2FsearchJobs.do", "searchJobsName=&searchJobsJobsId=&searchJobsDescription=");
        assertTrue(page, page.contains("Crtieria empty"));
    }

    @Test
    public void skillsEditsAJobsSkills() throws Exception {
        request("admin", "/portlets/Skills/?spf_strutsAction=%2FsearchJobs.do&forward=findJob", null);
        String found = request("admin", "/portlets/Skills/?spf_strutsAction=%2FsearchJobs.do", "searchJobsName=Dev&searchJobsJobsId=&searchJobsDescription=");
        // Same extraction of the choice field name as in firstFound.
        String choice = found.substring(found.indexOf("name=\"wcl") + 6, found.indexOf("_client-select\"") + 14);
        String job = request("admin", "/portlets/Skills/?spf_strutsAction=%2FsearchJobs.do%3Freturn%3Dok", choice + "=0");
        assertTrue(job, job.contains("name=\"skillWeight0\" value=\"3\""));
        // Saves the first job found with its first row's weight at 5 and a chosen level, posting
        // every field the job view needs.
        request("admin", "/portlets/Skills/?spf_strutsAction=%2FjobView.do", "jobViewAction=save&jobOid=0000000000009001CATE&jobId=J100&jobName=Developer"
            + "&jobDesc=Writes&skillOid=0000000000009001ATTR&skillVId=TX1&skillId=C1&skillName=Java&skillDesc=Java&skillProfSetOid=0000000000009001PRSE"
            + "&skillProfLevelOid0=0000000000009002PROF&skillWeight0=5&skillDescInJob0=Writes+Java");
        // Cancels, then searches and opens the job again, so the checks read the saved state and
        // not the page just posted.
        request("admin", "/portlets/Skills/?spf_strutsAction=%2FjobView.do&jobViewAction=cancel", null);
        request("admin", "/portlets/Skills/?spf_strutsAction=%2FsearchJobs.do&forward=findJob", null);
        request("admin", "/portlets/Skills/?spf_strutsAction=%2FsearchJobs.do", "searchJobsName=Dev&searchJobsJobsId=&searchJobsDescription=");
        job = request("admin", "/portlets/Skills/?spf_strutsAction=%2FsearchJobs.do%3Freturn%3Dok", choice + "=0");
        assertTrue(job, job.contains("name=\"skillWeight0\" value=\"5\""));
        // The posted level must come back as the selected option.
        assertTrue(job, job.contains("value=\"0000000000009002PROF\" selected"));
    }

    @Test
    public void theSkillsViewTakesFoundSkillsAndSavesAChangedNameAndDeletesASkill() throws Exception {
        String skills = "/portlets/Skills/?spf_strutsAction=%2F";
        // Follows the skills view's own find link, so the search returns its choice to that view.
        request("admin", link(request("admin", skills + "view.do&viewMode=skillsView", null), "forward=skillsViewFindSkills"), null);
        String found = request("admin", skills + "searchSkills.do", "searchSkillsName=Kn");
        String choice = found.substring(found.indexOf("name=\"wcl") + 6, found.indexOf("_client-select\"") + 14);
        // The first two rows are chosen together by posting the choice field twice, with 0 and
        // with 1.
        String view = request("admin", skills + "searchSkills.do%3Freturn%3Dok", choice + "=0&" + choice + "=1");
        // the rows as the view posts them, with a name changed
        Matcher field = Pattern.compile("name=\"(skillId|name|description)\" value=\"([^\"]*)\"|<option value=\"([^\"]*)\" selected").matcher(view);
        StringBuffer rows = new StringBuffer("skillAction=save");
        while (field.find())
            rows.append('&').append(field.group(1) != null ? field.group(1) + "=" + java.net.URLEncoder.encode(field.group(2).replace("Knots", "Knotwork"), "UTF-8") : "ratingScale=" + field.group(3));
        request("admin", skills + "skillsView.do", rows.toString());
        // Deletes row K2 through its link; the &amp; in the search text matches the link as it is
        // written in the HTML.
        request("admin", link(view, "sva_id=K2&amp;sva_delete"), null);
        found = request("admin", skills + "searchSkills.do", "searchSkillsName=Kn");
        // back to the jobs, the view that the other tests of the skills database start from
        request("admin", skills + "view.do&viewMode=jobsView", null);
        // These checks run after the return to the jobs view. The view held both skills and their
        // scale, and a later search shows the renamed skill but not the deleted one.
        assertTrue(view, view.contains("value=\"Knots\"") && view.contains("value=\"Knitting\"") && rows.indexOf("ratingScale=0000000000009001PRSE") > 0);
        assertTrue(found, found.contains(">Knotwork<") && !found.contains(">Knitting<"));
    }

    @Test
    public void theCatalogListsACategorysCoursesAndFindsCourses() throws Exception {
        String page = request("/portlets/CourseCatalog/", null);
        // The category link carries both the id and the name, with its ampersand HTML-escaped.
        assertTrue(page, page.contains("categoryId=0000000000009101OFTR&amp;categoryName=Programming"));
        assertTrue(page, page.contains("Databases"));
        page = request("/portlets/CourseCatalog/?categoryId=0000000000009101OFTR&categoryName=Programming", null);
        assertTrue(page, page.contains("Java Basics") && !page.contains("SQL Fundamentals"));
        // the sort switches from name to type order (self-paced before classroom) and keeps the category
        page = request(action(page, "sortForm"), form(page, "sortForm") + "&sortForm:sort=Sort+by+type");
        // (?s) lets the dot match across lines, so the pattern checks that one title appears
        // before the other anywhere in the page.
        assertTrue(page, page.matches("(?s).*>YAML Configuration<.*>Java Basics<.*") && !page.contains("SQL Fundamentals"));
        // An empty input with the category set to any lists every course.
        page = request(action(page, "form1"), form(page, "form1") + "&form1:courseCat=any&form1:courseInput=&form1:search=Search");
        // a search lists what it finds in name order again
        assertTrue(page, page.contains(">SQL Fundamentals<") && page.matches("(?s).*>Java Basics<.*>YAML Configuration<.*"));
        page = request(action(page, "form1"), form(page, "form1") + "&form1:courseCat=any&form1:courseInput=SQL*&form1:search=Search");
        // With SQL* only courses whose names start that way are listed.
        assertTrue(page, page.contains(">SQL Fundamentals<") && !page.contains(">Java Basics<"));
    }

    @Test
    public void aLearnerEnrolsInAnOfferingOfACourse() throws Exception {
        // The learner's first view of this offering shows its description, its location and the
        // unenrolled state.
        String page = request("/portlets/CourseCatalog/?catalogEntryOid=0000000000009002CATA&offeringOid=0000000000009002OFFE&courseType=3", null);
        assertTrue(page, page.contains("Queries, joins and indexes in a classroom") && page.contains("Boston") && page.contains("Unenrolled"));
        page = request(action(page, "form3"), form(page, "form3") + "&form3:enrollInOfferingBtn=Enroll");
        assertTrue(page, page.contains("Enroll success") && page.contains("Enrolled"));
        // the offering of a course that keeps a wait list, its one seat taken, takes her on its wait list
        page = request("/portlets/CourseCatalog/?catalogEntryOid=0000000000009030CATA&offeringOid=0000000000009030OFFE&courseType=3", null);
        // This offering's one seat is taken, so the page offers the wait list button instead of
        // Enroll.
        page = request(action(page, "form3"), form(page, "form3") + "&form3:joinWaitListBtn=Join+wait+list");
        // The wait list entry is checked in the database by user oid and offering oid, as well as
        // by the message.
        assertTrue(page, page.contains("Join success")
            && selected("SELECT OID FROM WAITLISTEDUSER WHERE USER_OID = ? AND OFFERING_OID = ?", "0000000000009101USER", "0000000000009030OFFE") != null);
    }

    /** The first column of the query's first row in the portal's database, null without a row. */
    private static String selected(String query, String... values) throws java.sql.SQLException {
        // Opens a new connection to the database directory on each call and closes it afterwards;
        // the server runs in this JVM with the same embedded driver.
        java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:derby:" + db.getAbsolutePath());
        try {
            java.sql.PreparedStatement statement = c.prepareStatement(query);
            // The values bind to the ? marks in order, starting at index 1.
            for (int i = 0; i < values.length; i++)
                statement.setString(i + 1, values[i]);
            java.sql.ResultSet rows = statement.executeQuery();
            return rows.next() ? rows.getString(1) : null;
        } finally {
            c.close();
        }
    }

    @Test
    public void invitationsListsAndAnswersTheLearnersInvitations() throws Exception {
        String page = request("bob", "/portlets/Invitations/", null);
        // The second learner's invitation list shows the course and the name of the learner who
        // sent it.
        assertTrue(page, page.contains(">SQL Fundamentals<") && page.contains("Alice Archer"));
        String details = request("bob", "/portlets/Invitations/?catalogEntryOid=0000000000009002CATA&offeringOid=0000000000009002OFFE&courseType=3", null);
        // Enrolls in the invited offering, then removes the invitation through the button of row
        // 0, whose form id is that row's.
        details = request("bob", action(details, "form3"), form(details, "form3") + "&form3:enrollInOfferingBtn=Enroll");
        assertTrue(details, details.contains("Enroll success"));
        page = request("bob", "/portlets/Invitations/", null);
        page = request("bob", action(page, "invitations:0:remove"), form(page, "invitations:0:remove") + "&invitations:0:remove:removeInvitation=Remove");
        assertTrue(page, !page.contains(">SQL Fundamentals<"));
        // A fresh request confirms that the removal lasts.
        assertTrue(!request("bob", "/portlets/Invitations/", null).contains(">SQL Fundamentals<"));
    }

    @Test
    public void theInvitationsAreSortedByTheCourseIdOrTheDateChosen() throws Exception {
        String page = request("/portlets/Invitations/", null);
        // Sorting by Number and by Date must give two different orders of the same three
        // invitations.
        page = request(action(page, "sort"), form(page, "sort") + "&sort:sortBy=Number&sort:sortButton=Sort");
        assertTrue(page, page.matches("(?s).*>Basalt Mapping Lab<.*>YAML Configuration<.*>XML Schemas<.*"));
        page = request(action(page, "sort"), form(page, "sort") + "&sort:sortBy=Date&sort:sortButton=Sort");
        assertTrue(page, page.matches("(?s).*>XML Schemas<.*>Basalt Mapping Lab<.*>YAML Configuration<.*"));
    }

    @Test
    public void myLearningShowsACoursesDetailsWithTheDatesOfItsOfferings() throws Exception {
        String details = request("bob", MY_LEARNING + "%2Fdetails.do%3FactiveDetailsTile%3DcourseDetails%26offeringId%3D0000000000009002CATA", null);
        // The details must show the offering's location and a cell of slash-separated digits, a
        // comma and a time; </body> shows the page rendered to its end.
        assertTrue(details, details.contains("Boston") && details.matches("(?s).*<td>\\d+/\\d+/\\d+, [^<]*</td>.*") && details.contains("</body>"));
    }

    @Test
    public void aLearnerEnrolsInAnOfferingFromACoursesDetails() throws Exception {
        // The course must be absent from the enrolled list before the self-enroll link runs and
        // present after it.
        assertTrue(!request("bob", MY_LEARNING + "%2FinitEnrolledLearning.do", null).contains("Java Basics"));
        String details = request("bob", MY_LEARNING + "%2Fdetails.do%3FactiveDetailsTile%3DcourseDetails%26offeringId%3D0000000000009001CATA", null);
        details = request("bob", link(details, "selfEnroll.do"), null);
        assertTrue(details, details.contains("Self enroll succeed") && details.contains("Java Basics"));
        assertTrue(request("bob", MY_LEARNING + "%2FinitEnrolledLearning.do", null).contains("Java Basics"));
    }

    @Test
    public void aLearnerIsToldThatACourseTakesNoEnrolmentOfHisOwn() throws Exception {
        String details = request("bob", MY_LEARNING + "%2Fdetails.do%3FactiveDetailsTile%3DcourseDetails%26offeringId%3D0000000000009003CATA", null);
        details = request("bob", link(details, "selfEnroll.do"), null);
        // Splitting into exactly two parts means the message appears once and is not the last text
        // of the page.
        assertTrue(details, details.split("Self enroll failed").length == 2 && details.contains("XML Schemas"));
    }

    @Test
    public void theMessagesOfAViewsControllerAreShown() throws Exception {
        // the progress of a course without activities, a page of its own
        String page = request("bob", MY_LEARNING + "%2FlinkToForward.do&forwardName=courseProgress&type=2&oid=0000000000009003CATA&title=XML+Schemas", null);
        // The controllers' messages appear as text from their resource bundle inside the rendered
        // page.
        assertTrue(page, page.contains("No items"));
        // the progress of a curriculum and of a certificate without courses, the same page
        page = request("bob", MY_LEARNING + "%2FlinkToForward.do&forwardName=curriculumProgress&type=4&oid=0000000000009005CATA&title=Volcano+Watch", null);
        assertTrue(page, page.split("Progress curriculum no courses").length == 2);
        page = request("bob", MY_LEARNING + "%2FlinkToForward.do&forwardName=curriculumProgress&type=5&oid=0000000000009006CATA&title=Lava+Safety", null);
        assertTrue(page, page.split("Progress certificate no courses").length == 2);
        // the progress of a curriculum with a course, linked from the progress report, lists the course, and no warning
        page = request("bob", link(request("bob", MY_LEARNING + "%2FinitLearningProgress.do", null), "curriculumProgress%26type%3D4%26oid%3D0000000000009007CATA"), null);
        assertTrue(page, page.contains("<td>Java Basics</td><td>JAVA101</td>") && !page.contains("Progress curriculum no courses"));
        // a folder no longer there, inserted in the folders' page
        page = request("bob", MY_LEARNING + "%2FlinkToForward.do&forwardName=folderDetails&folderOid=0000000000009999LEFO&folderName=Gone", null);
        // A folder oid that is not in the database gives the generic error inside the folders
        // page.
        assertTrue(page, page.contains("Error generic"));
        // the details of a course whose offering has a booked block without a room, inserted in the details page
        page = request("bob", MY_LEARNING + "%2Fdetails.do%3FactiveDetailsTile%3DcourseDetails%26offeringId%3D0000000000009004CATA", null);
        assertTrue(page, page.contains("Error generic"));
    }

    @Test
    public void theCompletedLearningListsTheKindChosenInItsForm() throws Exception {
        String page = request("bob", MY_LEARNING + "%2FinitLearningProgress.do", null);
        assertTrue(page, page.contains("<option value=\"completedCertificates\""));
        // Rewrites the form's name to an id so action() can find it, then posts the certificates
        // filter to that form's address.
        String certificates = request("bob", action(page.replace("<form name=\"learningHistoryForm\"", "<form id=\"history\""), "history"), "filter=completedCertificates");
        // The curricula filter is posted straight to learningHistory.do.
        String curricula = request("bob", MY_LEARNING + "%2FlearningHistory.do", "filter=completedCurriculums");
        // the completed learning, below the progress report
        certificates = certificates.substring(certificates.indexOf("class=\"learningHistory\""));
        curricula = curricula.substring(curricula.indexOf("class=\"learningHistory\""));
        assertTrue(certificates, certificates.contains("<td>LAV100</td>") && !certificates.contains("<td>VOL100</td>"));
        assertTrue(curricula, curricula.contains("<td>VOL100</td>") && !curricula.contains("<td>LAV100</td>"));
    }

    @Test
    public void aCompletedCourseShowsTheStatusOfItsResult() throws Exception {
        String courses = request("bob", MY_LEARNING + "%2FlearningHistory.do", "filter=completedCourses");
        courses = courses.substring(courses.indexOf("class=\"learningHistory\""));
        // the learner passed the course's objective
        assertTrue(courses, courses.matches("(?s).*<td>SYC100</td><td>[^\\n]*/Passed\\.gif\" alt=\"Status passed alt\".*"));
    }

    @Test
    public void aLearnerRenewsACompletedCertificateFromTheCompletedLearning() throws Exception {
        // The renew link is found by the certificate's oid in the completed certificates list.
        String renew = link(request("bob", MY_LEARNING + "%2FlearningHistory.do", "filter=completedCertificates"), "lhCertificateOid=0000000000009010CERT");
        String page = request("bob", renew, null);
        // The first renewal must set the certificate's state column to 3 in the database.
        assertEquals(page, "3", selected("SELECT STATE FROM CERTIFICATE WHERE OID = ?", "0000000000009010CERT"));
        // a certificate that is renewing is not renewed again, and the refusal is shown once
        page = request("bob", renew, null);
        // Two parts after the split mean the refusal appears exactly once.
        assertEquals(page, 2, page.split("Failed cert renewal").length);
    }

    @Test
    public void theWelcomeHeaderNamesTheUser() throws Exception {
        // The header must greet the logged-in user by name.
        assertTrue(request("bob", MY_LEARNING + "%2FinitWelcomeHeader.do", null).contains("Welcome bob<"));
    }

    @Test
    public void aLearnerMakesFoldersAndAddsACourseToOneAndRemovesIt() throws Exception {
        // The create link on the folders page opens a form with a field for the new folder's name.
        String page = request("bob", link(request("bob", MY_LEARNING + "%2FinitMyFolders.do", null), "manageFoldersCreate"), null);
        assertTrue(page, page.contains("name=\"newFolderName\""));
        request("bob", MY_LEARNING + "%2FmanageFolders.do", "userEvent=createFolder&newFolderName=Reading&newFolderDescription=Books");
        // Two folders, one without a description; the page after the second create must list both.
        page = request("bob", MY_LEARNING + "%2FmanageFolders.do", "userEvent=createFolder&newFolderName=Later&newFolderDescription=");
        assertTrue(page, page.contains(">Reading</a> Books") && page.contains(">Later</a>"));
        String details = request("bob", MY_LEARNING + "%2Fdetails.do%3FactiveDetailsTile%3DcourseDetails%26offeringId%3D0000000000009002CATA", null);
        String folders = request("bob", link(details, "addToFolderPrepop"), null);
        // The new folder's oid is read from its option in the add-to-folder form.
        Matcher reading = Pattern.compile("<option value=\"([^\"]*)\">Reading<").matcher(folders);
        assertTrue(folders, reading.find());
        assertTrue(folders, folders.contains("name=\"oid\" value=\"0000000000009002CATA\"") && folders.contains("name=\"type\" value=\"3\""));
        details = request("bob", MY_LEARNING + "%2FaddToFolder.do", "oid=0000000000009002CATA&type=3&addFolderSelect=" + reading.group(1));
        assertTrue(details, details.contains("SQL Fundamentals"));
        // Opens the folder through the link carrying its oid, then removes the course through the
        // folder's delete link.
        page = request("bob", link(request("bob", MY_LEARNING + "%2FinitMyFolders.do", null), "folderOid=" + reading.group(1)), null);
        assertTrue(page, page.contains(">SQL Fundamentals<"));
        page = request("bob", link(page, "deleteFromFolder.do"), null);
        assertTrue(page, !page.contains(">SQL Fundamentals<"));
    }

    @Test
    public void theScheduleOfAllListsEveryActivityAhead() throws Exception {
        String page = request("bob", MY_LEARNING + "%2FscheduledActivities.do", "viewPeriod=all");
        // The split length minus one counts the occurrences, so exactly two non-learning
        // activities must be listed in the all view.
        assertEquals(page, 2, page.split("<td>SCHEDULED_ACTIVITY_TYPE_NONLEARNING</td>").length - 1);
    }

    @Test
    public void myLearningsCatalogSearchListsTheCoursesFound() throws Exception {
        String page = request("bob", MY_LEARNING + "%2FinitCourseCatalog.do", null);
        // My Learning's own catalog search form must offer its text field.
        assertTrue(page, page.contains("name=\"searchCoursesText\""));
        page = request("bob", MY_LEARNING + "%2FsearchCourses.do", "searchCoursesText=SQL");
        assertTrue(page, page.contains(">SQL Fundamentals<") && !page.contains(">Java Basics<"));
        page = request("bob", MY_LEARNING + "%2FsearchCourses.do", "searchCoursesText=Glacier");
        // A term that matches no course lists neither of the two titles.
        assertTrue(page, !page.contains(">SQL Fundamentals<") && !page.contains(">Java Basics<"));
    }

    /** The address of the first link of the page whose address holds the text, as the browser follows it. */
    private static String link(String page, String text) {
        // Takes the first href containing the text, quoted so its characters match literally.
        Matcher link = Pattern.compile("href=\"([^\"]*" + Pattern.quote(text) + "[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        // Turns the HTML-escaped ampersands back into the address a browser would request.
        return link.group(1).replace("&amp;", "&");
    }

    @Test
    public void skillsRefusesASecondSkillOrJobOfAnIdTaken() throws Exception {
        // C1 and J100 are the skill and job ids already used in the job edit test above, so both
        // saves must be refused.
        String skill = request("admin", "/portlets/Skills/?spf_strutsAction=%2Fskills.do", "skillAction=save&name=Kotlin&id=C1&vendorId=TX1&description=Kotlin");
        assertTrue(skill, skill.contains("Shared unique skill id"));
        String job = request("admin", "/portlets/Skills/?spf_strutsAction=%2FjobEdit.do", "evt=save&jobId=J100&name=Tester&description=Tests");
        assertTrue(job, job.contains("Shared unique job id"));
    }

    /** The address a form of the page posts to, without the session in it (the session is the cookie's). */
    private static String action(String page, String id) {
        // Only a form tag whose id comes before its action attribute is matched.
        Matcher form = Pattern.compile("<form id=\"" + Pattern.quote(id) + "\"[^>]* action=\"([^\"]*)\"").matcher(page);
        assertTrue(page, form.find());
        // The ;jsessionid path parameter is dropped up to the query string.
        return form.group(1).replaceAll(";jsessionid=[^?]*", "").replace("&amp;", "&");
    }

    /** The hidden fields of a form of the page, as the browser posts them. */
    private static String form(String page, String id) throws java.io.IOException {
        // Runs from the form's opening tag to the first </form> after it; if the form is not
        // there, indexOf gives -1 and substring throws.
        String body = page.substring(page.indexOf("<form id=\"" + id + "\""));
        body = body.substring(0, body.indexOf("</form>"));
        // Starts with a dummy x= so callers can append fields with & and the body never starts
        // with one.
        StringBuffer fields = new StringBuffer("x=");
        // Matches only hidden inputs written as type, then name, an optional id, then value; the
        // values are URL-encoded and the names are not.
        Matcher hidden = Pattern.compile("<input type=\"hidden\"[^>]* name=\"([^\"]*)\"(?: id=\"[^\"]*\")? value=\"([^\"]*)\"").matcher(body);
        while (hidden.find())
            fields.append('&').append(hidden.group(1)).append('=').append(java.net.URLEncoder.encode(hidden.group(2), "UTF-8"));
        return fields.toString();
    }
}
