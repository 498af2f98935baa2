/*
 * Runs AnnouncementsController.execute on one session to check what it puts on the request and in
 * the session. The Announcements service returns whatever array or exception a test sets in its
 * static fields. show() builds a fresh request on the shared session each time, so request
 * attributes start empty while session attributes carry over between calls.
 */
package com.ibm.workplace.learning.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.announcement.Announcement;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.AnnouncementsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.AnnouncementsServiceDelegateFactory;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.junit.Before;
import org.junit.Test;

/**
 * The announcements tile of "My Learning": the learner's announcements from the announcements
 * service, and a table model sized to them that lives in the session.
 */
public class AnnouncementsControllerTest {

    /** The announcements service, as the delegate configuration names it. */
    public static class Announcements implements AnnouncementsServiceDelegate {
        /**
         * Static and read on every call. configure resets failure before each test, while
         * announcements is set by each test that needs it.
         */
        static Announcement[] announcements;
        static LmsServiceException failure;

        public Announcement[] getMyAnnouncements() throws LmsServiceException {
            if (failure != null) {
                throw failure;
            }
            return announcements;
        }
    }

    /**
     * One session per test object, so both show() calls in a test see the same table model.
     */
    private final HttpSession session = Mocks.session();

    @Before
    public void configure() {
        System.setProperty(AnnouncementsServiceDelegateFactory.class.getName() + ".delegate", Announcements.class.getName());
        Announcements.failure = null;
    }

    private HttpServletRequest show() throws Exception {
        HttpServletRequest request = Mocks.request(session, new HashMap());
        // Mapping, form and response are null, so the controller must not need them on these
        // paths.
        new AnnouncementsController().execute(null, request, null, null);
        return request;
    }

    @Test
    public void announcementsAreListedAndTheTableFollowsTheirNumber() throws Exception {
        Announcements.announcements = new Announcement[] { new Announcement(), new Announcement() };
        HttpServletRequest request = show();
        assertEquals(2, ((Announcement[]) request.getAttribute("announcements")).length);
        DefaultExtendedTableModel table = (DefaultExtendedTableModel) session.getAttribute("announcementsTableModel");
        assertEquals(2, table.getRowCount());

        // A null array from the service must come out as an empty one. The table kept in the
        // session must be the same object, now with zero rows.
        Announcements.announcements = null;
        request = show();
        assertEquals(0, ((Announcement[]) request.getAttribute("announcements")).length);
        assertSame(table, session.getAttribute("announcementsTableModel"));
        assertEquals(0, table.getRowCount());
    }

    @Test
    public void aServiceFailureIsShownAsAWarning() throws Exception {
        // On failure no announcements attribute is set, and exactly one Struts error is stored
        // under the warn property at Globals.ERROR_KEY.
        Announcements.failure = new LmsServiceException("err_no_announcements");
        HttpServletRequest request = show();
        assertNull(request.getAttribute("announcements"));
        ActionErrors errors = (ActionErrors) request.getAttribute(Globals.ERROR_KEY);
        assertEquals(1, errors.size("warn"));
    }
}
