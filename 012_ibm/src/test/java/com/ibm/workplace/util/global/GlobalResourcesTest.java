/*
 * Checks the global resource lookup as callers see it. An id resolves to a service object, and a
 * second lookup of that id returns the same object. A property keyed by its name plus the running
 * platform's name is preferred over the plain key. A missing int setting falls back to the default
 * given. An unknown id raises ResourceNotFoundException.
 */
package com.ibm.workplace.util.global;

import com.ibm.workplace.util.Platform;
import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.uuid.LocalObjectIDHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The service locator: ids map to classes through global.properties, an instance is made once,
 * and a setting of the running platform wins over the plain one.
 */
public class GlobalResourcesTest
{
    @Test
    public void serviceIsLookedUpByIdAndMadeOnce() throws Exception
    {
        Object helper = GlobalResources.getResource("workplace.uuid.helper.notportal");

        assertTrue(helper instanceof LocalObjectIDHelper);
        // assertSame rather than assertEquals, so the second lookup must hand back the very
        // instance made the first time, not an equal new one.
        assertSame(helper, GlobalResources.getResource("workplace.uuid.helper.notportal"));
    }

    @Test
    public void platformSettingWinsOverThePlainOne() throws Exception
    {
        // Both keys go into the table that getProperty reads, so the lookup below sees them and
        // must choose the one with the platform name as suffix.
        GlobalResources.getProperties().setProperty("test.setting", "plain");
        GlobalResources.getProperties().setProperty("test.setting." + Platform.getPlatform().getName(), "platform");

        assertEquals("platform", GlobalResources.getProperty("test.setting"));
        assertEquals(42, GlobalResources.getInt("test.unset.number", 42));
    }

    @Test(expected = ResourceNotFoundException.class)
    public void unknownIdIsReported() throws Exception
    {
        GlobalResources.getResource("test.no.such.service");
    }
}
