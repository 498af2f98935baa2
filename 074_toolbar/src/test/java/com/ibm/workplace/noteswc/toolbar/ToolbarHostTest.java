package com.ibm.workplace.noteswc.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.rcp.platform.launcher.ExampleHost;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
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
 * The plug-in started in the example host by its init adapter, once the native client is there:
 * the toolbars event (31) asks for the toolbars, and the reply's set is contributed as a control
 * set with its six buttons; its drop-downs and its font-size combo are shown in the window.
 */
public class ToolbarHostTest {

	private static BundleContext s_context;

	@BeforeClass
	public static void startHost() throws Exception {
		Assume.assumeTrue("no display", System.getenv("DISPLAY") != null); //$NON-NLS-1$
		s_context = ExampleHost.open(new File("../stubs/rcp/example/host.properties"), //$NON-NLS-1$
				"../target/classes ../../../069_ipc/target/classes@start ../../../070_noteswc/target/classes@start " //$NON-NLS-1$
						+ "../../../074_toolbar/target/classes ../../../077_typeahead/target/classes ../../../078_widgets/target/classes"); //$NON-NLS-1$
	}

	@AfterClass
	public static void stopHost() throws Exception {
		if (s_context != null) {
			EclipseStarter.shutdown();
		}
	}

	@Test
	public void toolbarsAreContributed() throws Exception {
		Bundle plugin = null;
		Bundle[] bundles = s_context.getBundles();
		for (int i = 0; i < bundles.length; i++) {
			if ("com.ibm.notes.client.toolbar".equals(bundles[i].getSymbolicName())) { //$NON-NLS-1$
				plugin = bundles[i];
			}
		}
		Class platform = plugin.loadClass("org.eclipse.core.runtime.Platform"); //$NON-NLS-1$
		Object registry = platform.getMethod("getExtensionRegistry").invoke(null); //$NON-NLS-1$
		Object[] sets = new Object[0];
		for (int i = 0; i < 100 && sets.length == 0; i++) {
			Thread.sleep(200);
			sets = (Object[]) registry.getClass().getMethod("getConfigurationElementsFor", String.class).invoke(registry, "com.ibm.rcp.ui.controlSets"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		assertEquals(1, sets.length);
		Object[] controls = (Object[]) sets[0].getClass().getMethod("getChildren", String.class).invoke(sets[0], "control"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(6, controls.length);

		Object info = plugin.loadClass(ToolbarPlugin.class.getName()).getMethod("getToolbarInfo").invoke(null); //$NON-NLS-1$
		Object universal = info.getClass().getMethod("getToolbarSet", String.class).invoke(info, "Universal"); //$NON-NLS-1$ //$NON-NLS-2$
		assertNotNull(universal);
		assertEquals(6, ((List) universal.getClass().getMethod("getItemList").invoke(universal)).size()); //$NON-NLS-1$
	}

	@Test
	public void dropDownsAndTheFontSizeComboAreShown() throws Exception {
		Object workbench = null;
		for (Bundle bundle : s_context.getBundles()) {
			if ("org.eclipse.ui.workbench".equals(bundle.getSymbolicName())) { //$NON-NLS-1$
				workbench = bundle.loadClass("org.eclipse.ui.PlatformUI").getMethod("getWorkbench").invoke(null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		Object window = ((Object[]) workbench.getClass().getMethod("getWorkbenchWindows").invoke(workbench))[0]; //$NON-NLS-1$
		final Object shell = window.getClass().getMethod("getShell").invoke(window); //$NON-NLS-1$
		Object display = workbench.getClass().getMethod("getDisplay").invoke(workbench); //$NON-NLS-1$
		final List shown = new ArrayList();
		for (int i = 0; i < 100 && !(shown.contains("Styles") && shown.contains("Mark") && shown.contains("[8, 10, 12, 14]")); i++) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Thread.sleep(200);
			shown.clear();
			display.getClass().getMethod("syncExec", Runnable.class).invoke(display, (Runnable) () -> shown(shell, shown)); //$NON-NLS-1$
		}
		assertTrue(shown.toString(), shown.contains("Styles") && shown.contains("Mark")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(shown.toString(), shown.contains("[8, 10, 12, 14]")); //$NON-NLS-1$
	}

	/** The texts of the tool items below the widget, and the items of their combos. */
	private static void shown(Object widget, List shown) {
		try {
			Class type = widget.getClass();
			if (type.getSimpleName().equals("ToolBar")) { //$NON-NLS-1$
				for (Object item : (Object[]) type.getMethod("getItems").invoke(widget)) { //$NON-NLS-1$
					shown.add(item.getClass().getMethod("getText").invoke(item)); //$NON-NLS-1$
					Object control = item.getClass().getMethod("getControl").invoke(item); //$NON-NLS-1$
					if (control != null && control.getClass().getSimpleName().equals("Combo")) { //$NON-NLS-1$
						shown.add(Arrays.asList((Object[]) control.getClass().getMethod("getItems").invoke(control)).toString()); //$NON-NLS-1$
					}
				}
			}
			Method children = type.getMethod("getChildren"); //$NON-NLS-1$
			for (Object child : (Object[]) children.invoke(widget)) {
				shown(child, shown);
			}
		} catch (NoSuchMethodException e) {
			// no composite
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
