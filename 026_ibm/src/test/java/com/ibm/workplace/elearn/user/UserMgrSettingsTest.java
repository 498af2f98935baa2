/*
 * Before each test, parses a settings.xml resource found next to this class with JDOM and keeps
 * its root element. The tests pass child elements of that root to UserMgrImpl.update. The
 * usermanager element supplies a full set of valid values, and the badusermanager element supplies
 * a partitioning value that must be refused. A refused update must throw SettingsException and
 * leave the earlier values in place.
 */
package com.ibm.workplace.elearn.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.elearn.settings.SettingsException;

import java.io.InputStream;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Before;
import org.junit.Test;

/**
 * The user manager's element of a settings file read into the component.
 */
public class UserMgrSettingsTest
{
    private Element mSettings;

    @Before
    public void readSettingsFile() throws Exception
    {
        // Resolved relative to this class's package. A missing resource gives null.
        InputStream in = getClass().getResourceAsStream("settings.xml");
        mSettings = new SAXBuilder().build(in).getRootElement();
        in.close();
    }

    @Test
    public void settingsAreAppliedToTheManager() throws Exception
    {
        UserMgrImpl manager = new UserMgrImpl();
        manager.update(mSettings.getChild("usermanager"));

        assertFalse(manager.isAnonymousAccessSupported());
        assertTrue(manager.isAutomaticRosteringSupported());
        assertEquals("strict", manager.getPartitioningSetting());
        assertEquals(3600000L, manager.getAttributeReconciliationInterval());
        assertTrue(manager.getAttributeReconciliationByLoginKeyOnly());
        assertFalse(manager.getAllowEnrollInMultipleScheduledOfferings());
        // the attribute without a name is dropped
        assertEquals(1, manager.getCustomAttributes().size());
        // get(0) is the single attribute left after the nameless one was dropped.
        CustomAttribute phone = (CustomAttribute) manager.getCustomAttributes().get(0);
        assertEquals("Phone", phone.getAttributeName());
        assertEquals("telephoneNumber", phone.getAttributeKey());
    }

    @Test
    public void unknownPartitioningIsRefusedAndKeepsTheSettings() throws Exception
    {
        UserMgrImpl manager = new UserMgrImpl();
        // The valid update goes first, so that the refused one has settings it must leave
        // untouched.
        manager.update(mSettings.getChild("usermanager"));
        try
        {
            manager.update(mSettings.getChild("badusermanager"));
            fail("partitioning=\"sometimes\" accepted");
        }
        catch (SettingsException e)
        {
            // expected
        }
        assertEquals("strict", manager.getPartitioningSetting());
        assertFalse(manager.isAnonymousAccessSupported());
    }
}
