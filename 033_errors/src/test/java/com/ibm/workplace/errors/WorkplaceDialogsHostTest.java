package com.ibm.workplace.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import local.build.legacyhost.LegacyHost;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * The plug-in in the legacy host: the 3.x compatibility layer constructs its class from plugin.xml
 * with its descriptor, and openError shows the error dialog under the plug-in's title.
 */
public class WorkplaceDialogsHostTest {

	@AfterClass
	public static void stopHost() throws Exception {
		EclipseStarter.shutdown();
	}

	@Test
	public void openErrorShowsDialog() throws Exception {
		Assume.assumeTrue("no display", System.getenv("DISPLAY") != null); //$NON-NLS-1$
		// the only SWT for GTK of that platform that is served
		Assume.assumeTrue("no SWT 3.3 for " + System.getProperty("os.arch"), "amd64".equals(System.getProperty("os.arch"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		Bundle plugin = LegacyHost.start(new String[] { "target/classes", "com.ibm.workplace.util=../012_ibm/target/classes" })[0]; //$NON-NLS-1$ //$NON-NLS-2$

		Object errors = plugin.loadClass("com.ibm.workplace.errors.api.WorkplaceErrors").getMethod("getDefault").invoke(null); //$NON-NLS-1$ //$NON-NLS-2$
		Object descriptor = errors.getClass().getMethod("getDescriptor").invoke(errors); //$NON-NLS-1$
		assertEquals("com.ibm.rcp.notes.errors", descriptor.getClass().getMethod("getUniqueIdentifier").invoke(descriptor)); //$NON-NLS-1$ //$NON-NLS-2$

		// read the dialog from the display's shells while it is open, then close it
		final Class display = plugin.loadClass("org.eclipse.swt.widgets.Display"); //$NON-NLS-1$
		final Object current = display.getMethod("getCurrent").invoke(null); //$NON-NLS-1$
		final List texts = new ArrayList();
		display.getMethod("timerExec", int.class, Runnable.class).invoke(current, 500, new Runnable() { //$NON-NLS-1$
			public void run() {
				try {
					Object[] shells = (Object[]) display.getMethod("getShells").invoke(current); //$NON-NLS-1$
					Object dialog = shells[shells.length - 1];
					texts.add(dialog.getClass().getMethod("getText").invoke(dialog)); //$NON-NLS-1$
					Object[] children = (Object[]) dialog.getClass().getMethod("getChildren").invoke(dialog); //$NON-NLS-1$
					for (int i = 0; i < children.length; i++) {
						if (children[i].getClass().getName().equals("org.eclipse.swt.widgets.Label")) { //$NON-NLS-1$
							texts.add(children[i].getClass().getMethod("getText").invoke(children[i])); //$NON-NLS-1$
						}
					}
					dialog.getClass().getMethod("close").invoke(dialog); //$NON-NLS-1$
				} catch (Exception e) {
					texts.add(e);
				}
			}
		});
		LegacyHost.call(plugin, "com.ibm.workplace.errors.WorkplaceDialogs.openError", //$NON-NLS-1$
				new String[] { "Mail", "The server mail.example could not be reached." }); //$NON-NLS-1$ //$NON-NLS-2$

		assertEquals("Workplace", texts.get(0)); //$NON-NLS-1$
		assertTrue(texts.toString(), texts.contains("The server mail.example could not be reached.")); //$NON-NLS-1$
	}
}
