package local.build.learning;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.commandlineimporter.CommandProcessor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The learning server's services, started as README starts it: the runner, in a process of its own, serves the
 * server's webapp on a Derby database made from its schema and seed, with the users file, the SOAP API's JAAS login
 * and an SMTP server, to which the administrator points the mail through the e-mail settings screen. A course made
 * over SOAP is found by the catalog search, also by a restarted server, and a learner enrolled over SOAP is mailed the confirmation; the
 * command-line importer imports a package once; with the course entry's collaboration settings saved through the
 * catalog's pages, an offering gets a discussion database on the mail/database server stand-in, or a team space on
 * the team-space server stand-in, both started beside the server; a learner's result is saved twice through its popup, and
 * the learner's calendar shows its week in a table. A learner's pages name him, and his catalog search takes a course's
 * title and code. A learner unenrolled through the unenrolment screens gets no session added to the offering later, and
 * is enrolled in it again.
 */
public class StartedLearningServerTest {
    private static int port;
    private static int smtp;
    private static String database;
    private static Process server;
    private static File mail;
    private static final Map cookies = new HashMap();

    @BeforeClass
    public static void startServer() throws Exception {
        port = freePort();
        smtp = freePort();
        mail = new File("target/mail-" + System.nanoTime());
        database = "target/lms-db-" + System.nanoTime();
        // the catalog's search index is made from the catalog at its first search when its folder is missing
        File[] index = new File("lms-data/searchindex").listFiles();
        for (int i = 0; index != null && i < index.length; i++) {
            File[] files = index[i].listFiles();
            for (int j = 0; files != null && j < files.length; j++)
                files[j].delete();
            index[i].delete();
        }
        start();
    }

    /** The server started on the class's port, database and SMTP server, the mail pointed at that server. */
    private static void start() throws Exception {
        String data = "../026_ibm/src/main/webapp/WEB-INF/data/";
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.security.auth.login.config=" + data + "wslogin.conf",
            "-cp", "../runner/target/classes" + File.pathSeparator + new String(Files.readAllBytes(new File("../runner/target/classpath.txt").toPath())).trim(),
            "local.build.runner.WebAppRunner", "--port", String.valueOf(port), "--users", data + "users.ldif",
            "--datasource", "jdbc/lms=" + database + "," + data + "schema.sql," + data + "seed.sql",
            "--smtp", smtp + "," + mail, "--app", "/lms-lmm=../026_ibm/src/main/webapp,target/classes:../017_pojo:../022_webservice",
            "--app", "/teamspace=../stubs/aaf/src/main/webapp,../stubs/aaf", "--app", "/discussions=../027_elearn/src/main/webapp,../026_ibm")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/learning-server.log"))).start();
        for (int i = 0; i < 240 && !request("admin", "/lms-lmm/status", null).contains("Global Shutdown Flag"); i++)
            Thread.sleep(500);
        request("admin", "/lms-lmm/login.do", null);
        form("/lms-lmm/lMMEmail.do?nav=settings.LMM.LMMEmail", "/lms-lmm/lMMEmail.do", "nav=settings.LMM.LMMEmail&emailEnable=on&emailRetryCount=3"
            + "&emailSecondaryServer=&emailServer=127.0.0.1:" + smtp + "&emailThreadCount=1&emailTimeout=30&userEvent=save");
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int free = socket.getLocalPort();
        socket.close();
        return free;
    }

    /** A request of the user (HTTP basic, the user's session kept), the body posted if given; the reply, or "" when none. */
    private static String request(String user, String path, String body) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setInstanceFollowRedirects(false);
        // "admin fr": the administrator from a browser sending Accept-Language fr, in a session of its own
        String[] login = user.split(" ");
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((login[0] + ":" + login[0] + "-pw").getBytes(StandardCharsets.UTF_8)));
        if (login.length > 1)
            c.setRequestProperty("Accept-Language", login[1]);
        if (cookies.get(user) != null)
            c.setRequestProperty("Cookie", (String) cookies.get(user));
        if (body != null) {
            c.setDoOutput(true);
            if (body.startsWith("<")) {
                c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                c.setRequestProperty("SOAPAction", "\"\"");
            }
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        try {
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            if (c.getHeaderField("Set-Cookie") != null)
                cookies.put(user, c.getHeaderField("Set-Cookie").split(";")[0]);
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.net.ConnectException notYet) {
            return "";
        }
    }

    /** The administrator's form posted with the transaction token of the page that shows it. */
    private static String form(String page, String action, String fields) throws java.io.IOException {
        return post(request("admin", page, null), action, fields);
    }

    /** The collaboration settings of a course entry saved through the catalog's page of the entry's details. */
    private static void collaboration(String entry, String settings) throws java.io.IOException {
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=1&subMode=courseDetails", null);
        String page = request("admin", "/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseDetails", null);
        assertTrue(page, page.contains("<select name=\"selectedDiscussionView\""));
        form("/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseDetails", "/lms-lmm/manageCatalogEntryDetails.do", "userEvent=save&title=Entry"
            + "&lang=en&keywords=&unmodifiedKeywords=&expireDay=&expireMonth=&expireYear=&status=2&enrollMinString=0&enrollMaxString=0&" + settings);
    }

    /** An rpc/encoded call of the administrator to an endpoint of the API; the reply or the fault. */
    private static String soap(String api, String operation, String parts) throws java.io.IOException {
        return request("admin", "/lms-lmm/services/" + api, "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'"
            + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema'><soapenv:Body>"
            + "<ns1:" + operation + " xmlns:ns1='urn:elearn:" + api + "'>" + parts + "</ns1:" + operation + "></soapenv:Body></soapenv:Envelope>");
    }

    private static String match(String pattern, String text) {
        Matcher m = Pattern.compile(pattern).matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    /** A course master and its course entry in the offering catalog's root, the administrator its contact, made over SOAP; the entry's id. */
    private static String courseEntry(String title, String code, String keywords) throws Exception {
        String master = match("Id=\"([^\"]*)\"", soap("LMSMasterCatalogAPI", "createCourseMaster",
            "<oid_ti xsi:type='xsd:string'></oid_ti><masterFolder_ti xsi:type='xsd:string'>0000000000000100MATR</masterFolder_ti>"
            + "<document_ti><CourseMasterDetails><Title>" + title + "</Title><Code>" + code + "</Code><Keywords>" + keywords
            + "</Keywords></CourseMasterDetails></document_ti>"));
        return entry(master, title, keywords);
    }

    /** A course entry of the master in the offering catalog's root, the administrator its contact, made over SOAP; its id. */
    private static String entry(String master, String title, String keywords) throws Exception {
        return match("Id=\"([^\"]*)\"", soap("LMSCourseCatalogAPI", "createPhysicalCourse",
            "<certOid xsi:type='xsd:string'>0000000000000100OFTR</certOid><certElement><PhysicalCourseEntry><MasterId>" + master
            + "</MasterId><Title>" + title + "</Title><Keywords>" + keywords + "</Keywords><Contact>admin</Contact></PhysicalCourseEntry></certElement>"));
    }

    /** A scheduled offering of the course entry starting at 9:00 on the day, made over SOAP; its id. */
    private static String offering(String entry, String day) throws Exception {
        return match("Id=\"([^\"]*)\"", soap("LMSCourseCatalogAPI", "createScheduledOffering", "<offeringElement><OfferingDetails><CourseId>" + entry
            + "</CourseId><StartDate>" + day + "T09:00:00Z</StartDate></OfferingDetails></offeringElement>"));
    }

    /** The learner enrolled in the offering over SOAP; the reply or the fault. */
    private static String enroll(String user, String offering) throws java.io.IOException {
        return soap("LMSEnrollmentAPI", "enrollOfferingForUser", "<pLdapId xsi:type='xsd:string'>" + user + "</pLdapId>"
            + "<pOfferingOid xsi:type='xsd:string'>" + offering + "</pOfferingOid>");
    }

    /** Whether a mail to the recipient that holds the text reaches the SMTP server, waited for. */
    private static boolean mailed(String recipient, String text) throws Exception {
        for (int i = 0; i < 60; i++) {
            File[] files = mail.listFiles();
            for (int j = 0; files != null && j < files.length; j++)
                if (files[j].getName().endsWith("-" + recipient + ".eml")
                    && new String(Files.readAllBytes(files[j].toPath()), StandardCharsets.UTF_8).contains(text))
                    return true;
            Thread.sleep(500);
        }
        return false;
    }

    @Test
    public void aLearnerEnrolledOverSoapIsMailedTheConfirmation() throws Exception {
        String offering = offering(courseEntry("Java Basics", "JB101", "java;programming"), "2027-01-10");
        request("alice", "/lms-lmm/login.do", null);
        assertTrue(enroll("nobody", offering).contains("Fault"));
        assertFalse(enroll("alice", offering).contains("Fault"));
        assertTrue(mailed("alice@example.com", "JB101 Java Basics"));
    }

    @Test
    public void aResultIsSavedAgainWithTheDatesItsPopupShows() throws Exception {
        String offering = offering(courseEntry("First Aid", "FA200", "aid"), "2027-02-01");
        request("bob", "/lms-lmm/login.do", null);
        enroll("bob", offering);
        String enrollment = match("(\\w{16}ENRL)", request("admin", "/lms-lmm/sql?query=SELECT+OID+FROM+ENROLLMENT+WHERE+OFFERING_OID=%27" + offering + "%27", null));
        // the popup in a session of its own: a saved result ends the session's transaction token
        Object session = cookies.remove("admin");
        request("admin", "/lms-lmm/login.do", null);
        String popup = "/lms-lmm/resultsEditResults.do?enrollmentOid=" + enrollment + "&editLevel=course";
        String result = "userEvent=saveResults&enrollmentOid=" + enrollment + "&completionAmount=1&minScore=&maxScore=&satisfied=1&hoursSpent=1&minutesSpent=0&secondsSpent=0"
            + "&startDay=&startMonth=&startYear=";
        assertTrue(form(popup, "/lms-lmm/resultsEditResults.do", result + "&rawScore=80&completionDay=&completionMonth=&completionYear=").contains("window.close()"));
        // the first save dated the completion; the popup shows that date, and the second save sends it back
        String page = request("admin", popup, null);
        String date = "&completionDay=" + match("name=\"completionDay\"[^>]*value=\"(\\d+)\"", page) + "&completionMonth="
            + match("name=\"completionMonth\"[^>]*value=\"(\\d+)\"", page) + "&completionYear=" + match("name=\"completionYear\"[^>]*value=\"(\\d+)\"", page);
        assertTrue(form(popup, "/lms-lmm/resultsEditResults.do", result + "&rawScore=90" + date).contains("window.close()"));
        cookies.put("admin", session);
    }

    @Test
    public void theCalendarsWeekShowsItsDaysInATable() throws Exception {
        request("alice", "/lms-lmm/login.do", null);
        String week = request("alice", "/lms-lmm/homeCalendar.do?nav=studenthome.calendar", null);
        assertTrue(week, week.indexOf("<table class=\"calendar\">") >= 0
            && week.indexOf("<table class=\"calendar\">") < week.indexOf("<tr class=\"tabHeader\""));
    }

    @Test
    public void aLearnerUnenrolledGetsNoLaterSessionOfTheOfferingAndEnrollsAgain() throws Exception {
        String offering = offering(courseEntry("Sailing", "SL3", "sailing"), "2027-04-05");
        request("bob", "/lms-lmm/login.do", null);
        enroll("bob", offering);
        String page = request("admin", "/lms-lmm/initUnenrollmentSearch.do?nav=courseManagement.unenrollUserSelect", null);
        page = post(page, "/lms-lmm/unenrollSearchUser.do", "userEvent=search&userId=bob&firstName=&lastName=&email=");
        page = post(page, "/lms-lmm/unenrollSearchUser.do", "userEvent=continue&userId=bob&firstName=&lastName=&email=&selectedResults="
            + match("name=\"selectedResults\" value=\"([^\"]*)\"", page));
        assertTrue(page, page.contains("name=\"selectedIds\" value=\"" + offering + "\""));
        page = post(page, "/lms-lmm/unenrollCourseSelect.do", "userEvent=continue&selectedIds=" + offering);
        assertTrue(page, page.contains("<td>Sailing</td>") && page.contains("button.unenroll"));
        assertTrue(post(page, "/lms-lmm/unenrollConfirm.do", "userEvent=submit").contains("<td>false</td>"));
        // a session of the offering in a room, added after the unenrolment, is not the learner's
        String location = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createLocation", "<locationElement><Location><Name>Harbour</Name></Location></locationElement>"));
        String room = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createRoom", "<roomElement><Room><Name>Boathouse</Name><LocationId>" + location
            + "</LocationId><Type>resources.roomType.classroom</Type></Room></roomElement>"));
        assertFalse(soap("LMSCourseCatalogAPI", "createBookingRequirements", "<bookingElement><BookingDetails><OfferingId>" + offering + "</OfferingId>"
            + "<ActivityType>resources.activityType.classroomCourse</ActivityType><Title>Knots</Title><StartDate>2027-04-06T09:00:00Z</StartDate>"
            + "<StartTime>2027-04-06T09:00:00Z</StartTime><EndTime>2027-04-06T12:00:00Z</EndTime><RoomId>" + room + "</RoomId></BookingDetails></bookingElement>").contains("Fault"));
        // so the session is no conflict with his own calendar when he is enrolled again
        String again = enroll("bob", offering);
        assertFalse(again, again.contains("Fault"));
    }

    /** The administrator's form of the page posted with the page's transaction token; the page that answers. */
    private static String post(String page, String action, String fields) throws java.io.IOException {
        return request("admin", action, "org.apache.struts.taglib.html.TOKEN=" + match("TOKEN\" value=\"([^\"]*)", page) + "&" + fields);
    }

    /** The user's form of the page that posts to the action, posted back with the inputs that the page lays out (their values, a list's
     * selected or first option, a checked radio button), the typed fields in their place; the page that answers. */
    private static String submit(String user, String page, String action, String typed) throws java.io.IOException {
        Map fields = new java.util.LinkedHashMap();
        String form = match("(?s)(<form[^>]*action=\"" + action + "\".*?</form>)", page);
        Matcher input = Pattern.compile("<(input|select|textarea)[^>]*name=\"([^\"]*)\"[^>]*>").matcher(form);
        while (input.find()) {
            String tag = input.group(1).equals("select") ? form.substring(input.end(), form.indexOf("</select>", input.end())) : input.group();
            Matcher value = Pattern.compile("value=\"([^\"]*)\"" + (tag.contains(" selected") ? "[^>]* selected" : "")).matcher(tag);
            if (!input.group().matches(".*type=\"(radio|checkbox)\".*") || input.group().contains(" checked"))
                fields.put(input.group(2), value.find() ? value.group(1) : "");
        }
        for (int i = 0; typed.length() > 0 && i < typed.split("&").length; i++)
            fields.put(typed.split("&")[i].split("=")[0], typed.split("&")[i].split("=")[1]);
        StringBuffer body = new StringBuffer();
        for (java.util.Iterator it = fields.entrySet().iterator(); it.hasNext();) {
            Map.Entry field = (Map.Entry) it.next();
            body.append(body.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(java.net.URLEncoder.encode((String) field.getValue(), "UTF-8"));
        }
        return request(user, action, body.toString());
    }

    @Test
    public void aSessionMadeInThePopupOfA24HourBrowserSavesItsTypedTimesAndItsOffering() throws Exception {
        // a master with a classroom session block, made through the catalog's screens, and its course entry
        String fr = "admin fr";
        request(fr, "/lms-lmm/login.do", null);
        String page = submit(fr, request(fr, "/lms-lmm/catalogMenu.do?nav=catalog", null), "/lms-lmm/selectMasterType.do", "");
        page = submit(fr, submit(fr, page, "/lms-lmm/selectMaster.do", ""), "/lms-lmm/createMasterDetails.do", "title=Evacuation&code=EV1");
        submit(fr, page, "/lms-lmm/createMasterPrereq.do", "userEvent=continue");
        submit(fr, request(fr, "/lms-lmm/bookingRequirement.do?single=false", null), "/lms-lmm/bookingRequirement.do", "");
        submit(fr, request(fr, "/lms-lmm/saveMaster.do?userEvent=browse", null), "/lms-lmm/saveMaster.do", "selectedFolderID=0000000000000100MATR");
        String entry = entry(match("(\\w{16}MAXX)", request("admin", "/lms-lmm/sql?query=SELECT+OID+FROM+MASTER+WHERE+CODE=%27EV1%27", null)), "Evacuation", "evacuation");
        // a new offering: its session's times typed in the popup, which lays out no AM/PM in the session's 24-hour locale
        request(fr, "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=1&subMode=courseDetails", null);
        request(fr, "/lms-lmm/catalogOfferings.do?userEvent=navigation&subMode=courseOfferings", null);
        String offering = request(fr, "/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseOfferings", null);
        page = request(fr, "/lms-lmm/bookingDetails.do?userEvent=none&index=0", null);
        assertFalse(page, page.contains("AMPM"));
        page = submit(fr, page, "/lms-lmm/bookingDetails.do", "startDay=22&startMonth=12&startYear=2027&startHour=15&endHour=17");
        assertTrue(page, page.contains("window.close()"));
        // its room, then the offering's page saved with its days and 24-hour times
        String location = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createLocation", "<locationElement><Location><Name>Muster</Name></Location></locationElement>"));
        String room = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createRoom", "<roomElement><Room><Name>Drill hall</Name><LocationId>" + location
            + "</LocationId><Type>resources.roomType.classroom</Type></Room></roomElement>"));
        submit(fr, request(fr, "/lms-lmm/findRoom.do?index=0", null), "/lms-lmm/findRoom.do", "userEvent=continue&selectedResults=" + room);
        submit(fr, offering, "/lms-lmm/offeringDetails.do", "startDay=22&startMonth=12&startYear=2027&startHour=9&startMin=00&endDay=22&endMonth=12&endYear=2027&endHour=18&endMin=00");
        String times = request("admin", "/lms-lmm/sql?query=SELECT+R.START_TIME,R.END_TIME+FROM+REPEATING_CALENDAR_ELEMENT+R,OFFERING+O+WHERE+R.SCHEDULABLE_TYPE=%27OFFERING%27"
            + "+AND+R.SCHEDULABLE_REF_OID=O.OID+AND+O.CATALOGENTRY_OID=%27" + entry + "%27", null);
        assertTrue(times, times.contains("<td>2027-12-22 15:00:00.0</td>\n<td>2027-12-22 17:00:00.0</td>"));
    }

    @Test
    public void theCatalogSearchFindsACourseByAWordOfIt() throws Exception {
        String entry = courseEntry("Fire Safety", "FS100", "fire;extinguishers");
        assertTrue(request("alice", "/lms-lmm/search?query=extinguishers", null).contains(entry));
        assertFalse(request("alice", "/lms-lmm/search?query=chemistry", null).contains(entry));
        // a restarted server searches the index that the first one made
        server.destroy();
        server.waitFor();
        cookies.clear();
        start();
        assertTrue(request("alice", "/lms-lmm/search?query=fire", null).contains(entry));
    }

    @Test
    public void aLearnersPagesNameHimAndHisCatalogSearchTakesTitleAndCode() throws Exception {
        courseEntry("Knot Tying", "KNT7", "rope");
        request("bob", "/lms-lmm/login.do", null);
        String page = request("bob", "/lms-lmm/studentOfferings.do?nav=studentCatalog", null);
        assertTrue(page, Pattern.compile("<div id=\"user\">Bob +Baker ").matcher(page).find());
        assertTrue(learnerSearch("courseTitle=Knot*").contains(">Knot Tying</a>"));
        assertTrue(learnerSearch("courseCode=KNT7").contains(">Knot Tying</a>"));
        assertFalse(learnerSearch("courseCode=KNT8").contains(">Knot Tying</a>"));
    }

    /** The search of the learner's catalog posted as its page sends it, with the page's hidden fields; the page of what it found. */
    private static String learnerSearch(String field) throws java.io.IOException {
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"")
            .matcher(request("bob", "/lms-lmm/studentOfferings.do?nav=studentCatalog", null));
        StringBuffer fields = new StringBuffer(field);
        while (hidden.find())
            fields.append('&').append(hidden.group(1)).append('=').append(hidden.group(2));
        return request("bob", "/lms-lmm/studentOfferings.do", fields.toString());
    }

    @Test
    public void theImporterImportsAPackageOnce() throws Exception {
        String[] args = { "-cm", "http://127.0.0.1:" + port + "/lms-lmm/import", "-cmu", "admin", "-cmp", "admin-pw",
            "-e", "admin@localhost.localdomain", new File("../007_aicc/src/test/resources/aicc/c1").getAbsolutePath() };
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            CommandProcessor.main(args);
            CommandProcessor.main(args);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("c1 was imported."));
        assertTrue(printed.toString().contains("c1 could not be imported: 334"));
        assertTrue(mailed("admin@localhost.localdomain", "The content was imported."));
        // the imported course's metadata, listed with the online courses, is read at the address given for it
        String node = match("<child-title>Sample Course</child-title>\\s*<child-resource-uri>/lms-lmm/metadata/xml/([^<]*)<",
            request("alice", "/lms-lmm/metadata/xml/all", null));
        assertTrue(node, request("alice", "/lms-lmm/metadata/xml/" + node, null).contains("<resource-uri>" + node + "</resource-uri>"));
    }

    @Test
    public void anOfferingsDiscussionHoldsItsInstructorInItsAccessList() throws Exception {
        form("/lms-lmm/collaborationDiscAdd.do", "/lms-lmm/collaborationDiscAdd.do", "serverName=discussions&serverURL=http://127.0.0.1:" + port
            + "/discussions&username=admin&password=admin-pw&userEvent=save");
        String entry = courseEntry("Welding", "WLD1", "welding");
        collaboration(entry, "selectedDiscussionType=2&discussionDbServerId=discussions&discussionDbTitle=Welding+questions"
            + "&discussionDbFileName=welding.nsf&useDiscussionDbTemplate=on&discussionDbTemplate=discussion.ntf");
        request("bob", "/lms-lmm/login.do", null);
        String instructor = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createInstructor",
            "<instrElem><InstructorDetails><InstructorType>Internal</InstructorType><LdapId>bob</LdapId></InstructorDetails></instrElem>"));
        soap("LMSCourseCatalogAPI", "createScheduledOffering", "<offeringElement><OfferingDetails><CourseId>" + entry + "</CourseId>"
            + "<StartDate>2027-03-01T09:00:00Z</StartDate><Instructors><Instructor>" + instructor + "</Instructor></Instructors></OfferingDetails></offeringElement>");
        String databases = request("admin", "/discussions/databases", null);
        assertTrue(databases, databases.contains("welding.nsf \"Welding questions\" from discussion.ntf"));
        assertTrue(databases, databases.contains("uid=bob/ou=people/o=learning=4 (person)"));
    }

    @Test
    public void anOfferingGetsATeamSpaceOwnedByItsCoursesContact() throws Exception {
        form("/lms-lmm/collaborationQuickrAdd.do", "/lms-lmm/collaborationQuickrAdd.do", "serverName=teamspaces&serverURL=http://127.0.0.1:" + port
            + "/teamspace&username=admin&password=admin-pw&userEvent=save");
        String entry = courseEntry("Forklift Driving", "FLK2", "forklift");
        collaboration(entry, "selectedDiscussionType=6&discussionDbServerId=teamspaces&teamSpaceTemplate=course");
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=navigation&subMode=courseOfferings", null);
        String page = request("admin", "/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseOfferings", null);
        assertTrue(page, page.contains("<select name=\"teamSpaceTemplate\"><option value=\"course\""));
        form("/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseOfferings", "/lms-lmm/offeringDetails.do", "userEvent=save&startDay=10&startMonth=5"
            + "&startYear=2027&startHour=9&startMin=00&startAMPM=AM&endDay=11&endMonth=5&endYear=2027&endHour=5&endMin=00&endAMPM=PM&enrollmentStartDay="
            + "&enrollmentStartMonth=&enrollmentStartYear=&enrollmentStartHour=&enrollmentStartMin=&enrollmentStartAMPM=&enrollmentEndDay=&enrollmentEndMonth="
            + "&enrollmentEndYear=&enrollmentEndHour=&enrollmentEndMin=&enrollmentEndAMPM=&enrollMinString=0&enrollMaxString=10&locationName=&city=&state="
            + "&country=&status=2&discussionDbServerId=teamspaces&teamSpaceName=Forklift+May&teamSpaceDescription=The+May+class&teamSpaceTemplate=course");
        String spaces = request("admin", "/teamspace/applications", null);
        assertTrue(spaces, spaces.contains("name=\"Forklift May\" description=\"The May class\""));
        assertTrue(spaces, spaces.contains("<member name=\"uid=admin,ou=people,o=learning\" role=\"manager\"/>"));
    }

    @Test
    public void aVendorsContactIsStoredAndItsEditLinkOpensItsFormThatSavesAChange() throws Exception {
        String page = request("admin", "/lms-lmm/default.do?nav=resources.createVendor", null);
        assertTrue(page, page.contains("name=\"contactName\""));
        page = submit("admin", page, "/lms-lmm/vendor.do", "name=Tideway Supplies&city=Hull&contactName=Moira Dunn&userEvent=save");
        page = request("admin", match("href=\"([^\"]*editVendor)\"", page), null);
        assertTrue(page, page.contains("value=\"Moira Dunn\""));
        submit("admin", page, "/lms-lmm/vendor.do", "city=Grimsby&userEvent=save");
        String stored = request("admin", "/lms-lmm/sql?query=SELECT+CITY,CONTACT_NAME+FROM+VENDOR+WHERE+NAME=%27Tideway+Supplies%27", null);
        assertTrue(stored, stored.contains("<td>Grimsby</td>\n<td>Moira Dunn</td>"));
    }

    @Test
    public void anInstructorKeepsHerSkillAndZoneThroughAChangeOfHerPhone() throws Exception {
        // the popups of the instructors' skills, zones and groups; a group without a name is refused in its popup
        String popup = submit("admin", request("admin", "/lms-lmm/instructorGroupsGet.do", null), "/lms-lmm/instructorGroups.do", "userEvent=save");
        assertTrue(popup, popup.contains("error.FIELD_REQUIRED") && popup.contains("action=\"/lms-lmm/instructorGroups.do\""));
        assertTrue(request("admin", "/lms-lmm/sql?query=SELECT+COUNT(*)+FROM+INSTRUCTOR_GROUP+WHERE+NAME+IS+NULL+OR+NAME=%27%27", null).contains("<td>0</td>"));
        submit("admin", request("admin", "/lms-lmm/skillsGet.do", null), "/lms-lmm/skills.do", "name=Winching&userEvent=save");
        submit("admin", request("admin", "/lms-lmm/zonesGet.do", null), "/lms-lmm/zones.do", "name=South Dock&userEvent=save");
        String page = request("admin", "/lms-lmm/instructorCreatePrepopulate.do?nav=resources.createInstructor", null);
        String skill = match("name=\"skillOids\" value=\"([^\"]*)\">Winching", page);
        String zone = match("name=\"zoneOids\" value=\"([^\"]*)\">South Dock", page);
        submit("admin", page, "/lms-lmm/instructor.do", "instructorType=external&firstName=Nell&lastName=Quayle&instructorPhone=555 0177"
            + "&instructorEmail=nell@example.com&skillOids=" + skill + "&zoneOids=" + zone + "&userEvent=save");
        // found again, her edit page shows them ticked, and the page posted back with her new phone keeps them
        page = request("admin", "/lms-lmm/instructorSearchPrepopulate.do?nav=resources.searchInstructor", null);
        page = submit("admin", page, "/lms-lmm/searchInstructor.do", "lastName=Quayle&userEvent=search");
        page = request("admin", match("href=\"([^\"]*selectedOid=[^\"]*)\"", page).replaceAll("&amp;", "&"), null);
        page = request("admin", match("href=\"([^\"]*editInstructor)\"", page), null);
        assertTrue(page, page.contains("value=\"" + skill + "\" checked") && page.contains("value=\"" + zone + "\" checked"));
        submit("admin", page, "/lms-lmm/instructor.do", "instructorPhone=555 0178&userEvent=save");
        String kept = request("admin", "/lms-lmm/sql?query=SELECT+S.SKILL_OID,Z.ZONE_OID+FROM+INSTRUCTOR+I,INSTRUCTOR_SKILL+S,INSTRUCTOR_ZONE+Z"
            + "+WHERE+I.INSTRUCTOR_PHONE=%27555+0178%27+AND+S.INSTRUCTOR_OID=I.OID+AND+Z.INSTRUCTOR_OID=I.OID", null);
        assertTrue(kept, kept.contains(skill) && kept.contains(zone));
    }
}
