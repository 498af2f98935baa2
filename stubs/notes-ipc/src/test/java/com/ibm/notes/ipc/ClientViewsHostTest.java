package com.ibm.notes.ipc;

import static org.junit.Assert.assertEquals;

import com.ibm.rcp.platform.launcher.ExampleHost;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The type-ahead and widget plug-ins started in the example host: the type-ahead's directory
 * point offers the people of the client's directory that match "an", and the client's calendar
 * view shows its month with the two entries of the example.
 */
public class ClientViewsHostTest {

	private static BundleContext s_context;

	@BeforeClass
	public static void startHost() throws Exception {
		Assume.assumeTrue("no display", System.getenv("DISPLAY") != null); //$NON-NLS-1$
		s_context = ExampleHost.open(new File("../rcp/example/host.properties"), //$NON-NLS-1$
				"../target/classes ../../../069_ipc/target/classes@start ../../../077_typeahead/target/classes@start " //$NON-NLS-1$
						+ "../../../078_widgets/target/classes"); //$NON-NLS-1$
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

	private static Object call(Object target, String name, Object... args) throws Exception {
		Method[] methods = (target instanceof Class ? (Class) target : target.getClass()).getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == args.length) {
				return methods[i].invoke(target instanceof Class ? null : target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	@Test
	public void directoryOffersMatchingPeople() throws Exception {
		Object registry = call(bundle("com.ibm.rcp.pim.typeahead").loadClass("org.eclipse.core.runtime.Platform"), "getExtensionRegistry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Object[] services = (Object[]) call(registry, "getConfigurationElementsFor", "com.ibm.rcp.pim.typeahead.directorySearchService"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(1, services.length);
		Object directory = call(services[0], "createExecutableExtension", "class"); //$NON-NLS-1$ //$NON-NLS-2$
		List names = new ArrayList();
		Object[] results = (Object[]) call(directory, "search", "an", 0, null, null); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < results.length; i++) {
			names.add(call(call(results[i], "getData"), "getDisplayName")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		assertEquals("[Ann Lee, Andrew Hart, Brian Andersen]", names.toString()); //$NON-NLS-1$
		assertEquals(0, ((Object[]) call(directory, "search", "zz", 0, null, null)).length); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void calendarShowsTheEntries() throws Exception {
		Bundle ui = bundle("org.eclipse.ui.workbench"); //$NON-NLS-1$
		final Object workbench = call(ui.loadClass("org.eclipse.ui.PlatformUI"), "getWorkbench"); //$NON-NLS-1$ //$NON-NLS-2$
		final Object[] entries = new Object[1];
		final Exception[] failure = new Exception[1];
		call(call(workbench, "getDisplay"), "syncExec", new Runnable() { //$NON-NLS-1$ //$NON-NLS-2$
			public void run() {
				try {
					Object[] windows = (Object[]) call(workbench, "getWorkbenchWindows"); //$NON-NLS-1$
					Object view = call(call(windows[0], "getActivePage"), "findView", "com.ibm.notes.ipc.calendar"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					Field calendar = view.getClass().getDeclaredField("_calendar"); //$NON-NLS-1$
					calendar.setAccessible(true);
					entries[0] = call(calendar.get(view), "getItems"); //$NON-NLS-1$
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		assertEquals(2, ((Object[]) entries[0]).length);
	}
}
