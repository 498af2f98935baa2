/*
 * Two tests drive the settings screens through TestServer clients. The first saves an announcement
 * for every language and match string, and checks that a repeat with empty text is refused with
 * form errors. It then checks that the announcement list holds exactly one entry and that a
 * learner's welcome page shows its text. The second saves the general notice settings with only
 * the inbox box ticked, then checks the stored values through SettingsManager and through the form
 * shown when the page is reopened.
 */
package com.ibm.workplace.elearn.action.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.model.Announcement;
import com.ibm.workplace.elearn.settings.SettingsManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/**
 * An administrator's announcement reaches the learner's home, and a changed notice setting is kept
 * in APPLICATION_SETTING and read back by the settings manager.
 */
public class AnnouncementAndNoticesTest
{
    @Test
    public void anAnnouncementForEveryoneShowsOnTheLearnersHome() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        Map fields = new HashMap();
        fields.put("userEvent", "save");
        fields.put("announcement_Text", "Welcome to the spring term");
        // Language "*", match type "0" and match string "*" are the values this test relies on to
        // make the announcement reach alice.
        fields.put("language", "*");
        fields.put("matchType", "0");
        fields.put("match_String", "*");
        assertEquals("/jsp/closePopup.jsp", admin.post("/announcementAdd.do", fields).forward);
        // Only the text changes from the accepted post, so the refusal can come from the empty
        // text alone.
        fields.put("announcement_Text", "");
        TestServer.Result refused = admin.post("/announcementAdd.do", fields);
        assertTrue(((SettingsAnnouncementForm) refused.attributes.get("settingsAnnouncementForm")).hasErrors());

        SettingsAnnouncementForm list = (SettingsAnnouncementForm) admin.get("/announcement.do?nav=settings.Announcement").attributes.get("settingsAnnouncementForm");
        // Exactly one entry shows that the refused post stored nothing.
        assertEquals(1, list.getAnnouncements().size());
        assertEquals("Welcome to the spring term", ((AnnouncementHelper) list.getAnnouncements().get(0)).getText());

        TestServer.Client alice = new TestServer.Client("alice");
        alice.get("/login.do");
        Collection shown = (Collection) alice.get("/welcome.do?nav=studenthome.welcome").attributes.get("announcements");
        boolean found = false;
        // The result is OR-ed over every announcement shown, so the check does not depend on where
        // this one falls in the collection.
        for (Iterator it = shown.iterator(); it.hasNext();)
            found |= "Welcome to the spring term".equals(((Announcement) it.next()).getAnnouncementText());
        assertTrue(found);
    }

    @Test
    public void aSavedNoticeSettingIsReadBackFromTheDatabase() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        Map fields = new HashMap();
        fields.put("nav", "settings.LMM.LMMNoticeGeneral");
        fields.put("userEvent", "save");
        // No "email" field is posted, so the email box counts as unticked: the settings manager
        // then holds "no" for enableEmail, and the reopened form shows Boolean.FALSE.
        fields.put("inbox", "on");
        fields.put("globalFromAddr", "learning@example.com");
        fields.put("globalFromName", "Learning Office");
        admin.post("/lMMNoticesGeneral.do", fields);
        assertEquals("no", SettingsManager.getInstance().getSetting("notification@enableEmail"));
        assertEquals("yes", SettingsManager.getInstance().getSetting("notification@enableInbox"));
        SettingsLMMNoticesGeneralForm shown = (SettingsLMMNoticesGeneralForm) admin.get("/lMMNoticesGeneral.do?nav=settings.LMM.LMMNoticeGeneral").attributes.get("settingsLMMNoticesGeneralForm");
        assertEquals("learning@example.com", shown.getGlobalFromAddr());
        assertEquals(Boolean.FALSE, shown.getEmail());
    }
}
