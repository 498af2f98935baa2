package com.ibm.workplace.internal.notes.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.rcp.platform.launcher.ExampleHost;

import java.io.File;
import java.lang.reflect.Method;
import java.security.Principal;
import java.util.Set;

import javax.security.auth.Subject;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The plug-in started in the example host: its services are registered, and the platform's login
 * at start runs its login module through the platform's proxy. The module checks the client's
 * version and starts the client's logon through the client's native library (the stand-in in
 * NOTESBIN); the client prompts for the password of its user's ID: an empty one is refused and
 * asked for again, the ID's password logs the platform in with the client user's principal. The
 * client's library, which the plug-ins' calls above have used, loads in BSAFE's class loader too,
 * and the root ID is reattached.
 */
public class SecurityHostTest {

	private static BundleContext s_context;

	@BeforeClass
	public static void startHost() throws Exception {
		Assume.assumeTrue("no display", System.getenv("DISPLAY") != null); //$NON-NLS-1$
		s_context = ExampleHost.open(new File("../stubs/rcp/example/host.properties"), //$NON-NLS-1$
				"../target/classes ../../../069_ipc/target/classes@start ../../../070_noteswc/target/classes@start " //$NON-NLS-1$
						+ "../../../071_locations/target/classes ../../../005_ibm/target/classes@start " //$NON-NLS-1$
						+ "com.ibm.workplace.util=../../../012_ibm/target/classes " //$NON-NLS-1$
						+ "../../../077_typeahead/target/classes ../../../078_widgets/target/classes"); //$NON-NLS-1$
	}

	@AfterClass
	public static void stopHost() throws Exception {
		if (s_context != null) {
			EclipseStarter.shutdown();
		}
	}

	private static Bundle bundle(String name) {
		Bundle[] bundles = s_context.getBundles();
		for (int i = 0; i < bundles.length; i++) {
			if (name.equals(bundles[i].getSymbolicName())) {
				return bundles[i];
			}
		}
		return null;
	}

	private static String state(Object listener) throws Exception {
		return listener.getClass().getMethod("getCurrentState").invoke(listener).toString(); //$NON-NLS-1$
	}

	@Test
	public void platformLogsInWithTheIdsPassword() throws Exception {
		assertNotNull(s_context.getAllServiceReferences("com.ibm.rcp.internal.security.auth.service.INameLookupService", null)); //$NON-NLS-1$
		assertNotNull(s_context.getAllServiceReferences("com.ibm.workplace.notes.security.login.ILoginContextService2", null)); //$NON-NLS-1$

		Class plugin = bundle("com.ibm.notes.security").loadClass(SecurityPlugin.class.getName()); //$NON-NLS-1$
		Object listener = plugin.getMethod("getNotesAuthListener").invoke(plugin.getMethod("getDefault").invoke(null)); //$NON-NLS-1$ //$NON-NLS-2$
		Object platform = bundle(ExampleHost.PLATFORM_BUNDLE).loadClass("com.ibm.rcp.security.auth.SecurePlatform").getMethod("getLoginContext").invoke(null); //$NON-NLS-1$ //$NON-NLS-2$
		Set principals = ((Subject) platform.getClass().getMethod("getSubject").invoke(platform)).getPrincipals(); //$NON-NLS-1$
		Object client = s_context.getService(s_context.getAllServiceReferences("com.ibm.workplace.notes.ipc.IDispatcherService", null)[0]); //$NON-NLS-1$
		Method enterPassword = client.getClass().getMethod("enterPassword", String.class); //$NON-NLS-1$

		// the client asks for the password once the login module has started its logon
		for (int waited = 0; !"LoginInProgress".equals(state(listener)); waited += 100) { //$NON-NLS-1$
			assertTrue("no password prompt: " + state(listener), waited < 60000); //$NON-NLS-1$
			Thread.sleep(100);
		}
		assertEquals(Boolean.FALSE, enterPassword.invoke(client, "")); //$NON-NLS-1$
		assertEquals("LoginInProgress", state(listener)); //$NON-NLS-1$
		Thread.sleep(1000);
		assertTrue(principals.toString(), principals.isEmpty());

		assertEquals(Boolean.TRUE, enterPassword.invoke(client, s_context.getProperty("notes.password"))); //$NON-NLS-1$
		for (int waited = 0; principals.isEmpty(); waited += 100) {
			assertTrue("not logged in", waited < 60000); //$NON-NLS-1$
			Thread.sleep(100);
		}
		assertEquals("CN=Ann Lee/O=Example", ((Principal) principals.iterator().next()).getName()); //$NON-NLS-1$
		assertEquals(Long.valueOf(0), bundle("com.ibm.notes.security").loadClass("com.ibm.lotus.notes.internal.security.BSAFE") //$NON-NLS-1$ //$NON-NLS-2$
				.getMethod("SECReAttachToRootID").invoke(null)); //$NON-NLS-1$
	}
}
