package com.ibm.workplace.noteswc;

import static org.junit.Assert.assertEquals;

import com.ibm.rcp.platform.launcher.ExampleHost;

import java.io.File;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.BundleContext;

/**
 * The plug-in started in the example host: the native client's build information (event 25) sets
 * notes_version, at the client's start and when it sends it again.
 */
public class NotesVersionHostTest {

	private static BundleContext s_context;

	@BeforeClass
	public static void startHost() throws Exception {
		Assume.assumeTrue("no display", System.getenv("DISPLAY") != null); //$NON-NLS-1$
		s_context = ExampleHost.open(new File("../stubs/rcp/example/host.properties"), //$NON-NLS-1$
				"../target/classes ../../../069_ipc/target/classes@start ../../../070_noteswc/target/classes@start " //$NON-NLS-1$
						+ "../../../077_typeahead/target/classes ../../../078_widgets/target/classes"); //$NON-NLS-1$
	}

	@AfterClass
	public static void stopHost() throws Exception {
		if (s_context != null) {
			EclipseStarter.shutdown();
		}
	}

	@Test
	public void buildInformationSetsTheVersion() throws Exception {
		assertEquals("(9.0.1)", System.getProperty("notes_version")); //$NON-NLS-1$ //$NON-NLS-2$
		Object client = s_context.getService(s_context.getAllServiceReferences("com.ibm.workplace.notes.ipc.IDispatcherService", null)[0]); //$NON-NLS-1$
		client.getClass().getMethod("raiseEvent", int.class, String.class).invoke(client, 25, "9.9.9|test build"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("(9.9.9)", System.getProperty("notes_version")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
