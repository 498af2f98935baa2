/*
 * Exercises the client service delegates end to end against a test server kernel started once for
 * the class. startKernel starts the server, opens a database context and puts the administrator on
 * the thread, and clearUser undoes both after the last test. All tests share one database, so each
 * builds its own rows through offering and insert, using two-character ids that keep their oids
 * apart. Tests that switch the thread's user restore the administrator in a finally block.
 * Expected failures are checked through the exception's message, which is mostly an NLS id.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.commandqueue.CommandBatchBean;
import com.ibm.workplace.elearn.model.Announcement;
import com.ibm.workplace.elearn.model.CatalogEntryInProfileBean;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.module.AnnouncementsModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.Matchable;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequestCriteria;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean;
import com.ibm.workplace.learning.lms.data.dataloader.EnrollData;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.data.invites.InviteData;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItemStatus;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.data.resource.RoomDetail;
import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;
import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivityType;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkillRequiredType;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
import com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria;
import com.ibm.workplace.learning.lms.data.utility.MasterFolder;
import com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;
import com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.AnnouncementsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.AnnouncementsServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.CompletedLobsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CompletedLobsServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.DataLoaderServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.DataLoaderServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.InvitesServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.InvitesServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.PermissionsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.PermissionsServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.ProgressServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.ProgressServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.ResourceServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.ResourceServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.ScheduledActivitiesServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.ScheduledActivitiesServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.UserJobsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.UserJobsServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.UserSearchServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.UserSearchServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.UtilityServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.UtilityServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.WaitListServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.WaitListServiceDelegateFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The learning client's delegates, created through their factories from the shipped configuration,
 * over the learning server's kernel started by its test server: the shipped settings.xml on a
 * Derby database made from the shipped schema and seed, the users of the shipped users file. Each
 * call runs for the administrator, set on the thread as the server's user filter sets the
 * request's user.
 */
public class LocalServicesTest
{
    /**
     * Looked up once in startKernel; runAs, user and the thread-context calls all go through it.
     */
    private static UserModule sUserModule;

    @BeforeClass
    public static void startKernel() throws Exception
    {
        // Comes first, because the service lookups and the database context below go through the
        // kernel it starts.
        TestServer.start();
        sUserModule = (UserModule) ServiceLocator.getService(UserModule.class.getName());
        // Opens the persistence context for this thread; clearUser clears it once the class is
        // done.
        PMSettings.getPersistenceModule().getDatabase().createContext();
        // Every test then runs as the administrator unless it switches with runAs and switches
        // back.
        runAs("admin");
    }

    /** Puts the user of the login on the thread with the permissions of the user's roles. */
    private static void runAs(String login) throws Exception
    {
        // The user comes from user(), so a login not yet rostered is rostered here.
        User user = user(login);
        // The permission set is computed from the user's roles and stored on the user before it
        // goes on the thread. permissionsOfTheUsersRoles checks this set through its delegate.
        user.setPermissions(((UserPermissionsModule) ServiceLocator.getService(UserPermissionsModule.SERVICE_NAME)).getPermissionSetForUser(user));
        sUserModule.setThreadContext(user);
    }

    @AfterClass
    public static void clearUser() throws Exception
    {
        // Removes the thread's user first, then the database context opened in startKernel.
        sUserModule.clearThreadContext();
        PMSettings.getPersistenceModule().getDatabase().clearContext();
    }

    @Test
    public void announcementsOfTheDatabaseForTheUser() throws Exception
    {
        // The announcements are written through the module directly, inside a local transaction
        // that commits before the delegate reads them.
        AnnouncementsModule module = (AnnouncementsModule) ServiceLocator.getService(AnnouncementsModule.SERVICE_NAME);
        LocalTransaction.begin();
        String[] texts = { "Library closed on Friday", "New safety course" };
        for (int i = 0; i < texts.length; i++)
        {
            Announcement announcement = new Announcement();
            announcement.setAnnouncementText(texts[i]);
            announcement.setLang("*");
            announcement.setMatchType(Matchable.MATCH_NAME);
            announcement.setMatchString("*");
            module.createAnnouncement(announcement);
            // the user's announcements are a set ordered by creation time: one a millisecond
            Thread.sleep(2);
        }
        LocalTransaction.commit();

        AnnouncementsServiceDelegate delegate = (AnnouncementsServiceDelegate) AnnouncementsServiceDelegateFactory.INSTANCE.create();
        com.ibm.workplace.learning.lms.data.announcement.Announcement[] found = delegate.getMyAnnouncements();
        assertEquals(2, found.length);
        // Compared as a set, so the assertion does not depend on the order the delegate returns.
        java.util.Set set = new java.util.HashSet();
        for (int i = 0; i < found.length; i++)
            set.add(found[i].getText());
        assertTrue(set.contains(texts[0]) && set.contains(texts[1]));
    }

    /** The services whose delegates the portlets and 019 create, by their factories' names. */
    private static final String[] SERVICES = { "WaitList", "CompletedLobs", "Approval", "Resource", "Progress",
        "Enrollment", "UserSearch", "Announcements", "Utility", "Permissions", "Skills", "LearningFolder",
        "UserJobs", "CourseCatalog", "LearningPlan", "ScheduledActivities", "Invites", "DataLoader" };

    @Test
    public void everyFactoryCreatesTheDelegateOfItsService() throws Exception
    {
        // For "WaitList", for example, the delegate class is
        // com.ibm.workplace.learning.lms.workspace.WaitListServiceDelegate and the factory is that
        // name plus "Factory". A missing class fails the test with ClassNotFoundException.
        for (int i = 0; i < SERVICES.length; i++)
        {
            String name = "com.ibm.workplace.learning.lms.workspace." + SERVICES[i] + "ServiceDelegate";
            Class factory = Class.forName(name + "Factory");
            // Reads the factory's static INSTANCE field (a null target is allowed for a static
            // field) and invokes the no-argument create on it.
            Object delegate = factory.getMethod("create").invoke(factory.getField("INSTANCE").get(null));
            // The service name is the assertion message, so a failure names the factory that
            // returned the wrong type.
            assertTrue(SERVICES[i], Class.forName(name).isInstance(delegate));
        }
    }

    @Test
    public void enrollmentsLoadedInABatch() throws Exception
    {
        // Ids H1 and H2 give oids such as 00000000000000H1OFFE, kept apart from the other tests'
        // rows.
        String[] offerings = { offering("H1", "BAKE-1", "Baking bread", 10), offering("H2", "BAKE-2", "Baking cakes", 10) };
        Connection conn = TestServer.connection();
        // The first offering's stored start is read back so each enrollment line below can carry
        // it.
        ResultSet rs = conn.createStatement().executeQuery("SELECT STARTDATE FROM OFFERING WHERE OID = '" + offerings[0] + "'");
        rs.next();
        long start = rs.getTimestamp(1).getTime();
        // The second line names a user absent from the users file. It is the line expected to
        // fail; the other two must still enroll their users.
        EnrollData[] lines = { new EnrollData("uid=alice,ou=people,o=learning", "BAKE-1", "Baking bread", start),
            new EnrollData("uid=nobody,ou=people,o=learning", "BAKE-1", "Baking bread", start),
            new EnrollData("uid=bob,ou=people,o=learning", "BAKE-2", "", start) };
        DataLoaderServiceDelegate loader = (DataLoaderServiceDelegate) DataLoaderServiceDelegateFactory.INSTANCE.create();
        LocalTransaction.begin();
        // Queued inside the transaction. The arguments 1 and bakery.csv appear in the batch name
        // polled below.
        loader.enrollUsers("", 1, DataLoaderServiceDelegate.NOTIFY_AT_END, "bakery.csv", lines);
        LocalTransaction.commit();

        // the queue's worker runs the batch once the transaction has committed
        int status = 0;
        // Polls every 100 ms for up to 300 tries, about 30 seconds, until the status reaches
        // BATCH_COMPLETED or more. A missing batch row reads as 0.
        for (int i = 0; i < 300 && status < CommandBatchBean.BATCH_COMPLETED; i++)
        {
            Thread.sleep(100);
            rs = conn.createStatement().executeQuery("SELECT BATCH_STATUS FROM COMMAND_BATCH WHERE BATCH_NAME = 'Dataloader enrollUsers 1 bakery.csv'");
            status = rs.next() ? rs.getInt(1) : 0;
        }
        // The batch must end as BATCH_ERRORS because of the line naming the unknown user.
        assertEquals(CommandBatchBean.BATCH_ERRORS, status);
        // the batch's end is mailed to its owner with the failed line's error; with no mail server
        // here the e-mail engine keeps the message (serialized) to send it again
        String mail = "";
        // Up to 100 tries of 100 ms, about 10 seconds, until the failed line's error shows up in a
        // stored message.
        for (int i = 0; i < 100 && mail.indexOf("No user with the distinguished name uid=nobody,ou=people,o=learning") < 0; i++)
        {
            Thread.sleep(100);
            rs = conn.createStatement().executeQuery("SELECT MESSAGE FROM SCHEDULEDEMAIL");
            // Every row is decoded from Base64 as ISO-8859-1 and appended, so the search covers
            // all stored messages, not only this batch's.
            for (mail = ""; rs.next();)
                mail += new String(java.util.Base64.getDecoder().decode(rs.getString(1)), "ISO-8859-1");
        }
        // Closed before the module checks, which do not use this connection.
        conn.close();
        assertTrue(mail, mail.indexOf("Batch completed with errors") >= 0
            && mail.indexOf("No user with the distinguished name uid=nobody,ou=people,o=learning") >= 0);
        EnrollmentModule module = (EnrollmentModule) ServiceLocator.getService(EnrollmentModule.SERVICE_NAME);
        // The two valid lines enrolled their users despite the failed one; this is checked through
        // the module rather than a delegate.
        assertTrue(module.findEnrollmentForUserAndOffering(offerings[0], user("alice").getOid()).isEnrolled());
        assertTrue(module.findEnrollmentForUserAndOffering(offerings[1], user("bob").getOid()).isEnrolled());
    }

    @Test
    public void skillsOfAJobAssignedToAUser() throws Exception
    {
        SkillsServiceDelegate skills = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();
        // Skills are built locally with only an id and a name. createSkill fills their oids, which
        // the job's skill links use below.
        Skill programming = skill("JAVA-1", "Java programming");
        Skill sql = skill("SQL-1", "SQL queries");
        skills.createSkill(programming);
        skills.createSkill(sql);
        // Prefix searches with a trailing "*". Only the first hit is checked, so no other test's
        // skill may share these prefixes.
        assertEquals("Java programming", skills.searchSkillsByName("Java*")[0].getName());
        assertEquals("SQL queries", skills.searchSkillsByName("SQL*")[0].getName());

        Job job = new Job();
        job.setJobId("DEV");
        job.setName("Developer");
        SkillInJob first = new SkillInJob();
        first.setOid(programming.getOid());
        // Only the first link gets a weight; the second keeps its default.
        first.setWeight(2);
        SkillInJob second = new SkillInJob();
        second.setOid(sql.getOid());
        job.setSkillsInJob(new SkillInJob[] { first, second });
        skills.createJob(job);
        // Both links come back for the job's oid, which createJob set on the job.
        assertEquals(2, skills.getSkillsInJob(job.getOid()).length);
        // the portlets create a job or skill when the search for it finds none, and null says none
        SearchJobsCriteria developer = new SearchJobsCriteria();
        developer.setJobId("DEV");
        assertEquals("Developer", skills.searchJobsByCriteria(developer)[0].getName());
        SearchJobsCriteria tester = new SearchJobsCriteria();
        tester.setJobId("QA");
        assertNull(skills.searchJobsByCriteria(tester));
        SearchSkillsCriteria cobol = new SearchSkillsCriteria();
        cobol.setId("COBOL-1");
        assertNull(skills.searchSkillsByCriteria(cobol));

        UserJobsServiceDelegate userJobs = (UserJobsServiceDelegate) UserJobsServiceDelegateFactory.INSTANCE.create();
        String bob = user("bob").getOid();
        // Assigns the job to one user. The listing for that user must return just this job, with
        // its name copied from the category.
        userJobs.addJobsToUsers(new String[] { bob }, new String[] { job.getOid() });
        Job[] bobsJobs = userJobs.findJobsByUser(bob);
        assertEquals(1, bobsJobs.length);
        assertEquals("Developer", bobsJobs[0].getName());

        try
        {
            // Has 20 characters like every oid in these tests, but no row has it.
            skills.getJob("0000000000000000NONE");
            fail("no job has the oid");
        }
        catch (LmsServiceException expected)
        {
            assertEquals("error.JOB_NOT_FOUND", expected.getMessage());
            // getMessage gives the NLS id, while getLocalizedMessage fills the English text with
            // the oid as its argument.
            assertEquals("The job 0000000000000000NONE could not be found.", expected.getLocalizedMessage(Locale.ENGLISH));
        }
    }

    @Test
    public void skillsSearchedByTheFieldsOfTheSearchForm() throws Exception
    {
        SkillsServiceDelegate skills = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();
        skills.createSkill(skill("WELD-1", "Gas welding"));
        skills.createSkill(skill("WELD-2", "Arc welding"));
        // the form's empty fields are no criteria
        SearchSkillsCriteria arc = new SearchSkillsCriteria();
        arc.setId("");
        arc.setName("Arc*");
        arc.setVendorId("");
        arc.setDescription("");
        arc.setValueForAll("");
        Skill[] found = skills.searchSkillsByCriteria(arc);
        // Only the arc skill matches the name pattern; neither the gas skill nor any other test's
        // skill does.
        assertEquals(1, found.length);
        assertEquals("WELD-2", found[0].getId());
    }

    @Test
    public void additionalSkillsOfAUser() throws Exception
    {
        SkillsServiceDelegate skills = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();
        Skill[] added = { skill("AID-1", "First aid"), skill("AID-2", "Fire safety") };
        for (int i = 0; i < added.length; i++)
        {
            skills.createSkill(added[i]);
            // Marks each skill as held by the user; saveSkillAssignments takes these flags as the
            // user's assignments.
            added[i].setUserIn(true);
        }
        String alice = user("alice").getOid();
        skills.saveSkillAssignments(alice, added);
        assertEquals(2, skills.getAdditionalSkills(alice).length);
        // Clearing the flag and saving again drops that skill, leaving only the second one.
        added[0].setUserIn(false);
        skills.saveSkillAssignments(alice, added);
        Skill[] kept = skills.getAdditionalSkills(alice);
        assertEquals(1, kept.length);
        assertEquals("Fire safety", kept[0].getName());
    }

    @Test
    public void coursesOfASkillsLevel() throws Exception
    {
        // Creates the course whose catalog entry oid, 00000000000000J1CATA, the link names below.
        offering("J1", "ROPE-1", "Knots", 10);
        SkillsServiceDelegate skills = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();
        Skill knots = skill("ROPE", "Knots");
        skills.createSkill(knots);
        CatalogEntryInSkill link = new CatalogEntryInSkill();
        link.setCatalogEntryOid("00000000000000J1CATA");
        link.setSkillOid(knots.getOid());
        // This level oid is the one queried below. A query with another level oid, J1PROF, finds
        // no course.
        link.setProficiencyLevelOid("00000000000000J2PROF");
        link.setRequiredType(CatalogEntryInSkillRequiredType.REQUIRED_TYPE_PLAN);
        skills.createCatalogEntryInSkill(link);
        Course[] courses = skills.getAssociatedCourses("00000000000000J2PROF", knots.getOid());
        assertEquals(1, courses.length);
        assertEquals("Knots", courses[0].getTitle());
        // The plan requirement type given to the link comes back as the course's required flag.
        assertEquals(CatalogEntryInProfileBean.TYPE_PLAN, courses[0].getIsRequired());
        assertEquals(0, skills.getAssociatedCourses("00000000000000J1PROF", knots.getOid()).length);
        // the portlet names the link to remove by its course and skill
        link.setCatalogEntryInSkillOid(null);
        // With its own oid cleared, the link is removed by its course and skill, after which the
        // level has no courses.
        skills.deleteCatalogEntryInSkill(link);
        assertEquals(0, skills.getAssociatedCourses("00000000000000J2PROF", knots.getOid()).length);
    }

    @Test
    public void learningFoldersOfTheUser() throws Exception
    {
        LearningFolderServiceDelegate folders = (LearningFolderServiceDelegate) LearningFolderServiceDelegateFactory.INSTANCE.create();
        folders.createLearningFolder("Safety", "Courses on safety");
        folders.createLearningFolder("Languages", "");
        LearningFolder[] found = folders.getAllLearningFoldersWithLearningObjectsForUser("en");
        // Exactly two folders are expected, because no other test creates learning folders. The
        // first folder has no learning objects yet.
        assertEquals(2, found.length);
        assertEquals(0, found[0].getLearningObjects().length);
        try
        {
            folders.getLearningFolderWithLearningObjects("0000000000000000NONE", "en");
            fail("no folder has the oid");
        }
        catch (LmsServiceException expected)
        {
            assertEquals("error.LEARNINGFOLDER_LOOKUP_FAILURE", expected.getMessage());
        }
    }

    @Test
    public void permissionsOfTheUsersRoles() throws Exception
    {
        PermissionsServiceDelegate permissions = (PermissionsServiceDelegate) PermissionsServiceDelegateFactory.INSTANCE.create();
        // The array form checks several permission names in a single call.
        assertTrue(permissions.hasPermission(new String[] { "Home", "Users" }));
        assertFalse(permissions.hasPermission("No_Such_Permission"));
        assertTrue(permissions.getPermissionSet().isPermissionSet(3));
        try
        {
            // Asking for an unknown user's permissions fails with the user-not-found id.
            permissions.findUserPermissions("0000000000000000NONE");
            fail("no user has the oid");
        }
        catch (LmsServiceException expected)
        {
            assertEquals("error.USER_NOT_FOUND", expected.getMessage());
        }
    }

    @Test
    public void roomWithItsLocation() throws Exception
    {
        // The location and rooms are written through the module directly, in a transaction that
        // commits before the delegate reads them.
        ResourceModule module = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
        LocalTransaction.begin();
        LocationBean location = new LocationBean();
        location.setName("Main building");
        location.setCity("Lyon");
        module.createLocation(location);
        String[] names = { "Room 101", "Room 102" };
        String[] oids = new String[2];
        for (int i = 0; i < names.length; i++)
        {
            RoomBean room = new RoomBean();
            room.setName(names[i]);
            room.setLocationOid(location.getOid());
            // Capacity 20 + i, so the rooms get capacities 20 and 21, checked below by the same
            // index.
            room.setCapacity(new Integer(20 + i));
            room.setNumPcs(new Integer(i));
            module.createRoom(room);
            oids[i] = room.getOid();
        }
        LocalTransaction.commit();

        ResourceServiceDelegate resources = (ResourceServiceDelegate) ResourceServiceDelegateFactory.INSTANCE.create();
        for (int i = 0; i < names.length; i++)
        {
            RoomDetail room = resources.getRoomDetails(oids[i]);
            assertEquals(names[i], room.getRoomName());
            assertEquals(20 + i, room.getRoomCapacity());
            // The address comes from the room's location, so both rooms report the location's
            // city.
            assertEquals("Lyon", room.getAddress().getCity());
        }
        try
        {
            resources.getRoomDetails("0000000000000000NONE");
            fail("no room has the oid");
        }
        catch (LmsServiceException expected)
        {
            assertEquals("error.ROOM_OID_LOOKUP_FAILED", expected.getMessage());
        }
    }

    @Test
    public void waitListOfAnOffering() throws Exception
    {
        // Has a capacity of one; both users go onto the wait list through the delegate.
        String offering = offering("A1", "SAF-1", "Safety", 1);
        WaitListServiceDelegate waitList = (WaitListServiceDelegate) WaitListServiceDelegateFactory.INSTANCE.create();
        String[] users = { user("alice").getOid(), user("bob").getOid() };
        LocalTransaction.begin();
        // The additions run in a local transaction that commits before the list is read.
        AdminEnrollUserState[] states = waitList.addUsersToWaitList(users, offering);
        LocalTransaction.commit();
        assertTrue(states[0].isSuccessful() && states[1].isSuccessful());
        WaitListedUsers[] waiting = waitList.getWaitListedUsersForOffering(offering);
        assertEquals(2, waiting.length);
        // Rows come back in the order the users were added. User details such as the first name
        // are filled from the user record.
        assertEquals(users[0], waiting[0].getUserOid());
        assertEquals(users[1], waiting[1].getUserOid());
        assertEquals("Bob", waiting[1].getFirstName());
        try
        {
            // The unknown offering fails in the offering check before the list is read.
            waitList.getWaitListedUsersForOffering("0000000000000000NONE");
            fail("no offering has the oid");
        }
        catch (LmsServiceException expected)
        {
            assertEquals("error.OFFERING_RETREIVAL_FAILURE", expected.getMessage());
        }
    }

    @Test
    public void enrollmentsOfTheUser() throws Exception
    {
        String first = offering("B1", "LANG-1", "French for beginners", 10);
        String second = offering("B2", "LANG-2", "French conversation", 10);
        EnrollmentServiceDelegate enrollment = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE.create();
        LocalTransaction.begin();
        // A null errors list is the success case for each enrollment.
        assertNull(enrollment.enrollInLearningObject("00000000000000B1CATA", first).getEnrollmentErrors());
        assertNull(enrollment.enrollInLearningObject("00000000000000B2CATA", second).getEnrollmentErrors());
        LocalTransaction.commit();
        EnrolledCourse[] enrolled = enrollment.getEnrolledCourses("en");
        // Titles are checked with contains, because other tests also enroll the administrator in
        // their own courses.
        java.util.Set titles = new java.util.HashSet();
        for (int i = 0; i < enrolled.length; i++)
            titles.add(enrolled[i].getTitle());
        assertTrue(titles.toString(), titles.contains("French for beginners") && titles.contains("French conversation"));
    }

    @Test
    public void completedCoursesOfTheUser() throws Exception
    {
        String[] offerings = { offering("C1", "HIST-1", "History of the city", 10), offering("C2", "HIST-2", "History of the region", 10) };
        EnrollmentServiceDelegate enrollment = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE.create();
        EnrollmentModule module = (EnrollmentModule) ServiceLocator.getService(EnrollmentModule.SERVICE_NAME);
        LocalTransaction.begin();
        for (int i = 0; i < offerings.length; i++)
        {
            // The catalog entry oid is built from the index, so i = 0 gives 00000000000000C1CATA,
            // matching offering C1.
            enrollment.enrollInLearningObject("00000000000000C" + (i + 1) + "CATA", offerings[i]);
            // Completes the administrator's enrollment just made, through the module rather than a
            // delegate.
            module.completeEnrollment(module.findEnrollmentForUserAndOffering(offerings[i], user("admin").getOid()));
        }
        LocalTransaction.commit();

        CompletedLobsServiceDelegate completed = (CompletedLobsServiceDelegate) CompletedLobsServiceDelegateFactory.INSTANCE.create();
        // titles sorts into a TreeSet, so the string is alphabetical. No other test completes a
        // course, so exactly these two appear.
        assertEquals("[History of the city, History of the region]", titles(completed.getCompletedCourses("en")).toString());
        // Leaves the thread without a user for the next call. The finally block puts the
        // administrator back for the tests that follow.
        sUserModule.clearThreadContext();
        try
        {
            completed.getCompletedCourses("en");
            fail("no user on the thread");
        }
        catch (LmsSecurityException expected)
        {
            assertEquals("error.USER_NOT_AUTHENTICATED", expected.getMessage());
        }
        finally
        {
            runAs("admin");
        }
    }

    @Test
    public void scheduledActivitiesOfAnOffering() throws Exception
    {
        String offering = offering("D1", "FIRST-1", "First aid", 10);
        // A week ahead in milliseconds: 7 × 24 × 3600 × 1000.
        Timestamp start = new Timestamp(System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        Connection conn = TestServer.connection();
        // Creates two sessions, each with a booking requirement, a booking and a calendar element.
        // Session i runs from 2i + 1 to 2i + 2 hours after start, so session 0 covers hours 1 to 2
        // and session 1 hours 3 to 4.
        for (int i = 0; i < 2; i++)
        {
            String booking = "00000000000000D" + i + "BOOK";
            insert(conn, "INSERT INTO BOOKING_REQUIREMENT (OID, MASTER_OID, DISP_ORDER, DAYS, INSTRUCTOR_COUNT, STATUS) VALUES (?, ?, ?, 1, 1, 1)",
                new Object[] { "00000000000000D" + i + "BORE", "00000000000000D1MAST", new Integer(i) });
            insert(conn, "INSERT INTO BOOKING (OID, BOOKING_REQUIREMENT_OID, OFFERING_OID, CALENDAR_TITLE) VALUES (?, ?, ?, ?)",
                new Object[] { booking, "00000000000000D" + i + "BORE", offering, "Session " + i });
            insert(conn, "INSERT INTO CALENDAR_ELEMENT (OID, TITLE, SCHEDULABLE_TYPE, SCHEDULABLE_EVENT_TYPE, START_TIME, END_TIME,"
                + " SCHEDULABLE_REF_OID, SCHEDULABLE_EVENT_REF_OID) VALUES (?, ?, 'OFFERING', 'BOOKING', ?, ?, ?, ?)", new Object[] {
                "00000000000000D" + i + "CAEL", "Session " + i, new Timestamp(start.getTime() + (2 * i + 1) * 3600000L),
                new Timestamp(start.getTime() + (2 * i + 2) * 3600000L), offering, booking });
        }
        conn.close();

        ScheduledActivitiesServiceDelegate activities = (ScheduledActivitiesServiceDelegate) ScheduledActivitiesServiceDelegateFactory.INSTANCE.create();
        ScheduledActivity[] found = activities.getOfferingScheduledActivities("en", offering);
        assertEquals(2, found.length);
        assertEquals(ScheduledActivityType.SCHEDULED_ACTIVITY_TYPE_BOOKING, found[0].getActivityType());
        // The first activity starts 1 hour after start and the second 3 hours after, matching the
        // calendar rows.
        assertEquals(start.getTime() + 3600000L, found[0].getStartDate().getTime());
        assertEquals(start.getTime() + 3 * 3600000L, found[1].getStartDate().getTime());
        try
        {
            activities.getOfferingScheduledActivities("en", "0000000000000000NONE");
            fail("no offering has the oid");
        }
        catch (LmsServiceException expected)
        {
            assertEquals("error.OFFERING_RETREIVAL_FAILURE", expected.getMessage());
        }
    }

    @Test
    public void catalogSearchedByTitle() throws Exception
    {
        offering("E1", "COOK-1", "Cooking with herbs", 10);
        offering("E2", "COOK-2", "Cooking for groups", 10);
        CourseCatalogServiceDelegate catalog = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();
        // One criterion requiring the title to contain "cooking". It matches both titles despite
        // their capital letter.
        SearchResponseBean[] found = catalog.searchCatalog(new SearchRequest(new SearchRequestCriteria[] {
            new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, SearchRequest.FIELD_TITLE, "cooking") })).getResults();
        // Codes are gathered in a sorted set, so the result compares in a fixed order.
        java.util.Set codes = new java.util.TreeSet();
        for (int i = 0; i < found.length; i++)
            codes.add(found[i].getCode());
        assertEquals("[COOK-1, COOK-2]", codes.toString());
        try
        {
            // An empty catalog entry oid fails with the parameter error id.
            catalog.getCourseDetails("http://127.0.0.1/lms-lmm", "");
            fail("no catalog entry named");
        }
        catch (LmsServiceException expected)
        {
            assertEquals("error.CAT_PARAM_CAT_ENTRY_OID", expected.getMessage());
        }
    }

    @Test
    public void courseDetailsCarryTheEntrysApprovalRules() throws Exception
    {
        offering("K1", "SAIL-1", "Sailing", 10);
        Connection conn = TestServer.connection();
        // Gives the K1 master a metadata tree, the same way the progress test does.
        insert(conn, "INSERT INTO METADATA (OID, ITEM_TITLE, ITEM_IDENTIFIER, ITEM_IS_VISIBLE) VALUES (?, ?, ?, 1)",
            new Object[] { "00000000000000K1META", "Sailing", "SAIL-1" });
        insert(conn, "INSERT INTO METADATA_TREE (OID, POSITION, REF_OID, DISPLAY_ORDER) VALUES (?, ?, ?, 0)",
            new Object[] { "00000000000000K1METR", "00K", "00000000000000K1META" });
        insert(conn, "UPDATE MASTER SET METADATA_TREE_OID = ? WHERE OID = ?", new Object[] { "00000000000000K1METR", "00000000000000K1MAST" });
        // Only approver approval is switched on; manager approval keeps the 0 that offering
        // stored.
        insert(conn, "UPDATE ENROLLABLEHELPER SET REQUIRESAPPROVERAPPROVAL = 1 WHERE OID = ?", new Object[] { "00000000000000K1ENRO" });
        conn.close();
        CourseCatalogServiceDelegate catalog = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();
        com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail detail =
            catalog.getCourseDetails("http://127.0.0.1/lms-lmm", "00000000000000K1CATA");
        assertEquals("SAIL-1", detail.getCode());
        assertFalse(detail.isManagerApprovalRequired());
        assertTrue(detail.isApproverApprovalRequired());
    }

    @Test
    public void offeringsOfACourseWithADiscussionPerOffering() throws Exception
    {
        String offering = offering("I1", "KAYAK-1", "Kayaking", 10);
        Connection conn = TestServer.connection();
        // A collaboration row whose REF_OID is the offering's oid, supplying the discussion title
        // checked below.
        insert(conn, "INSERT INTO COLLABORATION (OID, REF_OID, DISCUSSION_SERVER_ID, DISCUSSION_DB_TITLE, DISCUSSION_TYPE, DISCUSSION_URL,"
            + " IS_DISCUSSION_NCS) VALUES (?, ?, ?, ?, 2, ?, 0)", new Object[] { "00000000000000I1COLL", offering,
            "discussions", "Kayaking questions", "http://127.0.0.1/discussions/kayak.nsf" });
        conn.close();
        CourseCatalogServiceDelegate catalog = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();
        Offering[] offerings = catalog.getOfferingsAndBookingDetails("http://127.0.0.1/lms-lmm", "00000000000000I1CATA");
        // The course's single offering carries the discussion name from that row.
        assertEquals(1, offerings.length);
        assertEquals("Kayaking questions", offerings[0].getDiscussionName());
    }

    @Test
    public void progressOfTheUsersCourse() throws Exception
    {
        String offering = offering("F1", "GARD-1", "Gardening", 10);
        // the course's structure as an import of its package stores it: one item with its objective
        Connection conn = TestServer.connection();
        insert(conn, "INSERT INTO METADATA (OID, ITEM_TITLE, ITEM_IDENTIFIER, ITEM_IS_VISIBLE) VALUES (?, ?, ?, 1)",
            new Object[] { "00000000000000F1META", "Gardening", "GARD-1" });
        insert(conn, "INSERT INTO METADATA_TREE (OID, POSITION, REF_OID, DISPLAY_ORDER) VALUES (?, ?, ?, 0)",
            new Object[] { "00000000000000F1METR", "00F", "00000000000000F1META" });
        insert(conn, "INSERT INTO OBJECTIVE (OID, METADATA_TREE_OID, OBJ_ID, IS_PRIMARY, SATISFIED_BY_MEASURE) VALUES (?, ?, ?, 1, 0)",
            new Object[] { "00000000000000F1OBJE", "00000000000000F1METR", "GARD-1" });
        insert(conn, "UPDATE MASTER SET METADATA_TREE_OID = ? WHERE OID = ?", new Object[] { "00000000000000F1METR", "00000000000000F1MAST" });
        conn.close();
        EnrollmentServiceDelegate enrollment = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE.create();
        LocalTransaction.begin();
        enrollment.enrollInLearningObject("00000000000000F1CATA", offering);
        LocalTransaction.commit();
        ProgressServiceDelegate progress = (ProgressServiceDelegate) ProgressServiceDelegateFactory.INSTANCE.create();
        // Called with null as the second argument. The one item of the stored tree comes back,
        // named after its metadata title.
        ActivityResult[] activities = progress.getActivitiesForUser("00000000000000F1CATA", null);
        assertEquals(1, activities.length);
        assertEquals("Gardening", activities[0].getActivityName());
        // An unknown catalog entry gives null rather than an exception.
        assertNull(progress.getActivitiesForUser("0000000000000000NONE", null));
    }

    @Test
    public void usersSearchedByLastName() throws Exception
    {
        String[] logins = { "alice", "bob" };
        // Each login is looked up first, so both users are rostered before the search runs.
        for (int i = 0; i < logins.length; i++)
            user(logins[i]);
        SearchUsersCriteria criteria = new SearchUsersCriteria();
        criteria.setCategories(new String[] { "LastName" });
        // Holds one entry per category, here a String array with the values to match for LastName.
        criteria.setSelectedItems(new Object[] { new String[] { "Archer", "Baker" } });
        UserSearchServiceDelegate search = (UserSearchServiceDelegate) UserSearchServiceDelegateFactory.INSTANCE.create();
        com.ibm.workplace.learning.lms.data.common.User[] found = search.searchUsersByCriteria(criteria).getUsers();
        java.util.Set names = new java.util.TreeSet();
        for (int i = 0; i < found.length; i++)
            names.add(found[i].getFirstName());
        assertEquals("[Alice, Bob]", names.toString());
    }

    @Test
    public void masterFoldersBelowTheRoot() throws Exception
    {
        UtilityServiceDelegate utility = (UtilityServiceDelegate) UtilityServiceDelegateFactory.INSTANCE.create();
        MasterFolder root = utility.getRootFolderForCurrentUser();
        // Both folders go under the current user's root. No other test creates master folders, so
        // exactly these two are listed.
        utility.createMasterFolder(root.getFolderOid(), "Safety", "");
        utility.createMasterFolder(root.getFolderOid(), "Languages", "");
        MasterFolder[] folders = utility.getSubFoldersOfMasterFolder(root.getFolderOid());
        java.util.Set names = new java.util.TreeSet();
        for (int i = 0; i < folders.length; i++)
            names.add(folders[i].getFolderName());
        assertEquals("[Languages, Safety]", names.toString());
        try
        {
            // A second folder of the same name under the same parent is refused. The message here
            // is plain text, not an NLS id.
            utility.createMasterFolder(root.getFolderOid(), "Safety", "");
            fail("the folder has a subfolder of the name");
        }
        catch (LmsServiceException expected)
        {
            assertEquals("Catalog folder not unique: Safety", expected.getMessage());
        }
    }

    @Test
    public void learningPlanOfTheUser() throws Exception
    {
        LearningPlanServiceDelegate plans = (LearningPlanServiceDelegate) LearningPlanServiceDelegateFactory.INSTANCE.create();
        String bob = user("bob").getOid();
        // The user's plan is read first so that the items can carry its oid.
        LearningPlan plan = plans.findLearningPlanByUserOid(bob);
        String[] names = { "Learn French", "Learn first aid" };
        LearningPlanItem[] items = new LearningPlanItem[names.length];
        for (int i = 0; i < names.length; i++)
        {
            items[i] = new LearningPlanItem();
            items[i].setLearningPlanOid(plan.getOid());
            items[i].setName(names[i]);
            items[i].setStatus(LearningPlanItemStatus.STATUS_IN_PLAN);
        }
        // Both items are saved to the plan, with null as the second argument.
        plans.updateLearningPlanItems(items, null);
        LearningPlanItem[] found = plans.findLearningPlanByUserOid(bob).getLearningPlanItems();
        java.util.Set set = new java.util.TreeSet();
        for (int i = 0; i < found.length; i++)
            set.add(found[i].getName());
        assertEquals("[Learn French, Learn first aid]", set.toString());
        // Clearing one item's status makes the whole update fail, again with a plain-text message.
        items[0].setStatus(null);
        try
        {
            plans.updateLearningPlanItems(items, null);
            fail("an item without a status");
        }
        catch (LmsServiceException expected)
        {
            assertEquals("Invalid Learning Plan Item Status", expected.getMessage());
        }
    }

    @Test
    public void invitationsOfTheUser() throws Exception
    {
        String[] offerings = { offering("G1", "SAIL-1", "Sailing", 10), offering("G2", "SAIL-2", "Sailing in a crew", 10) };
        InvitesServiceDelegate invites = (InvitesServiceDelegate) InvitesServiceDelegateFactory.INSTANCE.create();
        LocalTransaction.begin();
        // The administrator invites the other user. Catalog entries and offerings are named in
        // matching order.
        invites.createInvitationsToCoursesFromCurrentUser(user("alice").getOid(),
            new String[] { "00000000000000G1CATA", "00000000000000G2CATA" }, offerings, false);
        LocalTransaction.commit();
        // Switches to the invited user to read that user's active invitations; the finally block
        // restores the administrator.
        runAs("alice");
        try
        {
            InviteData[] found = invites.getInvitationsActiveForCurrentUser();
            java.util.Set titles = new java.util.TreeSet();
            for (int i = 0; i < found.length; i++)
                titles.add(found[i].getCourseTitle());
            assertEquals("[Sailing, Sailing in a crew]", titles.toString());
        }
        finally
        {
            runAs("admin");
        }
    }

    /**
     * Stores a classroom course in the offering catalog's root folder, open for self-enrollment and
     * with a wait list, and its offering of a day a week ahead in Lyon, as the catalog's screens
     * store them.
     *
     * @param id two characters that make the oids of the rows unique
     * @return the offering's oid
     */
    private static String offering(String id, String code, String title, int enrollMax) throws Exception
    {
        // Oids are 14 zeros, the two-character id and a four-letter suffix, so id "A1" gives
        // 00000000000000A1CATA, 00000000000000A1OFFE and 00000000000000A1MAST, 20 characters each.
        String course = "00000000000000" + id + "CATA";
        String offering = "00000000000000" + id + "OFFE";
        String master = "00000000000000" + id + "MAST";
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // The offering starts a week after now and ends one day later.
        Timestamp start = new Timestamp(now.getTime() + 7L * 24 * 3600 * 1000);
        Connection conn = TestServer.connection();
        // The code is stored a second time lower-cased for the lower-case column; the numeric flag
        // columns are the same for every course.
        insert(conn, "INSERT INTO MASTER (OID, CODE, CODE_LOWER, LANG, TYPE, STATUS, DELIVERY_MEDIUM, CREATEDATE, REGISTERED, IS_SCHEDULABLE,"
            + " REQUIRES_DISCUSSION, REQUIRES_CHAT, CONTENT_UPDATE_AVAIL, HAS_CONTENT, STRUCTURE_UPDATE_AVAIL)"
            + " VALUES (?, ?, ?, ?, 1, 2, 2, ?, 1, 1, 0, 0, 0, 0, 0)", new Object[] { master, code, code.toLowerCase(), "en", now });
        insert(conn, "INSERT INTO CATALOGENTRY (OID, MASTER_OID, CODE, CODE_LOWER, LANG, DISPLAY_LANG, STATUS, TYPE, CREATEDATE, PREVIEWABLE, REGISTERED,"
            + " IS_SCHEDULABLE, IS_FOR_CREDIT, DELIVERY_MEDIUM, ALLOW_ANON_ENROLLMENT, ALLOW_DISCON_USE, ALLOW_DISCON_FORCE_ONLINE,"
            + " DEPLOYMENT_STATUS, HAS_CONTENT) VALUES (?, ?, ?, ?, ?, ?, 2, 1, ?, 0, 1, 1, 0, 2, 0, 0, 0, 0, 0)",
            new Object[] { course, master, code, code.toLowerCase(), "en", "en", now });
        insert(conn, "INSERT INTO CATALOGENTRY_TEXT (OID, CATALOGENTRY_OID, LANG, TITLE, DESCRIPTION, TITLE_LOWER, DESCRIPTION_LOWER)"
            + " VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[] { "00000000000000" + id + "CATT", course, "en", title, "", title.toLowerCase(), "" });
        // ENROLLMAX takes enrollMax; every other flag column is fixed.
        insert(conn, "INSERT INTO ENROLLABLEHELPER (OID, CATALOGENTRY_OID, ENROLLMIN, ENROLLMAX, HASWAITLIST, ALLOWSELFENROLLMENT,"
            + " ALLOWSELFUNENROLLMENT, REQUIRESMANAGERAPPROVAL, REQUIRESAPPROVERAPPROVAL, REQUIRESPAYMENT, REQUIRESSTUDENTONCANATTENDLIST)"
            + " VALUES (?, ?, 0, ?, 1, 1, 1, 0, 0, 0, 0)", new Object[] { "00000000000000" + id + "ENRO", course, new Integer(enrollMax) });
        insert(conn, "INSERT INTO OFFERING (OID, CATALOGENTRY_OID, STATUS, CREATEDATE, STARTDATE, ENDDATE, CITY, CITY_LOWER, STATE,"
            + " STATE_LOWER, COUNTRY, COUNTRY_LOWER, DEPLOYMENT_STATUS) VALUES (?, ?, 2, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)",
            new Object[] { offering, course, now, start, new Timestamp(start.getTime() + 24 * 3600 * 1000), "Lyon", "lyon", "", "", "France", "france" });
        // The tree position is built from the id, so each course gets its own position.
        insert(conn, "INSERT INTO OFFERING_TREE (OID, POSITION, REF_OID, TYPE, DISPLAY_ORDER) VALUES (?, ?, ?, 1, 0)",
            new Object[] { "00000000000000" + id + "OFTR", "###0" + id, course });
        // The offering's own enrollment limit repeats enrollMax.
        insert(conn, "INSERT INTO ENROLLABLEOFFERINGHELPER (OID, OFFERING_OID, CATALOGENTRY_OID, ENROLLMIN, ENROLLMAX) VALUES (?, ?, ?, 0, ?)",
            new Object[] { "00000000000000" + id + "ENOF", offering, course, new Integer(enrollMax) });
        // Each call opens and closes its own connection.
        conn.close();
        return offering;
    }

    private static void insert(Connection conn, String sql, Object[] values) throws Exception
    {
        // Values bind to parameters 1 to n in array order. executeUpdate is used, so the helper
        // also runs UPDATE statements. The statement is closed here, but the caller closes the
        // connection.
        PreparedStatement st = conn.prepareStatement(sql);
        for (int i = 0; i < values.length; i++)
            st.setObject(i + 1, values[i]);
        st.executeUpdate();
        st.close();
    }

    private static java.util.Set titles(CatalogEntry[] entries)
    {
        // The TreeSet sorts the titles and drops duplicates, so two entries with the same title
        // count once.
        java.util.Set titles = new java.util.TreeSet();
        for (int i = 0; i < entries.length; i++)
            titles.add(entries[i].getTitle());
        return titles;
    }

    private static Skill skill(String id, String name)
    {
        Skill skill = new Skill();
        skill.setId(id);
        skill.setName(name);
        return skill;
    }

    /** The user of the users file with the login, rostered on first use as a login rosters it. */
    private static User user(String login) throws Exception
    {
        // Looked up by the login attribute, with null as the first argument.
        return sUserModule.getUserByLoginAttribute(null, login);
    }
}
