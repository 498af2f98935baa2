package com.ibm.workplace.wcm.services.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.services.config.Config;

import org.junit.Test;

/**
 * WCMConfig reads the settings that the registry hands to the configuration service.
 */
public class WCMConfigTest
{
    @Test
    public void readsShippedSettings()
    {
        assertEquals("JCR", WCMConfig.getString("eventLog.schema"));
        assertFalse(WCMConfig.getBoolean("time.picker.24.hour.time.support", true));
        assertNull(WCMConfig.getString("no.such.key"));
        assertEquals("fallback", WCMConfig.getString("no.such.key", "fallback"));
        // without wcm.home, the portal install root is used
        assertEquals(Config.WPS_INSTALL_ROOT + "/wcm", WCMConfig.getWCMHome());
    }

    @Test
    public void parsesValuesAndFallsBackOnBadOnes()
    {
        WCMConfig.setProperty("test.count", " 12 ");
        WCMConfig.setProperty("test.flag", "TRUE");
        WCMConfig.setProperty("test.flag.other", "yes");
        assertEquals("12", WCMConfig.getString("test.count"));
        assertEquals(12, WCMConfig.getInt("test.count", 5));
        assertEquals(12L, WCMConfig.getLong("test.count", 5L));
        assertTrue(WCMConfig.getBoolean("test.flag", false));
        // any value other than true is false, whatever the default
        assertFalse(WCMConfig.getBoolean("test.flag.other", true));
        assertTrue(WCMConfig.getBoolean("no.such.key", true));
        // a value that does not parse gives the default
        assertEquals(5, WCMConfig.getInt("eventLog.schema", 5));
        assertEquals(1.5, WCMConfig.getDouble("no.such.key", 1.5), 0.0);
    }
}
