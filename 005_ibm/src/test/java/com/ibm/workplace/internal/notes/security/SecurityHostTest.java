package com.ibm.workplace.internal.notes.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rcp.platform.launcher.ExampleHost;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The plug-in started in the example host: its services are registered, the client's
 * authentication event (61, logged in) reaches its listener, and the platform's login runs its
 * login module through the platform's proxy, up to the check of the client's version, which is
 * native (the mail client's library, which is not here).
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

	@Test
	public void securityPluginJoinsTheClient() throws Exception {
		assertNotNull(s_context.getAllServiceReferences("com.ibm.rcp.internal.security.auth.service.INameLookupService", null)); //$NON-NLS-1$
		assertNotNull(s_context.getAllServiceReferences("com.ibm.workplace.notes.security.login.ILoginContextService2", null)); //$NON-NLS-1$

		Class plugin = bundle("com.ibm.notes.security").loadClass(SecurityPlugin.class.getName()); //$NON-NLS-1$
		Object listener = plugin.getMethod("getNotesAuthListener").invoke(plugin.getMethod("getDefault").invoke(null)); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("LoginSuccess", listener.getClass().getMethod("getCurrentState").invoke(listener).toString()); //$NON-NLS-1$ //$NON-NLS-2$

		Class host = bundle(ExampleHost.PLATFORM_BUNDLE).loadClass("com.ibm.rcp.platform.launcher.HostAdvisor"); //$NON-NLS-1$
		try {
			host.getMethod("login", String.class).invoke(null, "NOTES"); //$NON-NLS-1$ //$NON-NLS-2$
			fail("logged in without the client's library"); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof UnsatisfiedLinkError);
			assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("NotesNativeCalls.nIsCorrectNotesVersion")); //$NON-NLS-1$
		}
		try {
			host.getMethod("login", String.class).invoke(null, "NO-SUCH-ENTRY"); //$NON-NLS-1$ //$NON-NLS-2$
			fail("logged in with no configuration"); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			assertEquals("javax.security.auth.login.LoginException", e.getCause().getClass().getName()); //$NON-NLS-1$
		}
	}
}
