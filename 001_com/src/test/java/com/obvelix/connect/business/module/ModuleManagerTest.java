/*
 * Checks how ModuleManager resolves module names to classes, expands aliases and turns module
 * exceptions into HTTP status codes. Each test sets the settings it needs through
 * WCMConfig.setProperty before it builds a new ModuleManager. Those settings are global and are
 * never reset. shippedModulesAreModules instead reads the shipped WCMConfigService.properties
 * straight from the classpath and checks every module class named there.
 */
package com.obvelix.connect.business.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.obvelix.connect.business.Interpretor;
import com.selmevio.pluto.resource.FEDResourceServerModule;
import com.selmevio.pluto.resource.PDMResourceServerModule;
import com.obvelix.connect.utils.ConnectRequest;

import org.junit.Test;

/**
 * The module manager reads its modules and aliases from the connect.* settings.
 */
public class ModuleManagerTest
{
    /** Every module that the shipped settings name, the administration utilities among them, is a module. */
    @Test
    public void shippedModulesAreModules() throws Exception
    {
        // Loads the settings file from the test classpath. If the file is missing,
        // getResourceAsStream returns null and the load fails.
        java.util.Properties settings = new java.util.Properties();
        settings.load(getClass().getClassLoader().getResourceAsStream("WCMConfigService.properties"));
        int modules = 0;
        for (String key : settings.stringPropertyNames())
        {
            // Only keys that both start with the module prefix and end in ".class" count.
            // Class.forName needs each named class on the test classpath.
            if (key.startsWith("connect.businesslogic.module.") && key.endsWith(".class"))
            {
                assertTrue(key, Module.class.isAssignableFrom(Class.forName(settings.getProperty(key))));
                modules++;
            }
        }
        // Exactly 30 module class settings are expected in the shipped file.
        assertEquals(30, modules);
    }

    @Test
    public void readsModuleClassFromConfiguration() throws Exception
    {
        // Set before the manager is built, so this manager sees the mapping.
        WCMConfig.setProperty("connect.businesslogic.module.web.class",
                              "com.obvelix.connect.business.web.BLWebServer");
        ModuleManager manager = new ModuleManager();
        assertEquals("com.obvelix.connect.business.web.BLWebServer", manager.identifyModuleClass("Web"));
        try
        {
            // "nosuchmodule" has no class setting, so the call must throw
            // ModuleUndefinedException. If it returns, fail stops the test.
            manager.identifyModuleClass("nosuchmodule");
            fail("a module without a class is undefined");
        }
        catch (ModuleUndefinedException expected)
        {
        }
    }

    @Test
    public void expandsAliasWithTheRequestOnTop()
    {
        // The ^...^ quoting keeps the '&' inside PATH from splitting the alias value.
        WCMConfig.setProperty("connect.aliasdictionary.home", "MOD=Web&SRV=page&PATH=^/lib/a&b^");
        ModuleManager manager = new ModuleManager();

        // ALIAS=home expands to MOD=Web, SRV=page and PATH=/lib/a&b. The request's own SRV=html
        // then replaces SRV=page.
        ConnectRequest request = manager.rationaliseRequest(Interpretor.queryStringParse("ALIAS=home&SRV=html"));
        assertEquals("Web", request.getString("MOD"));
        assertEquals("/lib/a&b", request.getString("PATH"));
        // the request's own parameters win over the alias
        assertEquals("html", request.getString("SRV"));

        ConnectRequest plain = Interpretor.queryStringParse("MOD=Web");
        // A request without ALIAS comes back as the same object, not a copy.
        assertSame(plain, manager.rationaliseRequest(plain));
        // An alias with no setting yields null rather than an exception.
        assertNull(manager.getRequestAlias("unknown"));
    }

    @Test
    public void mapsModuleErrorsToHttpStatus()
    {
        ModuleManager manager = new ModuleManager();
        // Offline maps to 503, access denied to 403, and a plain ServiceException to 500.
        assertEquals(503, manager.respondToException(new ModuleOfflineException("offline")).getResponseCode());
        assertEquals(403, manager.respondToException(new ModuleAccessDeniedException("denied")).getResponseCode());
        assertEquals(500, manager.respondToException(new ServiceException("failed")).getResponseCode());
    }

    @Test
    public void shippedSettingsNameAModuleForEveryRequestedName() throws Exception
    {
        ModuleManager manager = new ModuleManager();
        // Mixes module name constants with literal names. Each must resolve through the current
        // settings to a class that implements Module.
        String[] names = { "Default", ModuleRequest.WEB_MODULE, ModuleRequest.AGGREGATOR_MODULE,
            ModuleRequest.MAIL_MODULE, "AJPERES", PDMResourceServerModule.MODULE_NAME,
            FEDResourceServerModule.MODULE_NAME, "Synd", "Subs", "CACHER", "AJPE", "Syndication", "CUSTOM" };
        for (int i = 0; i < names.length; i++)
        {
            assertTrue(names[i], Module.class.isAssignableFrom(Class.forName(manager.identifyModuleClass(names[i]))));
        }
    }
}
