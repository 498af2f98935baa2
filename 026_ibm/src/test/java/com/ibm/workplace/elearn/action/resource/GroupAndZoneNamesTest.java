/*
 * Saves an instructor group and a zone whose name and description hold an ampersand and angle
 * brackets. Each one is then found by name prefix in the list the save leaves in the session, and
 * both its fields must equal the typed text exactly.
 */
package com.ibm.workplace.elearn.action.resource;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.model.InstructorGroupBean;
import com.ibm.workplace.elearn.model.ZoneBean;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * An instructor group and a zone whose name and description hold an ampersand and angle brackets
 * are kept as they were typed, not HTML-escaped, so the list shows them as given.
 */
public class GroupAndZoneNamesTest
{
    @Test
    public void namesWithAmpersandsAreKeptAsTyped() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        admin.postForm("/instructorGroups.do", "userEvent", "save", "name", "Fire & Safety", "description", "<first aid>");
        InstructorGroupBean group = null;
        // The loop keeps the last group whose name starts with "Fire"; when nothing matches, group
        // stays null.
        for (Iterator it = ((List) admin.session.get("instructorGroupsList")).iterator(); it.hasNext();)
        {
            InstructorGroupBean each = (InstructorGroupBean) it.next();
            if (each.getName().startsWith("Fire"))
                group = each;
        }
        assertEquals("Fire & Safety", group.getName());
        assertEquals("<first aid>", group.getDescription());

        // The zone goes through the same save and lookup, this time in the session's zonesList, by
        // the prefix "East".
        admin.postForm("/zones.do", "userEvent", "save", "name", "East & West", "description", "<coast>");
        ZoneBean zone = null;
        for (Iterator it = ((List) admin.session.get("zonesList")).iterator(); it.hasNext();)
        {
            ZoneBean each = (ZoneBean) it.next();
            if (each.getName().startsWith("East"))
                zone = each;
        }
        assertEquals("East & West", zone.getName());
        assertEquals("<coast>", zone.getDescription());
    }
}
