package com.ibm.workplace.noteswc.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.rcp.platform.launcher.ExampleHost;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The plug-in started in the example host: the native client's two locations are read and
 * contributed, and choosing one sends switchtoloc; a location the client lacks switches nothing. The
 * client's login (event 61, code 19) has the current location read again once the window is open,
 * then all locations after the managed setting's delay in seconds, and the platform has it as its
 * current location. The client's proxy goes into the platform's HTTP preferences.
 */
public class LocationsHostTest {

	private static final String PREFIX = "com.ibm.workplace.noteswc.locations."; //$NON-NLS-1$

	private static BundleContext s_context;

	@BeforeClass
	public static void startHost() throws Exception {
		Assume.assumeTrue("no display", System.getenv("DISPLAY") != null); //$NON-NLS-1$
		s_context = ExampleHost.open(new File("../stubs/rcp/example/host.properties"), //$NON-NLS-1$
				"../target/classes ../../../069_ipc/target/classes@start ../../../071_locations/target/classes@start " //$NON-NLS-1$
						+ "../../../077_typeahead/target/classes ../../../078_widgets/target/classes"); //$NON-NLS-1$
	}

	@AfterClass
	public static void stopHost() throws Exception {
		if (s_context != null) {
			EclipseStarter.shutdown();
		}
	}

	private static Bundle bundle(String name) {
		return Arrays.stream(s_context.getBundles()).filter(b -> name.equals(b.getSymbolicName())).findFirst().get();
	}

	@Test
	public void loginReadsTheCurrentLocationOnceTheWindowIsOpen() throws Exception {
		Object client = s_context.getService(s_context.getAllServiceReferences("com.ibm.workplace.notes.ipc.IDispatcherService", null)[0]); //$NON-NLS-1$
		List messages = (List) client.getClass().getMethod("getMessages").invoke(client); //$NON-NLS-1$
		Object settings = bundle(NotesLocationsPlugin.PLUGIN_ID).loadClass("com.ibm.rcp.managedsettings.ManagedSettingsScope").newInstance(); //$NON-NLS-1$
		settings = settings.getClass().getMethod("getNode", String.class).invoke(settings, "com.ibm.notes.desktopsets"); //$NON-NLS-1$ //$NON-NLS-2$
		settings.getClass().getMethod("put", String.class, String.class).invoke(settings, "LOCATIONS_DELAY", "2"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		client.getClass().getMethod("raiseEvent", int.class, String.class).invoke(client, 61, "<events><event event=\"19\"/></events>"); //$NON-NLS-1$ //$NON-NLS-2$
		Class utility = bundle(NotesLocationsPlugin.PLUGIN_ID).loadClass(PostWindowOpenUtility.class.getName());
		assertTrue(((List) utility.getMethod("getPostWindowOpenListners").invoke(utility.getMethod("getInstance").invoke(null))).isEmpty()); //$NON-NLS-1$ //$NON-NLS-2$
		List after = (List) client.getClass().getMethod("getMessages").invoke(client); //$NON-NLS-1$
		for (int i = 0; i < 100 && !after.subList(messages.size(), after.size()).contains("<request><getcurrentloc/></request>"); i++) { //$NON-NLS-1$
			Thread.sleep(200);
			after = (List) client.getClass().getMethod("getMessages").invoke(client); //$NON-NLS-1$
		}
		assertTrue(after.toString(), after.subList(messages.size(), after.size()).contains("<request><getcurrentloc/></request>")); //$NON-NLS-1$
		// all locations are read only after the two seconds of LOCATIONS_DELAY
		long read = System.currentTimeMillis();
		int seen = after.lastIndexOf("<request><getcurrentloc/></request>"); //$NON-NLS-1$
		for (int i = 0; i < 100 && !after.subList(seen, after.size()).contains("<request><getalllocs/></request>"); i++) { //$NON-NLS-1$
			Thread.sleep(200);
			after = (List) client.getClass().getMethod("getMessages").invoke(client); //$NON-NLS-1$
		}
		assertTrue(after.toString(), after.subList(seen, after.size()).contains("<request><getalllocs/></request>")); //$NON-NLS-1$
		assertTrue(String.valueOf(System.currentTimeMillis() - read), System.currentTimeMillis() - read >= 1500);
		settings.getClass().getMethod("remove", String.class).invoke(settings, "LOCATIONS_DELAY"); //$NON-NLS-1$ //$NON-NLS-2$

		// the platform's current location, which its drop-down shows, is the client's
		Class plugin = bundle(NotesLocationsPlugin.PLUGIN_ID).loadClass(NotesLocationsPlugin.class.getName());
		Object manager = bundle(ExampleHost.PLATFORM_BUNDLE).loadClass("com.ibm.rcp.locationmanager.LocationManagerFactory").getField("INSTANCE").get(null); //$NON-NLS-1$ //$NON-NLS-2$
		manager = manager.getClass().getMethod("create").invoke(manager); //$NON-NLS-1$
		Method current = manager.getClass().getMethod("getCurrentLocation"); //$NON-NLS-1$
		current.setAccessible(true);
		for (int i = 0; i < 100 && !(PREFIX + plugin.getMethod("getLastSwitchId").invoke(null)).equals(current.invoke(manager)); i++) { //$NON-NLS-1$
			Thread.sleep(200);
		}
		assertFalse(plugin.getMethod("getLastSwitchId").invoke(null) == null); //$NON-NLS-1$
		assertEquals(PREFIX + plugin.getMethod("getLastSwitchId").invoke(null), current.invoke(manager)); //$NON-NLS-1$
	}

	@Test
	public void locationsAreReadAndSwitched() throws Exception {
		Bundle plugin = null;
		Bundle[] bundles = s_context.getBundles();
		for (int i = 0; i < bundles.length; i++) {
			if (NotesLocationsPlugin.PLUGIN_ID.equals(bundles[i].getSymbolicName())) {
				plugin = bundles[i];
			}
		}
		Class type = plugin.loadClass(NotesLocationsPlugin.class.getName());
		// the client's location preferences, sent as it attached, bring its locations
		List locations = (List) type.getMethod("getLocations").invoke(null); //$NON-NLS-1$
		for (int i = 0; i < 100 && (locations.size() < 2 || type.getMethod("getLastSwitchId").invoke(null) == null); i++) { //$NON-NLS-1$
			Thread.sleep(200);
			locations = (List) type.getMethod("getLocations").invoke(null); //$NON-NLS-1$
		}
		assertEquals(2, locations.size());
		assertEquals(String.valueOf("Office".hashCode()), type.getMethod("getLastSwitchId").invoke(null)); //$NON-NLS-1$ //$NON-NLS-2$

		Object delegate = plugin.loadClass("com.ibm.workplace.noteswc.locations.actions.LocationSwitchDelegate").newInstance(); //$NON-NLS-1$
		Method run = delegate.getClass().getMethod("run", String.class); //$NON-NLS-1$
		String home = String.valueOf("Home (Dial-up)".hashCode()); //$NON-NLS-1$
		assertEquals(Boolean.TRUE, run.invoke(delegate, PREFIX + home));
		assertEquals(home, type.getMethod("getLastSwitchId").invoke(null)); //$NON-NLS-1$
		Object client = s_context.getService(s_context.getAllServiceReferences("com.ibm.workplace.notes.ipc.IDispatcherService", null)[0]); //$NON-NLS-1$
		List messages = (List) client.getClass().getMethod("getMessages").invoke(client); //$NON-NLS-1$
		assertTrue(messages.toString(), messages.toString().contains("<switchtoloc name=\"Home (Dial-up)\"/>")); //$NON-NLS-1$

		assertEquals(Boolean.FALSE, run.invoke(delegate, PREFIX + "42")); //$NON-NLS-1$
	}

	@Test
	public void theClientsProxyIsStoredInThePlatformsPreferences() throws Exception {
		Object scope = bundle(NotesLocationsPlugin.PLUGIN_ID).loadClass("org.eclipse.core.runtime.preferences.InstanceScope").getField("INSTANCE").get(null); //$NON-NLS-1$ //$NON-NLS-2$
		Object node = scope.getClass().getMethod("getNode", String.class).invoke(scope, "com.ibm.rcp.net.http"); //$NON-NLS-1$ //$NON-NLS-2$
		Method get = node.getClass().getMethod("get", String.class, String.class); //$NON-NLS-1$
		for (int i = 0; i < 100 && get.invoke(node, "http.ProxyHost", null) == null; i++) { //$NON-NLS-1$
			Thread.sleep(200);
		}
		assertEquals("proxy.example", get.invoke(node, "http.ProxyHost", null)); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("8080", get.invoke(node, "http.ProxyPort", null)); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("localhost;*.example", get.invoke(node, "http.nonProxyHosts", null)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
