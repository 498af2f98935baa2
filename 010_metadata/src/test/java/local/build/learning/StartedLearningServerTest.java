/*
 * Runs the learning server as a separate Java process for the whole class and drives it only over
 * HTTP, as a browser or SOAP client would. start launches the runner and waits for the status
 * page. request is the one HTTP path: it adds basic credentials and keeps one session cookie per
 * user string in the static cookies map, while post and submit build form posts from pages it
 * returned and soap wraps rpc/encoded calls; the sql query pages are read back to check what was
 * stored. Builders such as courseEntry, offering, enroll, certificate and room make data over SOAP
 * or through the screens and return ids scraped by match. All tests share one process, database
 * and cookie map, so data and session selections made by one test remain for the tests run after
 * it. Several screens act on whatever the session last selected, which is why many tests select an
 * entry or folder before the request that acts on it.
 */
package local.build.learning;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.commandlineimporter.CommandProcessor;
import com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo;
import com.ibm.workplace.learning.lms.service.webservice.UtilityService_BindingStub;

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

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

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
 * is enrolled in it again. The later tests go through the screens of the settings, users, resources, catalog and learner's
 * home: each saves what a user gives it and reads back what was stored.
 */
public class StartedLearningServerTest {
    /**
     * HTTP port of the server process, chosen before start and used by every URL that request and
     * redirect build.
     */
    private static int port;
    private static int smtp;
    /**
     * Database path with a nanoTime suffix, new for each run of the class; the restart in the
     * catalog search test passes the same path again, so the restarted server keeps the data.
     */
    private static String database;
    /**
     * The runner process; stopServer destroys it, and the restart test replaces it through start.
     */
    private static Process server;
    /**
     * Folder given to the SMTP server beside its port; mailed looks there for files ending in
     * -recipient.eml.
     */
    private static File mail;
    /**
     * Session cookie per user string, filled by request from Set-Cookie. Keys are whole strings,
     * so admin and admin fr hold separate sessions. The map is static, so a session, and whatever
     * it selected, carries over from one test to the next.
     */
    private static final Map cookies = new HashMap();

    @BeforeClass
    public static void startServer() throws Exception {
        // Both ports are chosen before the process starts because they are passed to it as
        // arguments.
        port = freePort();
        smtp = freePort();
        // nanoTime suffixes keep this run's mail folder and database apart from those of earlier
        // runs under target.
        mail = new File("target/mail-" + System.nanoTime());
        database = "target/lms-db-" + System.nanoTime();
        // the catalog's search index is made from the catalog at its first search when its folder is missing
        File[] index = new File("lms-data/searchindex").listFiles();
        // Each subfolder of the index is emptied of its files and removed; listFiles gives null
        // for a missing folder, so the null checks let a run with no index yet go on.
        for (int i = 0; index != null && i < index.length; i++) {
            File[] files = index[i].listFiles();
            for (int j = 0; files != null && j < files.length; j++)
                files[j].delete();
            index[i].delete();
        }
        // start also logs the administrator in and saves the e-mail settings that the mail tests
        // rely on.
        start();
    }

    @Test
    public void anEntrysRefusedDeleteShowsItsMessageOnItsDetailsPage() throws Exception {
        String entry = courseEntry("Mooring", "MOR100", "mooring");
        // An offering under the entry gives it a dependent, so the delete below is refused.
        offering(entry, "2027-08-02");
        // Selecting the entry puts it in the administrator's session; the delete request names no
        // entry and acts on that selection.
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=1&subMode=courseDetails", null);
        String page = request("admin", "/lms-lmm/catalogOfferings.do?userEvent=delete&type=1", null);
        // The page must show the refusal and still be the entry's details page, which carries its
        // code.
        assertTrue(page, page.contains("Catalog entry has dependents.") && page.contains("MOR100"));
    }

    @Test
    public void theRoomSearchFindsARoomByItsLocationsName() throws Exception {
        // room gives each room a location of its own, named after the room plus ' site', so the
        // locations are Annex Hall site and Dale Room site.
        room("Annex Hall");
        room("Dale Room");
        // The wildcard Annex* on the location name matches only the first room's location; the
        // search form is filled from the prepopulated search page.
        String found = submit("admin", request("admin", "/lms-lmm/roomSearchPrepopulate.do?nav=resources.searchRoom", null), "/lms-lmm/searchRoom.do",
            "userEvent=search&locationName=Annex*");
        assertTrue(found, found.contains("Annex Hall") && !found.contains("Dale Room"));
    }

    @Test
    public void theProfilesStepOffersUpdateOnlyForOneChosenUser() throws Exception {
        // alice and bob each make a request of their own first; the search below then finds them
        // by the names next to their checkboxes.
        request("alice", "/lms-lmm/login.do", null);
        request("bob", "/lms-lmm/login.do", null);
        String search = "/lms-lmm/searchUsersManageUsers.do";
        // userId=* lists every user; submit posts the search form with its own inputs plus these
        // fields.
        String page = submit("admin", request("admin", search + "?nav=users.manageUsers", null), search, "userId=*&userEvent=search");
        String profiles = "/lms-lmm/manageUsersAddProfiles.do?nav=users.manageUsers.profiles&profileType=1";
        // post sends only the token and two selectedResults, each value read from the checkbox in
        // the row whose name cell starts with that user's first name.
        post(page, search, "userEvent=continue&selectedResults=" + match("name=\"selectedResults\" value=\"(\\w+)\"/></td>\\s*<td>Alice", page)
            + "&selectedResults=" + match("name=\"selectedResults\" value=\"(\\w+)\"/></td>\\s*<td>Bob", page));
        // With two users chosen, the profiles step must not offer update.
        assertFalse(request("admin", profiles, null).contains("value=\"update\""));
        page = submit("admin", request("admin", search + "?nav=users.manageUsers", null), search, "userId=bob&userEvent=search");
        // A search for bob alone, then its first checkbox continued with, leaves one user
        // selected.
        submit("admin", page, search, "userEvent=continue&selectedResults=" + match("name=\"selectedResults\" value=\"([^\"]*)\"", page));
        // With that one user chosen, update is offered.
        assertTrue(request("admin", profiles, null).contains("value=\"update\""));
    }

    @Test
    public void aCustomFieldSelectedInEitherPopupIsDeletedAlone() throws Exception {
        // Pairs of popup action and extra query: the catalog entry's popup takes none and the
        // general popup takes domain=4; the loop steps by two, so i is 0, then 2.
        String[] popups = { "/lms-lmm/manageCatalogEntryCustomFields.do", "", "/lms-lmm/manageCustomFields.do", "&domain=4" };
        for (int i = 0; i < popups.length; i += 2) {
            // Names end in the loop index, so each pass finds only its own fields, e.g. Crane
            // licence 0 and Hoist ticket 0.
            String[] names = { "Crane licence " + i, "Hoist ticket " + i };
            // Each name is saved through a blank form opened with userEvent=add.
            for (int j = 0; j < names.length; j++)
                submit("admin", request("admin", popups[i] + "?userEvent=add" + popups[i + 1], null), popups[i], "name=" + names[j] + "&userEvent=save");
            String list = request("admin", popups[i] + "?userEvent=none" + popups[i + 1], null);
            // The Crane field's selection link from the list, with &amp; turned back into &,
            // selects it; the delete then posts the page of that selection and names no field.
            String page = request("admin", match("href=\"([^\"]*selection[^\"]*)\">Crane licence " + i + "<", list).replace("&amp;", "&"), null);
            submit("admin", page, popups[i], "userEvent=delete");
            // %27 and %25 decode to a quote and a percent sign, and + to a space, so for i=0 the
            // query is NAME LIKE '% 0', which matches the two names of this pass.
            String kept = request("admin", "/lms-lmm/sql?query=SELECT+NAME+FROM+CUSTOMFIELD+WHERE+NAME+LIKE+%27%25+" + i + "%27", null);
            // The Hoist field stays and this pass's Crane field is gone, so only the selected
            // field was deleted.
            assertTrue(kept, kept.contains("<td>Hoist ticket " + i + "</td>") && !kept.contains("Crane licence"));
        }
    }

    @Test
    public void theOfferingsListShowsTheLimitThatItsPopupApplies() throws Exception {
        String entry = courseEntry("Crane Slinging", "CSL100", "cranes");
        // Dates are counted from today in UTC, so the offerings fall 2 and 40 days ahead, on
        // either side of the 7-day limit used below.
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        String[] offerings = new String[2];
        String[][] given = { { today.plusDays(2).toString(), "Portsmouth" }, { today.plusDays(40).toString(), "Southampton" } };
        // Each createScheduledOffering reply carries Id="...", which is taken as the offering's
        // id.
        for (int i = 0; i < given.length; i++)
            offerings[i] = match("Id=\"([^\"]*)\"", soap("LMSCourseCatalogAPI", "createScheduledOffering", "<offeringElement><OfferingDetails><CourseId>" + entry
                + "</CourseId><StartDate>" + given[i][0] + "T09:00:00Z</StartDate><City>" + given[i][1] + "</City></OfferingDetails></offeringElement>"));
        // Selecting the entry, then its offerings tab, gives the list page whose form is posted
        // after each limit.
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=1&subMode=courseDetails", null);
        String list = request("admin", "/lms-lmm/catalogOfferings.do?userEvent=navigation&subMode=courseOfferings", null);
        String popup = "/lms-lmm/limitOfferings.do";
        // limits[i] pairs with offerings[i]: within 7 days of today keeps the offering 2 days
        // ahead, and city Southampton keeps the other.
        String[] limits = { "dateType=showOfferingDateRelativeToday&offset=7&unit=day", "locationType=showOfferingLocationSpec&city=Southampton" };
        for (int i = 0; i < limits.length; i++) {
            // the popup closes by submitting the list that opened it, which then shows the one offering within the limit
            assertTrue(submit("admin", request("admin", popup + "?userEvent=openLimitOfferings", null), popup, limits[i]).contains("opener.document.forms[0].submit()"));
            // The list's form, posted with nothing typed as the popup's opener script does, shows
            // the list under the limit just saved.
            String shown = submit("admin", list, "/lms-lmm/deleteOffering.do", "");
            // 1 - i names the other offering, which must be hidden.
            assertTrue(shown, shown.contains(offerings[i]) && !shown.contains(offerings[1 - i]));
        }
    }

    @Test
    public void aResultIsSetOverSoapAsPassedTheWordItsResultsAreReadIn() throws Exception {
        request("alice", "/lms-lmm/login.do", null);
        String offering = offering(courseEntry("Rope Work", "RW1", "rope"), "2027-03-01");
        enroll("alice", offering);
        // Enrolment oids are sixteen word characters followed by ENRL; the query page is searched
        // for the first one.
        String enrollment = match("(\\w{16}ENRL)", request("admin", "/lms-lmm/sql?query=SELECT+OID+FROM+ENROLLMENT+WHERE+OFFERING_OID=%27" + offering + "%27", null));
        // Index 0 names the course's first activity; the rpc/encoded enrollmentId carries its
        // xsi:type.
        String set = soap("LMSResultsAPI", "setActivityResults", "<enrollmentId xsi:type='xsd:string'>" + enrollment
            + "</enrollmentId><activity><ActivityResults Index='0'><CompletionAmount>1</CompletionAmount><PassFail>Passed</PassFail></ActivityResults></activity>");
        // A reply holding Fault is a SOAP fault, and it is printed as the failure message.
        assertFalse(set, set.contains("Fault"));
        // The result is read back through the same API and must hold Passed inside the activity's
        // results.
        assertTrue(soap("LMSResultsAPI", "getEnrollmentResults", "<enrollmentId xsi:type='xsd:string'>" + enrollment + "</enrollmentId>")
            .contains("<PassFail>Passed</PassFail></ActivityResults>"));
    }

    @Test
    public void aPackageUploadedThroughTheGeneratedClientIsImportedAsANewMasterInTheImportFolder() throws Exception {
        // the sample course under a course id of its own, zipped
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        java.util.zip.ZipOutputStream entries = new java.util.zip.ZipOutputStream(zip);
        // Relative paths here and in start resolve against the working folder, so the tests must
        // run from the module's folder.
        File[] files = new File("../007_aicc/src/test/resources/aicc/c1").listFiles();
        for (int i = 0; i < files.length; i++) {
            entries.putNextEntry(new java.util.zip.ZipEntry(files[i].getName()));
            // ISO-8859-1 maps each byte to one char and back, so every byte of each file is
            // written unchanged except where Course_ID=C1 becomes Course_ID=U1, the package id the
            // query below looks for.
            entries.write(new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.ISO_8859_1).replace("Course_ID=C1", "Course_ID=U1")
                .getBytes(StandardCharsets.ISO_8859_1));
        }
        entries.close();
        // Generated JAX-RPC client, given the endpoint on this server and no service.
        UtilityService_BindingStub utility = new UtilityService_BindingStub(new URL("http://127.0.0.1:" + port + "/lms-lmm/services/UtilityAPIWebService"), null);
        // HTTP basic credentials are set through the standard stub properties, the password
        // following the name-pw pattern that request uses.
        utility._setProperty(javax.xml.rpc.Stub.USERNAME_PROPERTY, "admin");
        utility._setProperty(javax.xml.rpc.Stub.PASSWORD_PROPERTY, "admin-pw");
        UploadMasterInfo info = utility.uploadFileAndImport(new DataHandler(new ByteArrayDataSource(zip.toByteArray(), "application/zip")), false);
        // STATUS=0 is the status that the pending-update test below gives a master's active
        // package.
        String stored = request("admin", "/lms-lmm/sql?query=SELECT+MASTER_OID+FROM+MASTER_PACKAGE+WHERE+PACKAGE_ID=%27U1%27+AND+STATUS=0", null);
        // The folder oid must end in MATR, as the master tree's root oid does, and the new master
        // must appear among the stored rows.
        assertTrue(stored, !info.isExceptionThrown() && info.getFolderOid().endsWith("MATR") && stored.contains("<td>" + info.getMasterOid() + "</td>"));
        // the import folder holds no folder: the service answers nil, which reads as null
        Object[] subfolders = utility.getSubFoldersOfMasterFolder(info.getFolderOid());
        // The array's text is the failure message, so a non-null result shows what was returned.
        assertNull(java.util.Arrays.toString(subfolders), subfolders);
    }

    @Test
    public void theImportConfirmationIsMailedToAUserAndToAnAddressOfNoUser() throws Exception {
        // A document/literal envelope written out in full, rather than the rpc/encoded one soap
        // builds; since it starts with <, request sends it as text/xml with an empty SOAPAction.
        String reply = request("admin", "/lms-lmm/services/UtilityAPIWebService", "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'>"
            + "<soapenv:Body><p:sendImportConfirmMail xmlns:p='http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11'>"
            + "<emailAddresses>alice@example.com</emailAddresses><emailAddresses>ranger@example.org</emailAddresses><Locale>en</Locale>"
            + "<PackageName>ropes.zip</PackageName><CourseTitle>Ropes</CourseTitle><Description>Knots</Description><CourseNumber>RP1</CourseNumber>"
            + "<Keywords>rope</Keywords><FolderName>Imports</FolderName></p:sendImportConfirmMail></soapenv:Body></soapenv:Envelope>");
        // The success element is matched with the ns2 prefix that the reply uses, so a reply with
        // another prefix would fail.
        assertTrue(reply, reply.contains(">true</ns2:success>"));
        // The second address belongs to no user and must still get the mail; each recipient is
        // found by a file of its own.
        assertTrue(mailed("ranger@example.org", "ropes.zip RP1 Ropes"));
        assertTrue(mailed("alice@example.com", "ropes.zip RP1 Ropes"));
    }

    @Test
    public void aLearnersTimeZoneSetOverSoapStaysForHerNextCalls() throws Exception {
        request("alice", "/lms-lmm/login.do", null);
        // Template taking the operation, its parameters and the operation again; it is posted as
        // alice, so each call runs in her session.
        String envelope = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'><soapenv:Body><ns1:%s xmlns:ns1='urn:elearn:LMSUserAPI'>%s"
            + "</ns1:%s></soapenv:Body></soapenv:Envelope>";
        request("alice", "/lms-lmm/services/LMSUserAPI", String.format(envelope, "setPreferences",
            "<pref><UserPreferences><Timezone>preferences.est</Timezone></UserPreferences></pref>", "setPreferences"));
        // An unrelated call between the set and the get must leave the setting in place.
        request("alice", "/lms-lmm/services/LMSUserAPI", String.format(envelope, "isAnonymous", "", "isAnonymous"));
        String preferences = request("alice", "/lms-lmm/services/LMSUserAPI", String.format(envelope, "getPreferences", "", "getPreferences"));
        // The time zone set above must come back unchanged.
        assertTrue(preferences, preferences.contains("<Timezone>preferences.est</Timezone>"));
    }

    @Test
    public void aLogoutAnswersTheLogoutPageAndEndsTheSession() throws Exception {
        request("bob", "/lms-lmm/login.do", null);
        // The redirect is not followed; its Location path is kept so the logout page can be loaded
        // afterwards.
        String logoutPage = redirect("bob", "/lms-lmm/logout.do", null);
        // the same session's next page names nobody
        assertTrue(Pattern.compile("<div id=\"user\">\\s*<a ").matcher(request("bob", "/lms-lmm/studentOfferings.do?nav=studentCatalog", null)).find());
        // The logout page itself, loaded from the path that the redirect gave.
        String page = request("bob", logoutPage, null);
        // The page is matched on the keys logout.title and logout.loginAgain as the server writes
        // them.
        assertTrue(page, page.contains("<h1>logout.title</h1>") && page.contains("/lms-lmm/login.do\">logout.loginAgain</a>"));
    }

    @Test
    public void aContentServerRemovedFromTheListIsTheOneChosen() throws Exception {
        String[] names = { "Quay Content", "Dock Content" };
        // form posts add with the settings page's token; the add form it answers is then filled
        // with a name and URL and saved.
        for (int i = 0; i < names.length; i++)
            submit("admin", form("/lms-lmm/content.do?nav=settings.Content", "/lms-lmm/content.do", "userEvent=add"), "/lms-lmm/contentUpdate.do",
                "serverName=" + names[i] + "&serverURL=http://127.0.0.1/content" + i + "&userEvent=save");
        String list = request("admin", "/lms-lmm/content.do?nav=settings.Content", null);
        // The radio value in the row of Quay Content.
        String quay = match("value=\"(\\w+)\"></td>\\s*<td>Quay Content<", list);
        // The delete is posted with the list's token and that index and is answered with a
        // redirect; the page at its Location is the removal popup.
        String popup = request("admin", redirect("admin", "/lms-lmm/content.do", "org.apache.struts.taglib.html.TOKEN=" + match("TOKEN\" value=\"([^\"]*)", list)
            + "&selectedIndex=" + quay + "&userEvent=delete"), null);
        assertTrue(popup, popup.contains("<td>Quay Content</td>"));
        // post sends only the popup's token and save.
        post(popup, "/lms-lmm/contentRemove.do", "userEvent=save");
        String stored = request("admin", "/lms-lmm/sql?query=SELECT+NAME+FROM+CONTENT_SERVER", null);
        // Quay's row is gone and Dock's row stays.
        assertTrue(stored, !stored.contains("<td>Quay Content</td>") && stored.contains("<td>Dock Content</td>"));
    }

    @Test
    public void aSavedSchedulesPageListsItsStoredRecipient() throws Exception {
        // The offeringsByStatus report is chosen, then its date range, then the schedule step of
        // its format page.
        String page = request("admin", "/lms-lmm/runSelect.do?nav=reports.run&userEvent=selection&selectedId=offeringsByStatus", null);
        page = submit("admin", page, "/lms-lmm/reportSelectDate.do", "startDay=1&startMonth=1&startYear=2026&endDay=31&endMonth=12&endYear=2027&userEvent=continue");
        page = submit("admin", page, "/lms-lmm/runFormat.do", "userEvent=schedule");
        // Fields shared by both schedule posts: add puts the address on the page's list, and save
        // stores the schedule with it.
        String schedule = "name=Harbour weekly&startDay=20&startMonth=12&startYear=2026&startHour=9&startMin=00&startAMPM=AM&terminationType=never";
        page = submit("admin", page, "/lms-lmm/runSchedule.do", schedule + "&emailAddress=pat@example.com&userEvent=add");
        submit("admin", page, "/lms-lmm/runSchedule.do", schedule + "&userEvent=save");
        // The saved schedule's id, read from its link in the manage list.
        String report = match("selectedId=(\\w+)\">Harbour weekly<", request("admin", "/lms-lmm/manageSelect.do?nav=reports.manage&userEvent=none", null));
        request("admin", "/lms-lmm/manageSelect.do?nav=reports.manage&userEvent=selection&selectedId=" + report, null);
        page = request("admin", "/lms-lmm/manageSelect.do?nav=reports.manage&userEvent=navigation&subMode=schedule", null);
        // The address must follow a self-closed input inside its list item.
        assertTrue(page, page.contains("/> pat@example.com</li>"));
    }

    @Test
    public void theLocationChosenInTheOfferingsPopupIsShownAndStored() throws Exception {
        // A location with a city and country, made through its create screen, so the popup has
        // values to carry over to the offering.
        submit("admin", request("admin", "/lms-lmm/default.do?nav=resources.createLocation", null), "/lms-lmm/location.do",
            "name=Hill Annex&city=Winchester&country=GB&userEvent=save");
        String entry = courseEntry("Crane Handling", "CRN101", "cranes");
        String offering = offering(entry, "2027-03-01");
        // Entry, offerings tab, offering, then edit: each request selects in the session what the
        // next one acts on, and the edit page is the form that is posted twice below.
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=1&subMode=courseDetails", null);
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=navigation&subMode=courseOfferings", null);
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=selection&subMode=courseOfferings&expandID=" + offering, null);
        String page = request("admin", "/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseOfferingsView", null);
        // as a browser does: the link's onclick sets the page's userEvent, and the popup submits the page as it closes
        String event = match("findLocation[^>]*onclick=\"document.forms\\[0\\].userEvent.value='(\\w+)'", page);
        // The location popup, searched by the location's name with a wildcard.
        String found = submit("admin", request("admin", "/lms-lmm/findLocation.do?userEvent=none&formName=offeringDetailsForm", null), "/lms-lmm/findLocation.do",
            "name=Hill*&userEvent=search");
        // Continuing with the location chosen closes the popup.
        assertTrue(submit("admin", found, "/lms-lmm/findLocation.do", "selectedResults=" + match("value=\"(\\w+)\"/></td>\\s*<td>Hill Annex<", found)
            + "&userEvent=continue").contains("window.close()"));
        // The offering page is posted with the event read from the link, as the closing popup
        // would post it.
        page = submit("admin", page, "/lms-lmm/offeringDetails.do", "userEvent=" + event);
        // The chosen location's city now fills the offering form.
        assertTrue(page, page.contains("name=\"city\" value=\"Winchester\""));
        submit("admin", page, "/lms-lmm/offeringDetails.do", "userEvent=save");
        String stored = request("admin", "/lms-lmm/sql?query=SELECT+CITY,COUNTRY+FROM+OFFERING+WHERE+OID=%27" + offering + "%27", null);
        // The query page puts each cell of a row on its own line, hence the newline between city
        // and country.
        assertTrue(stored, stored.contains("<td>Winchester</td>\n<td>GB</td>"));
    }

    /** Where the user's request, the body posted if given, is redirected to: the path of its Location. */
    private static String redirect(String user, String path, String body) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        // Redirects are not followed, so the Location header can be read; only the session cookie
        // is sent, with no basic credentials, so the user needs a session from an earlier request.
        c.setInstanceFollowRedirects(false);
        c.setRequestProperty("Cookie", (String) cookies.get(user));
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Fails with the status and path when the reply has no Location.
        assertTrue(c.getResponseCode() + " " + path, c.getHeaderField("Location") != null);
        // The Location is resolved against the request URL so a relative one works; getFile keeps
        // both path and query.
        return new URL(c.getURL(), c.getHeaderField("Location")).getFile();
    }

    @Test
    public void aFolderMovedOrCopiedInItsRelocatePopupGoesBelowTheChosenFolder() throws Exception {
        // Browsing the master tree's root makes it the place where the new folders are created.
        request("admin", "/lms-lmm/catalogMasters.do?userEvent=browse&expandID=-1", null);
        String[] titles = { "Harbour Safety", "Dock Work", "Cargo" };
        for (int i = 0; i < titles.length; i++)
            submit("admin", request("admin", "/lms-lmm/createMasterFolder.do", null), "/lms-lmm/createMasterFolder.do", "title=" + titles[i]);
        // POSITION is the tree path: a child's position starts with its parent's, which the
        // asserts below depend on.
        String tree = "/lms-lmm/sql?query=SELECT+OID,POSITION,TITLE+FROM+MASTER_TREE+WHERE+TITLE+IN+(%27Harbour+Safety%27,%27Dock+Work%27,%27Cargo%27)+ORDER+BY+POSITION";
        String before = request("admin", tree, null);
        // Dock Work's oid and position, read before anything moves.
        String dock = match("<td>(\\w+)</td>\\s*<td>\\w+</td>\\s*<td>Dock Work</td>", before);
        String dockPosition = match("<td>([^<]+)</td>\\s*<td>Dock Work</td>", before);
        // Harbour Safety is moved into Dock Work, and Cargo is copied there next.
        relocate("catalogMasters", match("<td>(\\w+)</td>\\s*<td>\\w+</td>\\s*<td>Harbour Safety</td>", before), "move", dock);
        relocate("catalogMasters", match("<td>(\\w+)</td>\\s*<td>\\w+</td>\\s*<td>Cargo</td>", before), "copy", dock);
        String after = request("admin", tree, null);
        // the chosen folder stays where it was; the moved folder and a copy of the other are below it, the copied one kept as well
        assertTrue(after, after.contains("<td>" + dockPosition + "</td>\n<td>Dock Work</td>"));
        assertTrue(after, after.matches("(?s).*<td>" + dockPosition + "\\w+</td>\\s*<td>Harbour Safety</td>.*"));
        assertTrue(after, after.matches("(?s).*<td>" + dockPosition + "\\w+</td>\\s*<td>Cargo</td>.*<td>Cargo</td>.*"));
    }

    @Test
    public void doneAfterAMastersUpdateAndTheMenusMastersItemOpenTheCatalogOfMasters() throws Exception {
        // the update's confirmation page has taken the update's wizard from the session, as the catalog menu does
        String menu = request("admin", "/lms-lmm/catalogMenu.do?nav=catalog", null);
        // An empty body makes this request a POST.
        String done = request("admin", "/lms-lmm/confirmMasterUpdate.do", "");
        assertTrue(done, done.contains("action=\"/lms-lmm/catalogMasters.do\"") && done.contains("catalog.master.catalogTrailRoot"));
        // The menu's masters link, followed as a browser would follow it.
        String item = request("admin", match("<a href=\"(/lms-lmm/[^\"]*)\">catalog.masters</a>", menu), null);
        // Both routes must open the same masters page.
        assertTrue(item, item.contains("action=\"/lms-lmm/catalogMasters.do\"") && item.contains("catalog.master.catalogTrailRoot"));
        // the breadcrumb's first link of the masters' pages
        assertTrue(request("admin", "/lms-lmm/catalogMenu.do?nav=catalog.masters", null).contains("id=\"catalogMenu\""));
    }

    @Test
    public void aRefusedEditOfAnOfferingsFolderComesBackOnItsOwnFormAndIsSavedCorrected() throws Exception {
        // Browsing the offering tree's root makes it the place where the folder is created.
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=browse&expandID=-1", null);
        submit("admin", request("admin", "/lms-lmm/createEntryFolder.do", null), "/lms-lmm/createEntryFolder.do", "title=Night Courses");
        // Offering folder oids end in OFTR.
        String folder = match("(\\w{16}OFTR)", request("admin", "/lms-lmm/sql?query=SELECT+OID+FROM+OFFERING_TREE+WHERE+TITLE=%27Night+Courses%27", null));
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + folder + "&type=0&subMode=folderDetails", null);
        // post sends the edit page's token with a blank title, so the save is refused.
        String refused = post(request("admin", "/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=folderDetails", null), "/lms-lmm/entryFolderDetails.do",
            "userEvent=save&title=&description=");
        // The refusal comes back on the folder form, whose action is kept.
        assertTrue(refused, refused.contains("error.FIELD_REQUIRED") && refused.contains("action=\"/lms-lmm/entryFolderDetails.do\""));
        // submit posts the refused page's own form, token and inputs included, with the title now
        // filled.
        submit("admin", refused, "/lms-lmm/entryFolderDetails.do", "title=Evening Courses");
        // The stored title is the corrected one.
        assertTrue(request("admin", "/lms-lmm/sql?query=SELECT+TITLE+FROM+OFFERING_TREE+WHERE+OID=%27" + folder + "%27", null).contains("<td>Evening Courses</td>"));
    }

    @Test
    public void anEntrysPrerequisitesPageOffersNoChangeThatItsActionCannotTake() throws Exception {
        String entry = courseEntry("Mooring Lines", "MOR110", "mooring");
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=1&subMode=courseDetails", null);
        String page = request("admin", "/lms-lmm/manageCatalogEntryPrereq.do?userEvent=none", null);
        // The page lists the prerequisites but offers no master search, update wizard or remove
        // button.
        assertTrue(page, page.contains("<table id=\"prerequisites\">") && !page.contains("masterSearch.do") && !page.contains("updateWizard")
            && !page.contains("button.remove"));
        // the catalog menu takes the catalog's wizard, whose selected entry the settings' access list would take for a folder
        request("admin", "/lms-lmm/catalogMenu.do?nav=catalog", null);
    }

    @Test
    public void aCertificateEntryEditedKeepsItsStoredEnrolmentLimit() throws Exception {
        courseEntry("Rope Work", "RPW1", "rope");
        // certificate makes a certificate master of Rope Work through the screens and returns its
        // entry's id.
        String entry = certificate("Rope Certificate", "RPC1", new String[] { "Rope Work" });
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=3&subMode=certificateDetails", null);
        String edit = "/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=certificateDetails";
        // The first edit sets the enrolment limit to 20.
        submit("admin", request("admin", edit, null), "/lms-lmm/manageCertificateEntryDetails.do", "userEvent=save&enrollMaxString=20");
        // edited again, only its title changed
        submit("admin", request("admin", edit, null), "/lms-lmm/manageCertificateEntryDetails.do", "userEvent=save&title=Rope Work Certificate");
        // Title and limit of the same entry, joined by its oid.
        String stored = request("admin", "/lms-lmm/sql?query=SELECT+C.TITLE,H.ENROLLMAX+FROM+CATALOGENTRY_TEXT+C,ENROLLABLEHELPER+H+WHERE+H.CATALOGENTRY_OID=%27"
            + entry + "%27+AND+C.CATALOGENTRY_OID=%27" + entry + "%27", null);
        // The second edit kept 20 although it typed no limit.
        assertTrue(stored, stored.contains("<td>Rope Work Certificate</td>\n<td>20</td>"));
        // As in the prerequisites test, the catalog menu is opened at the end.
        request("admin", "/lms-lmm/catalogMenu.do?nav=catalog", null);
    }

    /** The folder selected in the catalog (catalogMasters or catalogOfferings), then moved or copied (the event) below the target in its relocate popup. */
    private static void relocate(String catalog, String folder, String event, String target) throws java.io.IOException {
        // Selecting the folder puts it in the session; the popup then moves or copies that folder.
        request("admin", "/lms-lmm/" + catalog + ".do?userEvent=selection&expandID=" + folder + "&type=0&subMode=folderDetails", null);
        // The relocate popup is opened at the root, expandID -1, and the target is chosen with the
        // event posted.
        submit("admin", request("admin", "/lms-lmm/folderRelocate.do?userEvent=expansion&expandID=-1", null), "/lms-lmm/folderRelocate.do",
            "userEvent=" + event + "&selectedFolderID=" + target);
    }

    /** A course entry with a wait list, that learners enrol in and leave themselves, and its offerings of one seat on the days, over SOAP, alice
     *  enrolled in the first; their ids. */
    private static String[] waitListedCourse(String title, String code, String[] days) throws Exception {
        // The master goes in the master tree's root.
        String master = match("Id=\"([^\"]*)\"", soap("LMSMasterCatalogAPI", "createCourseMaster",
            "<oid_ti xsi:type='xsd:string'></oid_ti><masterFolder_ti xsi:type='xsd:string'>0000000000000100MATR</masterFolder_ti>"
            + "<document_ti><CourseMasterDetails><Title>" + title + "</Title><Code>" + code + "</Code></CourseMasterDetails></document_ti>"));
        // ids[0] is the entry and the other slots hold the offerings in the order of days; the
        // array has three slots, so days holds one or two dates.
        String[] ids = { match("Id=\"([^\"]*)\"", soap("LMSCourseCatalogAPI", "createPhysicalCourse",
            "<certOid xsi:type='xsd:string'>0000000000000100OFTR</certOid><certElement><PhysicalCourseEntry><MasterId>" + master + "</MasterId><Title>" + title
            + "</Title><Contact>admin</Contact><EnrollmentMax>1</EnrollmentMax><HasWaitList>true</HasWaitList><AllowSelfEnrollment>true</AllowSelfEnrollment>"
            + "<AllowSelfUnenrollment>true</AllowSelfUnenrollment></PhysicalCourseEntry></certElement>")), null, null };
        // Each offering has one seat; with the entry's wait list, the offering alice takes is full
        // for anyone else.
        for (int i = 0; i < days.length; i++)
            ids[i + 1] = match("Id=\"([^\"]*)\"", soap("LMSCourseCatalogAPI", "createScheduledOffering", "<offeringElement><OfferingDetails><CourseId>" + ids[0]
                + "</CourseId><StartDate>" + days[i] + "T09:00:00Z</StartDate><EnrollmentMax>1</EnrollmentMax></OfferingDetails></offeringElement>"));
        // alice makes a request of her own before the enrolment made for her over SOAP.
        request("alice", "/lms-lmm/login.do", null);
        assertFalse(enroll("alice", ids[1]).contains("Fault"));
        return ids;
    }

    /** The offerings page of the course entry in the learner's catalog, opened from its details. */
    private static String learnerOfferings(String user, String entry) throws java.io.IOException {
        request(user, "/lms-lmm/login.do", null);
        // The details selection puts the entry in the learner's session; the offerings tab then
        // lists that entry's offerings.
        request(user, "/lms-lmm/studentOfferings.do?userEvent=selection&expandID=" + entry + "&type=1&subMode=courseDetails", null);
        return request(user, "/lms-lmm/studentOfferings.do?userEvent=navigation&subMode=courseOfferings&type=1", null);
    }

    @Test
    public void aLearnerSeesTheOfferingsOfACourseWithAFullOne() throws Exception {
        String[] ids = waitListedCourse("Knots", "KNT100", new String[] { "2027-12-18", "2027-12-21" });
        // full is the offering alice took, and open is the one whose seat is free.
        String entry = ids[0], full = ids[1], open = ids[2];
        String page = learnerOfferings("bob", entry);
        // The full offering appears only by its id, the open one with an enroll link, written with
        // &amp; as in the HTML.
        assertTrue(page, page.contains("expandID=" + full) && page.contains("userEvent=enroll&amp;expandID=" + open));
    }

    @Test
    public void aLearnerUnenrollsHimselfFromHisOfferingInTheDetailsPopup() throws Exception {
        String[] ids = waitListedCourse("Splicing", "KNT200", new String[] { "2027-12-19" });
        String entry = ids[0], offering = ids[1];
        // Posted as alice, whose enrolment waitListedCourse made, naming both entry and offering.
        request("alice", "/lms-lmm/courseDetailsEnroll.do", "userEvent=unenroll&catOid=" + entry + "&offeringOid=" + offering);
        String state = request("admin", "/lms-lmm/sql?query=SELECT+STATE+FROM+ENROLLMENT+WHERE+OFFERING_OID=%27" + offering + "%27", null);
        // The stored state must read 90 after the unenrolment.
        assertTrue(state, state.contains("<td>90</td>"));
    }

    @Test
    public void aLearnerJoinsAndLeavesTheWaitListOfAFullOfferingFromTheCatalog() throws Exception {
        String[] ids = waitListedCourse("Hitches", "KNT300", new String[] { "2027-12-20" });
        String entry = ids[0], offering = ids[1];
        // Counts the wait list rows of the offering.
        String waiting = "/lms-lmm/sql?query=SELECT+COUNT(*)+FROM+WAITLISTEDUSER+WHERE+OFFERING_OID=%27" + offering + "%27";
        // bob's joinWaitList link, with &amp; turned into &, is followed; the page it answers
        // holds the leave link.
        String page = request("bob", match("href=\"(/lms-lmm/studentOfferings.do\\?userEvent=joinWaitList[^\"]*)\"", learnerOfferings("bob", entry)).replace("&amp;", "&"), null);
        // One row after joining, and none after leaving.
        assertTrue(request("admin", waiting, null).contains("<td>1</td>"));
        request("bob", match("href=\"(/lms-lmm/studentOfferings.do\\?userEvent=leaveWaitList[^\"]*)\"", page).replace("&amp;", "&"), null);
        assertTrue(request("admin", waiting, null).contains("<td>0</td>"));
    }

    /** The server started on the class's port, database and SMTP server, the mail pointed at that server. */
    private static void start() throws Exception {
        // Data files of the webapp: JAAS config, users, schema and seed.
        String data = "../026_ibm/src/main/webapp/WEB-INF/data/";
        // A separate JVM of the same runtime: the JAAS config goes in as a system property, and
        // the classpath is the runner's classes plus the list read from classpath.txt. The
        // database is named with its schema and seed files, and the discussions and team-space
        // apps are mounted beside the LMS on the same port, which is how the collaboration tests
        // reach them. Output is appended to one log, so a restart adds to it.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.security.auth.login.config=" + data + "wslogin.conf",
            "-cp", "../runner/target/classes" + File.pathSeparator + new String(Files.readAllBytes(new File("../runner/target/classpath.txt").toPath())).trim(),
            "local.build.runner.WebAppRunner", "--port", String.valueOf(port), "--users", data + "users.ldif",
            "--datasource", "jdbc/lms=" + database + "," + data + "schema.sql," + data + "seed.sql",
            "--smtp", smtp + "," + mail, "--app", "/lms-lmm=../026_ibm/src/main/webapp,target/classes:../017_pojo:../022_webservice",
            "--app", "/teamspace=../stubs/aaf/src/main/webapp,../stubs/aaf", "--app", "/discussions=../027_elearn/src/main/webapp,../026_ibm")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/learning-server.log"))).start();
        // Up to 240 polls 500 ms apart, about two minutes, until the status page shows Global
        // Shutdown Flag; request gives an empty string while the port still refuses connections.
        for (int i = 0; i < 240 && !request("admin", "/lms-lmm/status", null).contains("Global Shutdown Flag"); i++)
            Thread.sleep(500);
        // The administrator's session is started before the e-mail settings are posted.
        request("admin", "/lms-lmm/login.do", null);
        // The settings form is posted with its page's token, turning mail on and pointing it at
        // the SMTP port.
        form("/lms-lmm/lMMEmail.do?nav=settings.LMM.LMMEmail", "/lms-lmm/lMMEmail.do", "nav=settings.LMM.LMMEmail&emailEnable=on&emailRetryCount=3"
            + "&emailSecondaryServer=&emailServer=127.0.0.1:" + smtp + "&emailThreadCount=1&emailTimeout=30&userEvent=save");
    }

    @AfterClass
    public static void stopServer() {
        // destroy does not wait for the process to end.
        server.destroy();
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port, which is closed again at once so the server can
        // bind it.
        ServerSocket socket = new ServerSocket(0);
        int free = socket.getLocalPort();
        socket.close();
        return free;
    }

    /** A request of the user (HTTP basic, the user's session kept), the body posted if given; the reply, or "" when none. */
    private static String request(String user, String path, String body) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        // Redirects are not followed, so a redirect's own reply is returned; redirect reads its
        // Location instead.
        c.setInstanceFollowRedirects(false);
        // "admin fr": the administrator from a browser sending Accept-Language fr, in a session of its own
        String[] login = user.split(" ");
        // The password is the login name followed by -pw, e.g. alice:alice-pw, Base64-encoded for
        // HTTP basic; for admin fr only admin is used.
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((login[0] + ":" + login[0] + "-pw").getBytes(StandardCharsets.UTF_8)));
        if (login.length > 1)
            c.setRequestProperty("Accept-Language", login[1]);
        // The cookie is looked up by the whole user string.
        if (cookies.get(user) != null)
            c.setRequestProperty("Cookie", (String) cookies.get(user));
        if (body != null) {
            c.setDoOutput(true);
            // A body starting with < is sent as SOAP, as text/xml with an empty quoted SOAPAction;
            // any other body goes with HttpURLConnection's default form content type.
            if (body.startsWith("<")) {
                c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                c.setRequestProperty("SOAPAction", "\"\"");
            }
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        try {
            // Replies of 400 and up are read from the error stream, so a fault or error page
            // returns as text instead of throwing; a missing stream gives an empty string.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            // Only the name=value part before the first ; is kept, and it replaces the user's
            // earlier cookie.
            if (c.getHeaderField("Set-Cookie") != null)
                cookies.put(user, c.getHeaderField("Set-Cookie").split(";")[0]);
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.net.ConnectException notYet) {
            // A refused connection, as while start polls, gives an empty string instead of
            // failing.
            return "";
        }
    }

    /** The administrator's form posted with the transaction token of the page that shows it. */
    private static String form(String page, String action, String fields) throws java.io.IOException {
        // The page is read as admin and its token is posted with the fields.
        return post(request("admin", page, null), action, fields);
    }

    /** The collaboration settings of a course entry saved through the catalog's page of the entry's details. */
    private static void collaboration(String entry, String settings) throws java.io.IOException {
        // Selecting the entry lets the edit request open that entry's details.
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=1&subMode=courseDetails", null);
        String page = request("admin", "/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseDetails", null);
        // The edit page must offer the discussion selector before the settings are saved.
        assertTrue(page, page.contains("<select name=\"selectedDiscussionView\""));
        // form reads the edit page again for a fresh token; the fixed fields fill the rest of the
        // entry form, so the entry's title becomes Entry.
        form("/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseDetails", "/lms-lmm/manageCatalogEntryDetails.do", "userEvent=save&title=Entry"
            + "&lang=en&keywords=&unmodifiedKeywords=&expireDay=&expireMonth=&expireYear=&status=2&enrollMinString=0&enrollMaxString=0&" + settings);
    }

    /** An rpc/encoded call of the administrator to an endpoint of the API; the reply or the fault. */
    private static String soap(String api, String operation, String parts) throws java.io.IOException {
        // The operation element lives in namespace urn:elearn: plus the API name; xsi and xsd are
        // declared so that parts can carry xsi:type.
        return request("admin", "/lms-lmm/services/" + api, "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'"
            + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema'><soapenv:Body>"
            + "<ns1:" + operation + " xmlns:ns1='urn:elearn:" + api + "'>" + parts + "</ns1:" + operation + "></soapenv:Body></soapenv:Envelope>");
    }

    private static String match(String pattern, String text) {
        // Returns the first match's first group; no match fails the test with the searched text as
        // its message.
        Matcher m = Pattern.compile(pattern).matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    /** A course master and its course entry in the offering catalog's root, the administrator its contact, made over SOAP; the entry's id. */
    private static String courseEntry(String title, String code, String keywords) throws Exception {
        // The master goes in the master tree's root.
        String master = match("Id=\"([^\"]*)\"", soap("LMSMasterCatalogAPI", "createCourseMaster",
            "<oid_ti xsi:type='xsd:string'></oid_ti><masterFolder_ti xsi:type='xsd:string'>0000000000000100MATR</masterFolder_ti>"
            + "<document_ti><CourseMasterDetails><Title>" + title + "</Title><Code>" + code + "</Code><Keywords>" + keywords
            + "</Keywords></CourseMasterDetails></document_ti>"));
        // entry then makes its course entry and returns that entry's id.
        return entry(master, title, keywords);
    }

    /** A course entry of the master in the offering catalog's root, the administrator its contact, made over SOAP; its id. */
    private static String entry(String master, String title, String keywords) throws Exception {
        // The entry is placed under the offering tree's root, and its id is read from Id="...".
        return match("Id=\"([^\"]*)\"", soap("LMSCourseCatalogAPI", "createPhysicalCourse",
            "<certOid xsi:type='xsd:string'>0000000000000100OFTR</certOid><certElement><PhysicalCourseEntry><MasterId>" + master
            + "</MasterId><Title>" + title + "</Title><Keywords>" + keywords + "</Keywords><Contact>admin</Contact></PhysicalCourseEntry></certElement>"));
    }

    /** A scheduled offering of the course entry starting at 9:00 on the day, made over SOAP; its id. */
    private static String offering(String entry, String day) throws Exception {
        // The offering starts at 09:00 UTC on the given day.
        return match("Id=\"([^\"]*)\"", soap("LMSCourseCatalogAPI", "createScheduledOffering", "<offeringElement><OfferingDetails><CourseId>" + entry
            + "</CourseId><StartDate>" + day + "T09:00:00Z</StartDate></OfferingDetails></offeringElement>"));
    }

    /** The learner enrolled in the offering over SOAP; the reply or the fault. */
    private static String enroll(String user, String offering) throws java.io.IOException {
        // The administrator's call names the user by login id.
        return soap("LMSEnrollmentAPI", "enrollOfferingForUser", "<pLdapId xsi:type='xsd:string'>" + user + "</pLdapId>"
            + "<pOfferingOid xsi:type='xsd:string'>" + offering + "</pOfferingOid>");
    }

    /** Whether a mail to the recipient that holds the text reaches the SMTP server, waited for. */
    private static boolean mailed(String recipient, String text) throws Exception {
        // 60 tries 500 ms apart, about 30 seconds.
        for (int i = 0; i < 60; i++) {
            File[] files = mail.listFiles();
            // A file matches when its name ends in -recipient.eml and its UTF-8 content holds the
            // text.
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
        // nobody is not a user, so that enrolment faults.
        assertTrue(enroll("nobody", offering).contains("Fault"));
        assertFalse(enroll("alice", offering).contains("Fault"));
        // The confirmation to alice names the course's code and title.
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
        // The course-level results popup of this enrolment.
        String popup = "/lms-lmm/resultsEditResults.do?enrollmentOid=" + enrollment + "&editLevel=course";
        // Fields shared by both saves, with the start date left blank.
        String result = "userEvent=saveResults&enrollmentOid=" + enrollment + "&completionAmount=1&minScore=&maxScore=&satisfied=1&hoursSpent=1&minutesSpent=0&secondsSpent=0"
            + "&startDay=&startMonth=&startYear=";
        // The first save leaves the completion date blank; its reply closes the popup.
        assertTrue(form(popup, "/lms-lmm/resultsEditResults.do", result + "&rawScore=80&completionDay=&completionMonth=&completionYear=").contains("window.close()"));
        // the first save dated the completion; the popup shows that date, and the second save sends it back
        String page = request("admin", popup, null);
        // Day, month and year are read back as digits from the popup's fields.
        String date = "&completionDay=" + match("name=\"completionDay\"[^>]*value=\"(\\d+)\"", page) + "&completionMonth="
            + match("name=\"completionMonth\"[^>]*value=\"(\\d+)\"", page) + "&completionYear=" + match("name=\"completionYear\"[^>]*value=\"(\\d+)\"", page);
        // The second save sends another score with the stored date, and it must close the popup
        // too.
        assertTrue(form(popup, "/lms-lmm/resultsEditResults.do", result + "&rawScore=90" + date).contains("window.close()"));
        // The earlier session is put back for the tests that follow.
        cookies.put("admin", session);
    }

    @Test
    public void theCalendarsWeekShowsItsDaysInATable() throws Exception {
        request("alice", "/lms-lmm/login.do", null);
        String week = request("alice", "/lms-lmm/homeCalendar.do?nav=studenthome.calendar", null);
        // The calendar table must open before the header row.
        assertTrue(week, week.indexOf("<table class=\"calendar\">") >= 0
            && week.indexOf("<table class=\"calendar\">") < week.indexOf("<tr class=\"tabHeader\""));
    }

    @Test
    public void aLearnerUnenrolledGetsNoLaterSessionOfTheOfferingAndEnrollsAgain() throws Exception {
        String offering = offering(courseEntry("Sailing", "SL3", "sailing"), "2027-04-05");
        request("bob", "/lms-lmm/login.do", null);
        enroll("bob", offering);
        // Start page of the unenrolment screens, whose token the first post uses.
        String page = request("admin", "/lms-lmm/initUnenrollmentSearch.do?nav=courseManagement.unenrollUserSelect", null);
        // Each post takes the token of the page before it.
        page = post(page, "/lms-lmm/unenrollSearchUser.do", "userEvent=search&userId=bob&firstName=&lastName=&email=");
        page = post(page, "/lms-lmm/unenrollSearchUser.do", "userEvent=continue&userId=bob&firstName=&lastName=&email=&selectedResults="
            + match("name=\"selectedResults\" value=\"([^\"]*)\"", page));
        // The offering is listed among bob's courses.
        assertTrue(page, page.contains("name=\"selectedIds\" value=\"" + offering + "\""));
        page = post(page, "/lms-lmm/unenrollCourseSelect.do", "userEvent=continue&selectedIds=" + offering);
        // The confirm step shows the course and its unenrol button.
        assertTrue(page, page.contains("<td>Sailing</td>") && page.contains("button.unenroll"));
        // The submitted confirmation must contain a cell reading false.
        assertTrue(post(page, "/lms-lmm/unenrollConfirm.do", "userEvent=submit").contains("<td>false</td>"));
        // a session of the offering in a room, added after the unenrolment, is not the learner's
        String location = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createLocation", "<locationElement><Location><Name>Harbour</Name></Location></locationElement>"));
        // A room of that location, for the session below.
        String room = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createRoom", "<roomElement><Room><Name>Boathouse</Name><LocationId>" + location
            + "</LocationId><Type>resources.roomType.classroom</Type></Room></roomElement>"));
        // A three-hour session in the new room on the day after the offering starts; adding it
        // must not fault.
        assertFalse(soap("LMSCourseCatalogAPI", "createBookingRequirements", "<bookingElement><BookingDetails><OfferingId>" + offering + "</OfferingId>"
            + "<ActivityType>resources.activityType.classroomCourse</ActivityType><Title>Knots</Title><StartDate>2027-04-06T09:00:00Z</StartDate>"
            + "<StartTime>2027-04-06T09:00:00Z</StartTime><EndTime>2027-04-06T12:00:00Z</EndTime><RoomId>" + room + "</RoomId></BookingDetails></bookingElement>").contains("Fault"));
        // so the session is no conflict with his own calendar when he is enrolled again
        String again = enroll("bob", offering);
        // Enrolling again must not fault.
        assertFalse(again, again.contains("Fault"));
    }

    /** The administrator's form of the page posted with the page's transaction token; the page that answers. */
    private static String post(String page, String action, String fields) throws java.io.IOException {
        // Only the token and the given fields are sent; unlike submit, none of the page's other
        // inputs go along.
        return request("admin", action, "org.apache.struts.taglib.html.TOKEN=" + match("TOKEN\" value=\"([^\"]*)", page) + "&" + fields);
    }

    /** The user's form of the page that posts to the action, posted back with the inputs that the page lays out (their values, a list's
     * selected or first option, a checked radio button), the typed fields in their place; the page that answers. */
    private static String submit(String user, String page, String action, String typed) throws java.io.IOException {
        // LinkedHashMap keeps the page's input order, and a typed field overwrites the page's
        // value in place.
        Map fields = new java.util.LinkedHashMap();
        // (?s) lets . cross lines, and the lazy .*? ends at the first </form> after the form with
        // this action.
        String form = match("(?s)(<form[^>]*action=\"" + action + "\".*?</form>)", page);
        // Any named input, select or textarea; a textarea posts an empty string unless its own tag
        // has a value attribute.
        Matcher input = Pattern.compile("<(input|select|textarea)[^>]*name=\"([^\"]*)\"[^>]*>").matcher(form);
        while (input.find()) {
            // For a select, the text up to its </select> is searched, so its options' values are
            // found.
            String tag = input.group(1).equals("select") ? form.substring(input.end(), form.indexOf("</select>", input.end())) : input.group();
            // A selected option wins, otherwise the first value: for <option value="a"> then
            // <option value="b" selected>, b is posted.
            Matcher value = Pattern.compile("value=\"([^\"]*)\"" + (tag.contains(" selected") ? "[^>]* selected" : "")).matcher(tag);
            // Radio and checkbox inputs count only when checked; inputs sharing a name keep the
            // last value, since the map has one entry per name.
            if (!input.group().matches(".*type=\"(radio|checkbox)\".*") || input.group().contains(" checked"))
                fields.put(input.group(2), value.find() ? value.group(1) : "");
        }
        // Typed fields are split on & and =, so a value must be non-empty and hold neither sign;
        // name= splits into one part, and [1] then throws.
        for (int i = 0; typed.length() > 0 && i < typed.split("&").length; i++)
            fields.put(typed.split("&")[i].split("=")[0], typed.split("&")[i].split("=")[1]);
        StringBuffer body = new StringBuffer();
        for (java.util.Iterator it = fields.entrySet().iterator(); it.hasNext();) {
            Map.Entry field = (Map.Entry) it.next();
            // Values are URL-encoded as UTF-8, e.g. Learning office as Learning+office, while
            // names go as they are.
            body.append(body.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(java.net.URLEncoder.encode((String) field.getValue(), "UTF-8"));
        }
        // Posted as the given user, to the form's action.
        return request(user, action, body.toString());
    }

    @Test
    public void aSessionMadeInThePopupOfA24HourBrowserSavesItsTypedTimesAndItsOffering() throws Exception {
        // a master with a classroom session block, made through the catalog's screens, and its course entry
        String fr = "admin fr";
        // admin fr is a session of its own whose browser asks for French, so the popup below lays
        // out 24-hour times.
        request(fr, "/lms-lmm/login.do", null);
        // Master type, master, details, prerequisites, then a booking requirement and the folder
        // save: the master wizard's steps through the screens, each page posted with its own
        // inputs.
        String page = submit(fr, request(fr, "/lms-lmm/catalogMenu.do?nav=catalog", null), "/lms-lmm/selectMasterType.do", "");
        page = submit(fr, submit(fr, page, "/lms-lmm/selectMaster.do", ""), "/lms-lmm/createMasterDetails.do", "title=Evacuation&code=EV1");
        submit(fr, page, "/lms-lmm/createMasterPrereq.do", "userEvent=continue");
        submit(fr, request(fr, "/lms-lmm/bookingRequirement.do?single=false", null), "/lms-lmm/bookingRequirement.do", "");
        submit(fr, request(fr, "/lms-lmm/saveMaster.do?userEvent=browse", null), "/lms-lmm/saveMaster.do", "selectedFolderID=0000000000000100MATR");
        // Master oids end in MAXX; entry makes the course entry over SOAP as plain admin.
        String entry = entry(match("(\\w{16}MAXX)", request("admin", "/lms-lmm/sql?query=SELECT+OID+FROM+MASTER+WHERE+CODE=%27EV1%27", null)), "Evacuation", "evacuation");
        // a new offering: its session's times typed in the popup, which lays out no AM/PM in the session's 24-hour locale
        request(fr, "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=1&subMode=courseDetails", null);
        // The entry's offerings tab, in the 24-hour session.
        request(fr, "/lms-lmm/catalogOfferings.do?userEvent=navigation&subMode=courseOfferings", null);
        // The offering's edit page, kept to be posted after the popup and room steps have changed
        // the session.
        String offering = request(fr, "/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseOfferings", null);
        // The detail popup of booking 0.
        page = request(fr, "/lms-lmm/bookingDetails.do?userEvent=none&index=0", null);
        // The 24-hour layout has no AM/PM field.
        assertFalse(page, page.contains("AMPM"));
        // 15 and 17 are typed as 24-hour hours.
        page = submit(fr, page, "/lms-lmm/bookingDetails.do", "startDay=22&startMonth=12&startYear=2027&startHour=15&endHour=17");
        assertTrue(page, page.contains("window.close()"));
        // its room, then the offering's page saved with its days and 24-hour times
        String location = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createLocation", "<locationElement><Location><Name>Muster</Name></Location></locationElement>"));
        // A room of that location, for booking 0.
        String room = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createRoom", "<roomElement><Room><Name>Drill hall</Name><LocationId>" + location
            + "</LocationId><Type>resources.roomType.classroom</Type></Room></roomElement>"));
        // The room is chosen for booking 0.
        submit(fr, request(fr, "/lms-lmm/findRoom.do?index=0", null), "/lms-lmm/findRoom.do", "userEvent=continue&selectedResults=" + room);
        // The offering is saved for the whole day, 9 to 18.
        submit(fr, offering, "/lms-lmm/offeringDetails.do", "startDay=22&startMonth=12&startYear=2027&startHour=9&startMin=00&endDay=22&endMonth=12&endYear=2027&endHour=18&endMin=00");
        String times = request("admin", "/lms-lmm/sql?query=SELECT+R.START_TIME,R.END_TIME+FROM+REPEATING_CALENDAR_ELEMENT+R,OFFERING+O+WHERE+R.SCHEDULABLE_TYPE=%27OFFERING%27"
            + "+AND+R.SCHEDULABLE_REF_OID=O.OID+AND+O.CATALOGENTRY_OID=%27" + entry + "%27", null);
        // The session's stored times are 15:00 to 17:00, as typed in the popup, not the offering's
        // hours.
        assertTrue(times, times.contains("<td>2027-12-22 15:00:00.0</td>\n<td>2027-12-22 17:00:00.0</td>"));
    }

    @Test
    public void theCatalogSearchFindsACourseByAWordOfIt() throws Exception {
        String entry = courseEntry("Fire Safety", "FS100", "fire;extinguishers");
        // extinguishers is one of the entry's keywords, and chemistry is none of its words.
        assertTrue(request("alice", "/lms-lmm/search?query=extinguishers", null).contains(entry));
        assertFalse(request("alice", "/lms-lmm/search?query=chemistry", null).contains(entry));
        // a restarted server searches the index that the first one made
        server.destroy();
        // waitFor lets the old process exit and free its port before start reuses the port,
        // database and mail folder.
        server.waitFor();
        // Cookies of the stopped server's sessions are dropped.
        cookies.clear();
        start();
        // fire, another keyword, is found through the index that the first server made.
        assertTrue(request("alice", "/lms-lmm/search?query=fire", null).contains(entry));
    }

    @Test
    public void aLearnersPagesNameHimAndHisCatalogSearchTakesTitleAndCode() throws Exception {
        courseEntry("Knot Tying", "KNT7", "rope");
        request("bob", "/lms-lmm/login.do", null);
        String page = request("bob", "/lms-lmm/studentOfferings.do?nav=studentCatalog", null);
        // The user div names the learner, with one or more spaces between first and last name.
        assertTrue(page, Pattern.compile("<div id=\"user\">Bob +Baker ").matcher(page).find());
        // A title with a trailing wildcard, then the exact code, finds the course; the code KNT8
        // finds nothing.
        assertTrue(learnerSearch("courseTitle=Knot*").contains(">Knot Tying</a>"));
        assertTrue(learnerSearch("courseCode=KNT7").contains(">Knot Tying</a>"));
        assertFalse(learnerSearch("courseCode=KNT8").contains(">Knot Tying</a>"));
    }

    /** The search of the learner's catalog posted as its page sends it, with the page's hidden fields; the page of what it found. */
    private static String learnerSearch(String field) throws java.io.IOException {
        // Hidden fields are read from a fresh catalog page and added after the given field,
        // without URL-encoding.
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"")
            .matcher(request("bob", "/lms-lmm/studentOfferings.do?nav=studentCatalog", null));
        StringBuffer fields = new StringBuffer(field);
        while (hidden.find())
            fields.append('&').append(hidden.group(1)).append('=').append(hidden.group(2));
        return request("bob", "/lms-lmm/studentOfferings.do", fields.toString());
    }

    @Test
    public void theImporterImportsAPackageOnce() throws Exception {
        // The importer is pointed at the server's import address with the administrator's
        // credentials, a mail address for the confirmation, and the c1 package folder.
        String[] args = { "-cm", "http://127.0.0.1:" + port + "/lms-lmm/import", "-cmu", "admin", "-cmp", "admin-pw",
            "-e", "admin@localhost.localdomain", new File("../007_aicc/src/test/resources/aicc/c1").getAbsolutePath() };
        // System.out is captured with autoflush and put back in finally, even when main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // The same package twice: the first import succeeds, and the second is refused with
            // 334.
            CommandProcessor.main(args);
            CommandProcessor.main(args);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("c1 was imported."));
        assertTrue(printed.toString().contains("c1 could not be imported: 334"));
        // The import confirmation reaches the address given to the importer.
        assertTrue(mailed("admin@localhost.localdomain", "The content was imported."));
        // the imported course's metadata, listed with the online courses, is read at the address given for it
        String node = match("<child-title>Sample Course</child-title>\\s*<child-resource-uri>/lms-lmm/metadata/xml/([^<]*)<",
            request("alice", "/lms-lmm/metadata/xml/all", null));
        // The node read at its own address names itself as its resource-uri.
        assertTrue(node, request("alice", "/lms-lmm/metadata/xml/" + node, null).contains("<resource-uri>" + node + "</resource-uri>"));
    }

    @Test
    public void anOfferingsDiscussionHoldsItsInstructorInItsAccessList() throws Exception {
        // The discussions app in the same process is registered as a server named discussions,
        // with the administrator's credentials.
        form("/lms-lmm/collaborationDiscAdd.do", "/lms-lmm/collaborationDiscAdd.do", "serverName=discussions&serverURL=http://127.0.0.1:" + port
            + "/discussions&username=admin&password=admin-pw&userEvent=save");
        String entry = courseEntry("Welding", "WLD1", "welding");
        // Discussion type 2 on that server, with the title, file name and template that the
        // offering's database must get.
        collaboration(entry, "selectedDiscussionType=2&discussionDbServerId=discussions&discussionDbTitle=Welding+questions"
            + "&discussionDbFileName=welding.nsf&useDiscussionDbTemplate=on&discussionDbTemplate=discussion.ntf");
        request("bob", "/lms-lmm/login.do", null);
        // bob, who has made a request of his own first, is made an internal instructor.
        String instructor = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createInstructor",
            "<instrElem><InstructorDetails><InstructorType>Internal</InstructorType><LdapId>bob</LdapId></InstructorDetails></instrElem>"));
        // The offering is made with bob as its instructor; creating it makes the database.
        soap("LMSCourseCatalogAPI", "createScheduledOffering", "<offeringElement><OfferingDetails><CourseId>" + entry + "</CourseId>"
            + "<StartDate>2027-03-01T09:00:00Z</StartDate><Instructors><Instructor>" + instructor + "</Instructor></Instructors></OfferingDetails></offeringElement>");
        // The discussions app lists the databases it was asked to make, with their access entries.
        String databases = request("admin", "/discussions/databases", null);
        assertTrue(databases, databases.contains("welding.nsf \"Welding questions\" from discussion.ntf"));
        assertTrue(databases, databases.contains("uid=bob/ou=people/o=learning=4 (person)"));
    }

    @Test
    public void anOfferingGetsATeamSpaceOwnedByItsCoursesContact() throws Exception {
        // The team-space app in the same process is registered as a server named teamspaces.
        form("/lms-lmm/collaborationQuickrAdd.do", "/lms-lmm/collaborationQuickrAdd.do", "serverName=teamspaces&serverURL=http://127.0.0.1:" + port
            + "/teamspace&username=admin&password=admin-pw&userEvent=save");
        String entry = courseEntry("Forklift Driving", "FLK2", "forklift");
        // Type 6 on that server, with the course template.
        collaboration(entry, "selectedDiscussionType=6&discussionDbServerId=teamspaces&teamSpaceTemplate=course");
        // collaboration left the entry selected, so this offerings tab and edit form are this
        // entry's.
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=navigation&subMode=courseOfferings", null);
        String page = request("admin", "/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseOfferings", null);
        // The offering form offers the entry's template first.
        assertTrue(page, page.contains("<select name=\"teamSpaceTemplate\"><option value=\"course\""));
        // A fresh token again; the offering starts at 9 AM and ends at 5 PM the next day, with the
        // team space's name, description and template.
        form("/lms-lmm/catalogOfferings.do?userEvent=edit&subMode=courseOfferings", "/lms-lmm/offeringDetails.do", "userEvent=save&startDay=10&startMonth=5"
            + "&startYear=2027&startHour=9&startMin=00&startAMPM=AM&endDay=11&endMonth=5&endYear=2027&endHour=5&endMin=00&endAMPM=PM&enrollmentStartDay="
            + "&enrollmentStartMonth=&enrollmentStartYear=&enrollmentStartHour=&enrollmentStartMin=&enrollmentStartAMPM=&enrollmentEndDay=&enrollmentEndMonth="
            + "&enrollmentEndYear=&enrollmentEndHour=&enrollmentEndMin=&enrollmentEndAMPM=&enrollMinString=0&enrollMaxString=10&locationName=&city=&state="
            + "&country=&status=2&discussionDbServerId=teamspaces&teamSpaceName=Forklift+May&teamSpaceDescription=The+May+class&teamSpaceTemplate=course");
        String spaces = request("admin", "/teamspace/applications", null);
        // The space is listed with its name and description, and the administrator, the entry's
        // contact, is its manager.
        assertTrue(spaces, spaces.contains("name=\"Forklift May\" description=\"The May class\""));
        assertTrue(spaces, spaces.contains("<member name=\"uid=admin,ou=people,o=learning\" role=\"manager\"/>"));
    }

    /** A room of a location of its own, made over SOAP; its id. */
    private static String room(String name) throws Exception {
        // The location is named after the room plus ' site'.
        String location = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createLocation", "<locationElement><Location><Name>" + name + " site</Name></Location></locationElement>"));
        return match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createRoom", "<roomElement><Room><Name>" + name + "</Name><LocationId>" + location
            + "</LocationId><Type>resources.roomType.classroom</Type></Room></roomElement>"));
    }

    /** The room's page, opened from the room search's result: the administrator's session now manages that room. */
    private static String roomPage(String name) throws java.io.IOException {
        String found = submit("admin", request("admin", "/lms-lmm/roomSearchPrepopulate.do?nav=resources.searchRoom", null), "/lms-lmm/searchRoom.do",
            "userEvent=search&name=" + name);
        // Following the result's link selects the room in the session.
        return request("admin", match("href=\"([^\"]*selectedOid=[^\"]*)\"", found).replace("&amp;", "&"), null);
    }

    @Test
    public void aReservationIsStoredForItsRoomRefusedOverAnotherAndDeletedFromTheRoomsDayView() throws Exception {
        String room = room("Quay Room 1");
        // Opening the room page selects the room for the reservation screens.
        roomPage("Quay Room 1");
        // today's reservation, its title forgotten at first: the page comes back with its error, and is saved again with a title
        String reserve = "/lms-lmm/roomReservePrepopulate.do?nav=resources.searchRoom.viewRoom.reserveRoom";
        // 9 to 11 AM; the first post sends no title.
        String hours = "userEvent=save&startHour=9&startMin=00&startAMPM=AM&endHour=11&endMin=00&endAMPM=AM";
        String error = submit("admin", request("admin", reserve, null), "/lms-lmm/roomReserve.do", hours);
        assertTrue(error, error.contains("error.FIELD_REQUIRED"));
        submit("admin", error, "/lms-lmm/roomReserve.do", hours + "&title=Briefing");
        // The same hours as Briefing are refused as an overlap.
        String refused = submit("admin", request("admin", reserve, null), "/lms-lmm/roomReserve.do", hours + "&title=Overlap");
        assertTrue(refused, refused.contains("Room calendar overlapping."));
        // 1 to 2 PM does not overlap and is saved.
        submit("admin", request("admin", reserve, null), "/lms-lmm/roomReserve.do", "userEvent=save&startHour=1&startMin=00&startAMPM=PM&endHour=2&endMin=00"
            + "&endAMPM=PM&title=Rigging");
        String rows = "/lms-lmm/sql?query=SELECT+OID,TITLE+FROM+REPEATING_CALENDAR_ELEMENT+WHERE+SCHEDULABLE_REF_OID=%27" + room + "%27";
        String stored = request("admin", rows, null);
        // Rigging is stored, and Overlap is not.
        assertTrue(stored, stored.contains("<td>Rigging</td>") && !stored.contains("Overlap"));
        // chosen in the day view of the room's calendar and deleted
        String briefing = match("<td>(\\w+)</td>\\s*<td>Briefing</td>", stored);
        // Day view of the selected room's calendar.
        String day = request("admin", "/lms-lmm/calendar.do?nav=resources.searchRoom.viewRoom.viewRoomCalendar&view=viewDay", null);
        // The day view offers Briefing for deletion.
        assertTrue(day, day.contains("name=\"deleteOid\" value=\"" + briefing + "\""));
        // The delete posts Briefing's oid.
        submit("admin", day, "/lms-lmm/deleteRoomReservation.do", "userEvent=delete&deleteOid=" + briefing);
        String kept = request("admin", rows, null);
        // Only Briefing is gone.
        assertTrue(kept, !kept.contains("Briefing") && kept.contains("<td>Rigging</td>"));
    }

    @Test
    public void aSessionsEquipmentRequestOpensFromItsRoomsDayViewAndIsSavedWithTheRequestersComment() throws Exception {
        // Today in UTC, so the booking falls in the room's day view.
        String today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
        String offering = offering(courseEntry("Hoisting", "HO1", "hoist"), today);
        String room = room("Quay Room 2");
        // An hour's session at noon UTC in Quay Room 2, with an equipment request.
        soap("LMSCourseCatalogAPI", "createBookingRequirements", "<bookingElement><BookingDetails><OfferingId>" + offering + "</OfferingId>"
            + "<ActivityType>resources.activityType.classroomCourse</ActivityType><Title>Hoist</Title><StartDate>" + today + "T12:00:00Z</StartDate><StartTime>"
            + today + "T12:00:00Z</StartTime><EndTime>" + today + "T13:00:00Z</EndTime><RoomId>" + room + "</RoomId><EquipmentRequest>Hoist model</EquipmentRequest>"
            + "</BookingDetails></bookingElement>");
        // The room page's calendar link selects the room's calendar.
        request("admin", match("href=\"([^\"]*calendarPrepopulate.do[^\"]*)\"", roomPage("Quay Room 2")), null);
        String dayView = "/lms-lmm/calendar.do?nav=resources.searchRoom.viewRoom.viewRoomCalendar&view=viewDay";
        String day = request("admin", dayView, null);
        // The icon must show while the request is open; the last assert checks that it is gone
        // after completion.
        assertTrue(day, day.contains("setupNotification.gif"));
        // the booking's link opens what the page's openCalendarEntry opens for it
        String booking = match("openCalendarEntry\\('(\\w+)','BOOKING'\\)", day);
        // The page's script builds the popup's address as a quoted prefix plus the ref; the prefix
        // is read from the page and the booking id appended.
        String popup = request("admin", match(": '([^']*)' \\+ ref", day) + booking, null);
        assertTrue(popup, popup.contains("Hoist model"));
        // The setup comment and completed flag are saved.
        submit("admin", popup, "/lms-lmm/equipmentRequest.do", "userEvent=save&setupComment=On the bench&completed=on");
        String stored = request("admin", "/lms-lmm/sql?query=SELECT+REQUESTOR_COMMENT,SETUP_COMMENT,COMPLETED+FROM+EQUIPMENT_REQUEST+WHERE+BOOKING_OID=%27"
            + booking + "%27", null);
        // Requester comment, setup comment and completed 1, in that order.
        assertTrue(stored, stored.contains("<td>Hoist model</td>\n<td>On the bench</td>\n<td>1</td>"));
        assertFalse(request("admin", dayView, null).contains("setupNotification.gif"));
    }

    @Test
    public void aPartitionsDescriptionChangedInItsEditPopupKeepsItsUsers() throws Exception {
        request("bob", "/lms-lmm/login.do", null);
        // The partitions list, kept to post once the partition is added.
        String list = request("admin", "/lms-lmm/managePartitionsUsingAttribute.do?nav=users.managePartitions.attByPart", null);
        String add = "/lms-lmm/managePartitionsUsingAttributeAdd.do";
        // A partition by attribute and value, its users searched by last name.
        String page = submit("admin", request("admin", add, null), add, "attributeName=title&attributeValue=Engineer&description=Engineers&lastName=Baker&userEvent=search");
        // The first user found is chosen and the partition saved.
        submit("admin", page, add, "userEvent=continue&selectedResults=" + match("name=\"selectedResults\" value=\"([^\"]*)\"", page));
        String modify = "/lms-lmm/managePartitionsUsingAttributeModify.do";
        // Posting the list shows the new partition's Modify link, whose oid opens its popup.
        page = request("admin", modify + "?oid=" + match("Modify.do\\?oid=(\\w+)", submit("admin", list, "/lms-lmm/managePartitionsUsingAttribute.do", "")), null);
        // the popup holds bob, ticked, and only the description is changed
        assertTrue(submit("admin", page, modify, "description=Engineers and builders&userEvent=continue").contains("window.close()"));
        String held = request("admin", "/lms-lmm/sql?query=SELECT+P.DESCRIPTION,U.LDAP_ID+FROM+LRNPARTITION+P,LRNUSER_PARTITION+A,USR+U"
            + "+WHERE+A.PARTITION_OID=P.OID+AND+A.USER_OID=U.OID", null);
        // The changed description still holds bob.
        assertTrue(held, held.contains("<td>Engineers and builders</td>\n<td>bob</td>"));
    }

    /** On the access list at the page, as its links and popups go: an entry made with the rule "alice", the entry's second rule "bob" added,
     * alice's rule changed to "carol", and bob's rule deleted; the entry keeps carol's rule alone. */
    private static void rulesAddedEditedAndOneDeleted(String page) throws Exception {
        // The form's action is the page path without its query.
        String action = page.split("\\?")[0];
        // The list page's add-entry link opens the form for the first rule.
        submit("admin", request("admin", match("href=\"([^\"]*userEvent=eventAddAcl)\"", request("admin", page, null)), null), action, "matchString=alice");
        String list = request("admin", page, null);
        // The entry's add-rule link, with &amp; unescaped, opens the form for the second rule.
        submit("admin", request("admin", match("href=\"([^\"]*userEvent=eventAddAclEntry[^\"]*)\"", list).replace("&amp;", "&"), null), action, "matchString=bob");
        list = request("admin", page, null);
        // The link right after alice's rule edits it.
        submit("admin", request("admin", match("alice\\s*<a href=\"([^\"]*)\"", list).replace("&amp;", "&"), null), action, "matchString=carol");
        list = request("admin", page, null);
        // For bob, the link after his edit button deletes the rule, and it is followed without a
        // form.
        request("admin", match("bob\\s*<a [^>]*>button.edit</a>\\s*<a href=\"([^\"]*)\"", list).replace("&amp;", "&"), null);
        // The entry's rules, found by the aclOid in the list's links.
        String rules = request("admin", "/lms-lmm/sql?query=SELECT+MATCH_STRING+FROM+ACLCRITERIA+WHERE+ACL_OID=%27" + match("aclOid=(\\w+)", list) + "%27", null);
        assertTrue(rules, rules.contains("<td>carol</td>") && !rules.contains("<td>bob</td>"));
    }

    @Test
    public void oneRuleOfAnAccessEntryIsDeletedAndItsOtherRuleStays() throws Exception {
        rulesAddedEditedAndOneDeleted("/lms-lmm/lMMAcl.do?nav=settings.LMM.LMMAcl");
        // a location's list, which shows the administration settings' entry as inherited, and a room's
        String location = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createLocation", "<locationElement><Location><Name>Slipway</Name></Location></locationElement>"));
        // Selecting the location puts it in the session for its access page.
        request("admin", "/lms-lmm/searchLocation.do?nav=resources.searchLocation&userEvent=continue&selectedOid=" + location, null);
        // The location's access list.
        rulesAddedEditedAndOneDeleted("/lms-lmm/resourceACL.do?nav=resources.searchLocation.viewLocation.editLocationAccess");
        String room = match("Id=\"([^\"]*)\"", soap("LMSResourceAPI", "createRoom", "<roomElement><Room><Name>Slipway shed</Name><LocationId>" + location
            + "</LocationId><Type>resources.roomType.classroom</Type></Room></roomElement>"));
        String found = submit("admin", request("admin", "/lms-lmm/roomSearchPrepopulate.do?nav=resources.searchRoom", null), "/lms-lmm/searchRoom.do", "userEvent=search&name=Slipway shed");
        // The room's link from the search, which selects the room.
        request("admin", match("href=\"([^\"]*selectedOid=" + room + ")\"", found).replace("&amp;", "&"), null);
        // The room's access list.
        rulesAddedEditedAndOneDeleted("/lms-lmm/roomAccessPrepopulate.do?nav=resources.searchRoom.viewRoom.editRoomAccess");
    }

    @Test
    public void aFolderAccessEntrysRulesAreAddedEditedAndDeletedInBothCatalogs() throws Exception {
        // Triples of catalog action, root folder oid and folder-create action, so i steps by
        // three.
        String[] catalogs = { "catalogMasters", "0000000000000100MATR", "/lms-lmm/createMasterFolder.do", "catalogOfferings", "0000000000000100OFTR", "/lms-lmm/createEntryFolder.do" };
        for (int i = 0; i < catalogs.length; i += 3) {
            // Browsing the root makes it the place where the folder is created.
            String root = "/lms-lmm/" + catalogs[i] + ".do?userEvent=browse&expandID=" + catalogs[i + 1] + "&type=0&subMode=courseDetails";
            request("admin", root, null);
            submit("admin", request("admin", catalogs[i + 2], null), catalogs[i + 2], "title=Rigging");
            // The new folder's id, from its link in the root's listing.
            String folder = match("expandID=(\\w+)&amp;type=0&amp;subMode=courseDetails\">Rigging<", request("admin", root, null));
            String details = request("admin", "/lms-lmm/" + catalogs[i] + ".do?userEvent=selection&expandID=" + folder + "&type=0&subMode=folderDetails", null);
            // The access list link on the folder's details page.
            rulesAddedEditedAndOneDeleted(match("href=\"([^\"]*manageFolderAcl[^\"]*)\"", details));
        }
    }

    @Test
    public void aRenewableCertificateMasterGoesOnFromItsRenewalCoursesToItsFolderAndItsEntryTakesNoPicks() throws Exception {
        courseEntry("Rope Access", "RA7", "rope");
        // Certificate master wizard: type, details with renewable and a validity period,
        // prerequisites, then the course list.
        String page = submit("admin", request("admin", "/lms-lmm/catalogMenu.do?nav=catalog", null), "/lms-lmm/selectMasterType.do", "masterType=certificate");
        page = submit("admin", page, "/lms-lmm/masterCertificateDetails.do", "title=Work at Height&code=WAH7&renewable=on&validityPeriod=365");
        page = submit("admin", submit("admin", page, "/lms-lmm/masterCertificatePrereq.do", "userEvent=continue"), "/lms-lmm/masterCertificateCourseList.do", "userEvent=continue");
        // the renewal step: a course picked in the master search popup, then its continue on to the folder step, where the master is saved
        String search = submit("admin", request("admin", "/lms-lmm/masterSearch.do?userEvent=none", null), "/lms-lmm/masterSearch.do", "courseCode=RA7");
        // In the master search popup, searched by course code, the first result is chosen and
        // continued with.
        submit("admin", search, "/lms-lmm/masterSearch.do", "userEvent=continue&selectedResults=" + match("name=\"selectedResults\" value=\"([^\"]*)\"", search));
        // The renewal list page, posted back, shows the picked course.
        page = submit("admin", page, "/lms-lmm/masterCertificateRenewalList.do", "");
        assertTrue(page, page.contains("<td>Rope Access</td>"));
        // Continue is a link here, so it is followed rather than posted.
        page = request("admin", match("<a href=\"([^\"]*)\">button.continue</a>", page), null);
        // Saving the folder leads on to the confirm page.
        assertTrue(submit("admin", page, "/lms-lmm/masterCertificateSetFolder.do", "selectedFolderID=0000000000000100MATR").contains("/lms-lmm/masterCertificateConfirm.do"));
        // Renewal courses are the masters under the renewal tree's root, found by positions that
        // start with the root's position.
        String renewal = request("admin", "/lms-lmm/sql?query=SELECT+R.CODE+FROM+MASTER+M,CERTIFICATE_MASTER+C,METADATA_TREE+ROOT,METADATA_TREE+T,MASTER+R+WHERE+M.CODE=%27WAH7%27"
            + "+AND+C.MASTER_OID=M.OID+AND+ROOT.OID=C.RENEW_TREE_ROOT_OID+AND+T.POSITION+LIKE+ROOT.POSITION||%27%25%27+AND+T.REF_OID=R.OID", null);
        // RA7 is among them.
        assertTrue(renewal, renewal.contains("<td>RA7</td>"));
        // the renewal page of its certificate entry shows the course, and no pick from the master search, which the entry's action does not take
        String entry = certificateEntry("WAH7");
        // certificateEntry made the certificate's entry through the screens; selecting it opens
        // its renewal page below.
        request("admin", "/lms-lmm/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=3&subMode=courseDetails", null);
        page = request("admin", "/lms-lmm/manageCertificateEntryRenewalList.do?userEvent=none", null);
        assertTrue(page, page.contains("<td>Rope Access</td>") && !page.contains("masterSearch.do"));
    }

    @Test
    public void theUpdatableMastersListShowsAMasterWithAPendingUpdateWhichIsTakenFromThere() throws Exception {
        courseEntry("Gas Detection", "GD7", "gas");
        String master = match("(\\w{16}MAXX)", request("admin", "/lms-lmm/sql?query=SELECT+OID+FROM+MASTER+WHERE+CODE=%27GD7%27", null));
        // an update pending as the code reads it: the master's active package, a newer one of status -1, the master's flag
        String[] pending = { "INSERT INTO MASTER_PACKAGE (OID, MASTER_OID, PACKAGE_ID, STATUS) VALUES ('GD7-1', '" + master + "', 'gd7', 0)",
            "INSERT INTO MASTER_PACKAGE (OID, MASTER_OID, PACKAGE_ID, STATUS) VALUES ('GD7-2', '" + master + "', 'gd7', -1)",
            "UPDATE MASTER SET CONTENT_UPDATE_AVAIL=1 WHERE OID='" + master + "'" };
        // Each statement is URL-encoded whole, since it holds quotes and spaces.
        for (int i = 0; i < pending.length; i++)
            request("admin", "/lms-lmm/sqlServlet?statement=" + java.net.URLEncoder.encode(pending[i], "UTF-8"), null);
        // The update's first screen.
        String page = request("admin", "/lms-lmm/selectUpdatableMaster.do?nav=catalog.updateMaster", null);
        // The master is offered with its title.
        assertTrue(page, page.contains("value=\"" + master + "\"></td><td>Gas Detection</td>"));
        // The master is chosen, then updateAll.
        page = submit("admin", page, "/lms-lmm/selectUpdatableMaster.do", "selectedMaster=" + master);
        submit("admin", page, "/lms-lmm/selectUpdateOptions.do", "updateOption=updateAll");
        String packages = request("admin", "/lms-lmm/sql?query=SELECT+OID,STATUS+FROM+MASTER_PACKAGE+WHERE+MASTER_OID=%27" + master + "%27+ORDER+BY+OID", null);
        // After the update, GD7-1 reads 2 and GD7-2 reads 0; ORDER BY OID keeps GD7-1 first.
        assertTrue(packages, packages.contains("<td>GD7-1</td>\n<td>2</td>") && packages.contains("<td>GD7-2</td>\n<td>0</td>"));
    }

    @Test
    public void theDatePickerShowsItsMonthInATable() throws Exception {
        request("bob", "/lms-lmm/login.do", null);
        // The calendar page is opened before the picker, in bob's session.
        request("bob", "/lms-lmm/homeCalendar.do?nav=studenthome.calendar", null);
        String month = request("bob", "/lms-lmm/datepicker.do?event=nextMonth", null);
        // The table opens before the header row, and the last row closes before the first
        // </table>.
        assertTrue(month, month.indexOf("<table>") >= 0 && month.indexOf("<table>") < month.indexOf("<tr class=\"tabHeader\"")
            && month.lastIndexOf("</tr>") < month.indexOf("</table>"));
    }

    @Test
    public void theDatePickerOfALocaleWhosePatternQuotesTextPassesThePatternWhole() throws Exception {
        request("bob", "/lms-lmm/login.do", null);
        String prefs = request("bob", "/lms-lmm/popup.do?popupNav=system/prefs.jsp", null);
        // The current locale is kept so that finally can restore it.
        String locale = match("name=\"localePreference\" value=\"([^\"]*)\"", prefs);
        // The locale is changed through the preferences popup.
        submit("bob", prefs, "/lms-lmm/prefs.do", "localePreference=bg_BG");
        try {
            request("bob", "/lms-lmm/homeCalendar.do?nav=studenthome.calendar", null);
            String month = request("bob", "/lms-lmm/datepicker.do?event=nextMonth", null);
            // the Bulgarian short date pattern, its quotes escaped inside the script's quoted argument
            assertTrue(month, month.contains("\\'\u0433\\'.')"));
        } finally {
            // The earlier locale is restored, so later tests see bob's pages as before.
            submit("bob", request("bob", "/lms-lmm/popup.do?popupNav=system/prefs.jsp", null), "/lms-lmm/prefs.do", "localePreference=" + locale);
        }
    }

    @Test
    public void theGeneralNoticesOpenWithNotificationOnAndKeepItWhenTheSendersNameIsChanged() throws Exception {
        String page = request("admin", "/lms-lmm/lMMNoticesGeneral.do?nav=settings.LMM.LMMNoticeGeneral", null);
        // (?s) lets the patterns cross lines; both the email and the inbox boxes must be checked.
        assertTrue(page, page.matches("(?s).*name=\"email\"[^>]* checked.*") && page.matches("(?s).*name=\"inbox\"[^>]* checked.*"));
        // Only the sender's name is changed.
        submit("admin", page, "/lms-lmm/lMMNoticesGeneral.do", "globalFromName=Learning office&userEvent=save");
        page = request("admin", "/lms-lmm/lMMNoticesGeneral.do?nav=settings.LMM.LMMNoticeGeneral", null);
        // The new name is shown, and email is still checked.
        assertTrue(page, page.contains("value=\"Learning office\"") && page.matches("(?s).*name=\"email\"[^>]* checked.*"));
        String offering = offering(courseEntry("Notices Kept", "NK101", "notices"), "2027-02-10");
        request("bob", "/lms-lmm/login.do", null);
        // An enrolment after the change still mails bob.
        assertFalse(enroll("bob", offering).contains("Fault"));
        assertTrue(mailed("bob@example.com", "NK101 Notices Kept"));
    }

    @Test
    public void theUsersDefaultsKeepTheirCalendarsWhenRecordsPerPageIsChangedAndRefuseZero() throws Exception {
        // 25 records per page must save without errors.
        String page = submit("admin", request("admin", "/lms-lmm/lMMUser.do?nav=settings.LMM.LMMUser", null), "/lms-lmm/lMMUser.do", "recsPerPage=25&userEvent=save");
        assertFalse(page, page.contains("formErrors"));
        // The settings are stored encoded; the query page shows their quotes as &quot;.
        String stored = request("admin", "/lms-lmm/sql?query=select+ENCODED_ATTRIBUTES+from+APPLICATION_SETTING+where+TAG=%27preferences%27", null);
        // The calendar and locale defaults stay beside the new count.
        assertTrue(stored, stored.contains("recordPerPage=&quot;25&quot;") && stored.contains("secondaryCalendar=&quot;gregorian&quot;") && stored.contains("locale=&quot;en_US&quot;"));
        page = submit("admin", request("admin", "/lms-lmm/lMMUser.do?nav=settings.LMM.LMMUser", null), "/lms-lmm/lMMUser.do", "recsPerPage=0&userEvent=save");
        // Zero is refused with a not-positive error on recsPerPage.
        assertTrue(page, page.contains("recsPerPage: error.INT_NOT_POSITIVE"));
    }

    /** A certificate master of the course masters of the titles, made through the catalog's screens (each course found by its title in
     * the master search popup, which submits the page that opened it), and its catalog entry in the offering catalog's root; its id. */
    private static String certificate(String title, String code, String[] courses) throws Exception {
        // Certificate master wizard: type first, then details.
        String page = submit("admin", request("admin", "/lms-lmm/catalogMenu.do?nav=catalog", null), "/lms-lmm/selectMasterType.do", "masterType=certificate");
        page = submit("admin", page, "/lms-lmm/masterCertificateDetails.do", "title=" + title + "&code=" + code + "&validityPeriod=365");
        page = submit("admin", page, "/lms-lmm/masterCertificatePrereq.do", "userEvent=continue");
        // For each course: the search popup by title, the first result chosen, then the course
        // list page posted to take it in.
        for (int i = 0; i < courses.length; i++) {
            String found = submit("admin", request("admin", "/lms-lmm/masterSearch.do?userEvent=none", null), "/lms-lmm/masterSearch.do", "courseTitle=" + courses[i]);
            submit("admin", found, "/lms-lmm/masterSearch.do", "userEvent=continue&selectedResults=" + match("name=\"selectedResults\" value=\"([^\"]*)\"", found));
            page = submit("admin", page, "/lms-lmm/masterCertificateCourseList.do", "");
        }
        // Continue past the course list.
        page = submit("admin", page, "/lms-lmm/masterCertificateCourseList.do", "userEvent=continue");
        // The master is saved in the master tree's root.
        submit("admin", page, "/lms-lmm/masterCertificateSetFolder.do", "selectedFolderID=0000000000000100MATR");
        return certificateEntry(code);
    }

    /** The catalog entry of the certificate master of the code in the offering catalog's root, made through the catalog's screens; its id. */
    private static String certificateEntry(String code) throws Exception {
        // Master oids end in MAXX.
        String master = match("(\\w{16}MAXX)", request("admin", "/lms-lmm/sql?query=SELECT+OID+FROM+MASTER+WHERE+CODE=%27" + code + "%27", null));
        // The entry wizard of the certificate type.
        submit("admin", request("admin", "/lms-lmm/catalogMenu.do?nav=catalog", null), "/lms-lmm/selectCatalogEntryType.do", "entryType=certificate");
        // selectedMasterID picks the master.
        String page = request("admin", "/lms-lmm/entryCertificateSelectMaster.do?userEvent=selection&expandID=" + master + "&type=3&subMode=courseDetails&selectedMasterID=" + master, null);
        // Self-enrolment is turned on for the entry.
        page = submit("admin", page, "/lms-lmm/entryCertificateDetails.do", "allowSelfEnrollment=on");
        // The entry is saved in the offering tree's root.
        submit("admin", page, "/lms-lmm/entryCertificateSetFolder.do", "selectedFolderID=0000000000000100OFTR");
        // Entry oids end in CATA.
        return match("(\\w{16}CATA)", request("admin", "/lms-lmm/sql?query=SELECT+OID+FROM+CATALOGENTRY+WHERE+CODE=%27" + code + "%27", null));
    }

    @Test
    public void aProfileWithARequiredCourseAutoEnrolsItsUser() throws Exception {
        courseEntry("Ladders", "LDR1", "ladders");
        // certificate makes a certificate of Ladders and returns its entry.
        String entry = certificate("Ladder Certificate", "LDC1", new String[] { "Ladders" });
        // a category and its profile, made in the popups of the users' profiles
        request("admin", "/lms-lmm/userManagement.do?nav=users", null);
        // A category is saved in its popup.
        submit("admin", request("admin", "/lms-lmm/manageProfilesAddProfileCategory.do?profileCategoryType=1", null), "/lms-lmm/manageProfilesAddProfileCategory.do",
            "name=Site staff&userEvent=save");
        // Category oids end in CATE.
        String category = match("value=\"(\\w{16}CATE)\"[^>]*>Site staff<", request("admin", "/lms-lmm/manageProfiles.do?nav=users.manageSystemProfiles", null));
        // The profile Climbers is saved under it.
        submit("admin", request("admin", "/lms-lmm/manageProfilesAddProfile.do?oid=" + category, null), "/lms-lmm/manageProfilesAddProfile.do", "name=Climbers&userEvent=save");
        // auto-enrolment: the profile chosen, the certificate found by its title in the add-courses popup and added, then marked required
        String page = submit("admin", request("admin", "/lms-lmm/initUserProfiles.do?nav=courseManagement.autoEnroll", null), "/lms-lmm/userProfileChooseProfile.do",
            "selected=" + category + "&userEvent=change");
        // After change, the category's profiles are listed; profile oids end in ATTR.
        String profile = match("value=\"(\\w{16}ATTR)\"/></td><td>Climbers<", page);
        submit("admin", page, "/lms-lmm/userProfileChooseProfile.do", "selectedProfile=" + profile + "&userEvent=continue");
        // Ladder C* matches the certificate but not the course Ladders.
        String found = submit("admin", request("admin", "/lms-lmm/userProfileAddCourses.do", null), "/lms-lmm/userProfileAddCourses.do", "courseTitle=Ladder C*&userEvent=search");
        assertTrue(found, found.contains("<td>Ladder Certificate</td>") && !found.contains("<td>Ladders</td>"));
        // Adding the entry closes the popup.
        assertTrue(submit("admin", found, "/lms-lmm/userProfileAddCourses.do", "selectedResults=" + entry + "&userEvent=continue").contains("window.close()"));
        page = request("admin", "/lms-lmm/userProfileDisplayCourses.do?nav=courseManagement.autoEnroll.displayCourses", null);
        // The required box's value is read from the page and posted with save.
        page = submit("admin", page, "/lms-lmm/userProfileDisplayCourses.do", "required=" + match("name=\"required\" value=\"([^\"]*)\"", page) + "&userEvent=save");
        // The certificate is listed and checked.
        assertTrue(page, page.contains("<td>Ladder Certificate</td>") && page.contains("\" checked/>"));
        // bob, given the profile on the users' screens, is enrolled in the certificate and mailed
        request("bob", "/lms-lmm/login.do", null);
        // bob is searched for and chosen on the users' screens.
        page = submit("admin", request("admin", "/lms-lmm/searchUsersManageUsers.do?nav=users.manageUsers", null), "/lms-lmm/searchUsersManageUsers.do", "userId=bob&userEvent=search");
        submit("admin", page, "/lms-lmm/searchUsersManageUsers.do", "selectedResults=" + match("name=\"selectedResults\" value=\"([^\"]*)\"", page) + "&userEvent=continue");
        // The category is chosen on his profiles step.
        page = submit("admin", request("admin", "/lms-lmm/manageUsersAddProfiles.do?nav=users.manageUsers.profiles&profileType=1", null), "/lms-lmm/manageUsersAddProfiles.do",
            "selectedProfileCategory=" + category + "&userEvent=change");
        // The profile is added to bob.
        submit("admin", page, "/lms-lmm/manageUsersAddProfiles.do", "selectedProfileOids=" + profile + "&userEvent=add");
        // bob has an enrolment in the certificate.
        assertTrue(request("admin", "/lms-lmm/sql?query=SELECT+U.LDAP_ID+FROM+ENROLLMENT+E,USR+U+WHERE+E.USER_OID=U.OID+AND+E.CATALOGENTRY_OID=%27" + entry + "%27", null)
            .contains("<td>bob</td>"));
        // And its confirmation mail reaches him.
        assertTrue(mailed("bob@example.com", "LDC1 Ladder Certificate"));
    }

    @Test
    public void aCourseNoLongerRequiredByAProfileEnrolsNoneOfItsUsers() throws Exception {
        String entry = courseEntry("Rigging", "RIG1", "rigging");
        request("admin", "/lms-lmm/userManagement.do?nav=users", null);
        submit("admin", request("admin", "/lms-lmm/manageProfilesAddProfileCategory.do?profileCategoryType=1", null), "/lms-lmm/manageProfilesAddProfileCategory.do",
            "name=Deck crew&userEvent=save");
        // Category oids end in CATE.
        String category = match("value=\"(\\w{16}CATE)\"[^>]*>Deck crew<", request("admin", "/lms-lmm/manageProfiles.do?nav=users.manageSystemProfiles", null));
        submit("admin", request("admin", "/lms-lmm/manageProfilesAddProfile.do?oid=" + category, null), "/lms-lmm/manageProfilesAddProfile.do", "name=Riggers&userEvent=save");
        // the course added to the profile and marked required while nobody holds the profile
        String page = submit("admin", request("admin", "/lms-lmm/initUserProfiles.do?nav=courseManagement.autoEnroll", null), "/lms-lmm/userProfileChooseProfile.do",
            "selected=" + category + "&userEvent=change");
        // Profile oids end in ATTR.
        String profile = match("value=\"(\\w{16}ATTR)\"/></td><td>Riggers<", page);
        submit("admin", page, "/lms-lmm/userProfileChooseProfile.do", "selectedProfile=" + profile + "&userEvent=continue");
        String found = submit("admin", request("admin", "/lms-lmm/userProfileAddCourses.do", null), "/lms-lmm/userProfileAddCourses.do", "courseTitle=Rigging&userEvent=search");
        // The course is added to the profile.
        submit("admin", found, "/lms-lmm/userProfileAddCourses.do", "selectedResults=" + entry + "&userEvent=continue");
        page = request("admin", "/lms-lmm/userProfileDisplayCourses.do?nav=courseManagement.autoEnroll.displayCourses", null);
        // The course is marked required.
        submit("admin", page, "/lms-lmm/userProfileDisplayCourses.do", "required=" + match("name=\"required\" value=\"([^\"]*)\"", page) + "&userEvent=save");
        // the administrator takes the profile on his own profiles page, which enrols him in nothing, then unmarks the course
        page = submit("admin", request("admin", "/lms-lmm/initProfiles.do", null), "/lms-lmm/profiles.do", "selected=" + category + "&userEvent=change");
        // On the administrator's own profiles page, the category is chosen and then the profile.
        submit("admin", page, "/lms-lmm/profiles.do", "selectedProfiles=" + profile + "&userEvent=continue");
        page = submit("admin", request("admin", "/lms-lmm/initUserProfiles.do?nav=courseManagement.autoEnroll", null), "/lms-lmm/userProfileChooseProfile.do",
            "selected=" + category + "&userEvent=change");
        submit("admin", page, "/lms-lmm/userProfileChooseProfile.do", "selectedProfile=" + profile + "&userEvent=continue");
        // post sends no required field, so the course is saved unmarked.
        page = post(request("admin", "/lms-lmm/userProfileDisplayCourses.do?nav=courseManagement.autoEnroll.displayCourses", null), "/lms-lmm/userProfileDisplayCourses.do", "userEvent=save");
        // The course is listed but unchecked.
        assertTrue(page, page.contains("<td>Rigging</td>") && !page.contains("\" checked/>"));
        String enrolled = request("admin", "/lms-lmm/sql?query=SELECT+U.LDAP_ID+FROM+ENROLLMENT+E,USR+U+WHERE+E.USER_OID=U.OID+AND+E.CATALOGENTRY_OID=%27" + entry + "%27", null);
        // The query page's count line for no rows: nobody is enrolled, the administrator included.
        assertTrue(enrolled, enrolled.contains("\n0 records retrieved"));
    }

    @Test
    public void aCertificatesPopupListsItsCourses() throws Exception {
        courseEntry("Hazard Signs", "HZS1", "signs");
        courseEntry("Spill Kits", "SPK1", "spills");
        String certificate = certificate("Hazards Certificate", "HZC1", new String[] { "Hazard Signs", "Spill Kits" });
        request("alice", "/lms-lmm/login.do", null);
        // origin=enrolled, as the learner's pages pass it.
        String popup = request("alice", "/lms-lmm/certificateDetails.do?oid=" + certificate + "&origin=enrolled", null);
        // Code and title are in the heading, and the courses are in the order given.
        assertTrue(popup, popup.contains("<h2>HZC1 Hazards Certificate</h2>") && popup.contains("<li>Hazard Signs</li><li>Spill Kits</li>"));
    }

    @Test
    public void aLearnerWhoEnrolsHimselfInACertificateWithoutCoursesHasCompletedIt() throws Exception {
        // A certificate with no courses.
        String entry = certificate("Quay Pass", "QYP1", new String[0]);
        request("bob", "/lms-lmm/login.do", null);
        String details = request("bob", "/lms-lmm/studentOfferings.do?userEvent=selection&expandID=" + entry + "&type=3&subMode=courseDetails", null);
        // The enroll link from the details page is followed.
        String page = request("bob", match("href=\"(/lms-lmm/studentOfferings.do\\?userEvent=enroll[^\"]*)\"", details).replace("&amp;", "&"), null);
        assertTrue(page, page.contains("studentCatalog.validEnrollment"));
        // none of its courses is left to do, so the enrolment completes the certificate at once
        String state = request("admin", "/lms-lmm/sql?query=SELECT+STATE+FROM+ENROLLMENT+WHERE+CATALOGENTRY_OID=%27" + entry + "%27", null);
        // The stored state must read 110.
        assertTrue(state, state.contains("<td>110</td>"));
    }

    /** The learner's progress report popup loaded, and the page that it shows itself again with followed until it links a file; the link. */
    private static String progressReportFile() throws Exception {
        String page = request("alice", "/lms-lmm/userProgressPopup.do", null);
        // Up to 30 reloads; each waits the refresh delay in seconds, e.g. content="2; url=..."
        // waits 2000 ms, then loads that url.
        for (int i = 0; i < 30 && !page.contains("reportFile.do"); i++) {
            Thread.sleep(1000 * Integer.parseInt(match("http-equiv=\"refresh\" content=\"(\\d+);", page)));
            page = request("alice", match("http-equiv=\"refresh\" content=\"\\d+; url=([^\"]*)\"", page).replace("&amp;", "&"), null);
        }
        // The report file link on the last page; having none fails the test.
        return match("href=\"([^\"]*reportFile.do[^\"]*)\"", page);
    }

    @Test
    public void theProgressReportPopupLinksTheFileOfItsRun() throws Exception {
        // the reports' folder, which the README's start has under lms-data with its database, in the folder the server runs in
        new File("lms-data/report-results").mkdirs();
        String offering = offering(courseEntry("Scaffolds", "SCF1", "scaffolds"), "2027-06-07");
        request("alice", "/lms-lmm/login.do", null);
        enroll("alice", offering);
        // The first load, whose run is not read.
        request("alice", "/lms-lmm/userProgressPopup.do", null);
        // on a server that has served the popup once, each load leads to the file of the run it started, which holds her and the offering
        String link = progressReportFile();
        // Two later loads give two different files.
        assertFalse(link.equals(progressReportFile()));
        String file = request("alice", link, null);
        // The p_user and p_enrollments cells hold report selection oids, whose items must point at
        // the offering and alice.
        String selected = request("admin", "/lms-lmm/sql?query=SELECT+PTR_OID+FROM+REPORTSELECTION_ITEM+WHERE+REPORTSELECTION_OID+IN+(%27"
            + match("<th>p_user</th><td>(\\w+)<", file) + "%27,%27" + match("<th>p_enrollments</th><td>(\\w+)<", file) + "%27)", null);
        // User oids end in USER.
        String alice = match("(\\w{16}USER)", request("admin", "/lms-lmm/sql?query=SELECT+OID+FROM+USR+WHERE+LDAP_ID=%27alice%27", null));
        assertTrue(selected, selected.contains("<td>" + offering + "</td>") && selected.contains("<td>" + alice + "</td>"));
    }

    @Test
    public void aVendorsContactIsStoredAndItsEditLinkOpensItsFormThatSavesAChange() throws Exception {
        String page = request("admin", "/lms-lmm/default.do?nav=resources.createVendor", null);
        // The create form has a contact field.
        assertTrue(page, page.contains("name=\"contactName\""));
        // The vendor is saved with a contact.
        page = submit("admin", page, "/lms-lmm/vendor.do", "name=Tideway Supplies&city=Hull&contactName=Moira Dunn&userEvent=save");
        // The confirm page's edit link.
        page = request("admin", match("href=\"([^\"]*editVendor)\"", page), null);
        // The edit form shows the stored contact.
        assertTrue(page, page.contains("value=\"Moira Dunn\""));
        // Only the city is changed; the contact must stay.
        submit("admin", page, "/lms-lmm/vendor.do", "city=Grimsby&userEvent=save");
        String stored = request("admin", "/lms-lmm/sql?query=SELECT+CITY,CONTACT_NAME+FROM+VENDOR+WHERE+NAME=%27Tideway+Supplies%27", null);
        assertTrue(stored, stored.contains("<td>Grimsby</td>\n<td>Moira Dunn</td>"));
        // the create link then opens a blank form, whose vendor is another one
        submit("admin", request("admin", "/lms-lmm/default.do?nav=resources.createVendor", null), "/lms-lmm/vendor.do", "name=Tideline Rigging&userEvent=save");
        // Tide% matches both vendors, so the second create did not replace the first.
        stored = request("admin", "/lms-lmm/sql?query=SELECT+NAME+FROM+VENDOR+WHERE+NAME+LIKE+%27Tide%25%27", null);
        assertTrue(stored, stored.contains("<td>Tideway Supplies</td>") && stored.contains("<td>Tideline Rigging</td>"));
    }

    @Test
    public void anInstructorKeepsHerSkillAndZoneThroughAChangeOfHerPhone() throws Exception {
        // the popups of the instructors' skills, zones and groups; a group without a name is refused in its popup
        String popup = submit("admin", request("admin", "/lms-lmm/instructorGroupsGet.do", null), "/lms-lmm/instructorGroups.do", "userEvent=save");
        // The nameless group is refused in its own popup.
        assertTrue(popup, popup.contains("error.FIELD_REQUIRED") && popup.contains("action=\"/lms-lmm/instructorGroups.do\""));
        // No group with a null or empty name was stored.
        assertTrue(request("admin", "/lms-lmm/sql?query=SELECT+COUNT(*)+FROM+INSTRUCTOR_GROUP+WHERE+NAME+IS+NULL+OR+NAME=%27%27", null).contains("<td>0</td>"));
        submit("admin", request("admin", "/lms-lmm/skillsGet.do", null), "/lms-lmm/skills.do", "name=Winching&userEvent=save");
        submit("admin", request("admin", "/lms-lmm/zonesGet.do", null), "/lms-lmm/zones.do", "name=South Dock&userEvent=save");
        String page = request("admin", "/lms-lmm/instructorCreatePrepopulate.do?nav=resources.createInstructor", null);
        // The skill and zone oids are read from the create form's checkboxes.
        String skill = match("name=\"skillOids\" value=\"([^\"]*)\">Winching", page);
        String zone = match("name=\"zoneOids\" value=\"([^\"]*)\">South Dock", page);
        // An external instructor with that skill and zone.
        page = submit("admin", page, "/lms-lmm/instructor.do", "instructorType=external&firstName=Nell&lastName=Quayle&instructorPhone=555 0177"
            + "&instructorEmail=nell@example.com&skillOids=" + skill + "&zoneOids=" + zone + "&userEvent=save");
        // edited from the confirm page right after, with another phone
        page = request("admin", match("href=\"([^\"]*editInstructor)\"", page), null);
        // Only the phone is typed, and the save must reach the edit confirmation.
        page = submit("admin", page, "/lms-lmm/instructor.do", "instructorPhone=555 0176&userEvent=save");
        assertTrue(page, page.contains("<h2>resources.searchInstructor.viewInstructor.editInstructor.confirm</h2>"));
        // found again, her edit page shows them ticked, and the page posted back with her new phone keeps them
        page = request("admin", "/lms-lmm/instructorSearchPrepopulate.do?nav=resources.searchInstructor", null);
        page = submit("admin", page, "/lms-lmm/searchInstructor.do", "lastName=Quayle&userEvent=search");
        // The search result's link, with &amp; unescaped, then its edit link.
        page = request("admin", match("href=\"([^\"]*selectedOid=[^\"]*)\"", page).replaceAll("&amp;", "&"), null);
        page = request("admin", match("href=\"([^\"]*editInstructor)\"", page), null);
        // The skill and zone are still ticked.
        assertTrue(page, page.contains("value=\"" + skill + "\" checked") && page.contains("value=\"" + zone + "\" checked"));
        submit("admin", page, "/lms-lmm/instructor.do", "instructorPhone=555 0178&userEvent=save");
        // The instructor with the last phone, joined to her skill and zone rows.
        String kept = request("admin", "/lms-lmm/sql?query=SELECT+S.SKILL_OID,Z.ZONE_OID+FROM+INSTRUCTOR+I,INSTRUCTOR_SKILL+S,INSTRUCTOR_ZONE+Z"
            + "+WHERE+I.INSTRUCTOR_PHONE=%27555+0178%27+AND+S.INSTRUCTOR_OID=I.OID+AND+Z.INSTRUCTOR_OID=I.OID", null);
        assertTrue(kept, kept.contains(skill) && kept.contains(zone));
    }
}
