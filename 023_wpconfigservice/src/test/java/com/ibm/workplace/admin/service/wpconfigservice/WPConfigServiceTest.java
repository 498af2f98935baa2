/*
 * Runs WPConfigService and AdminTest against the sample configuration repository under ../stubs,
 * with cell1 and node1 as the local cell and node. One test checks the schema cache that
 * initialize fills. The other captures everything AdminTest prints and searches it for expected
 * fragments.
 */
package com.ibm.workplace.admin.service.wpconfigservice;

import com.ibm.workplace.util.lightpersist.SchemaCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import junit.framework.TestCase;

/**
 * The service started on the stand-in's sample repository, and AdminTest run on it as README runs it.
 */
public class WPConfigServiceTest extends TestCase {

	protected void setUp() {
		// The relative path is resolved against the working directory, so the repository is found
		// only when the tests run from a directory next to stubs.
		System.setProperty("was.repository.root", new File("../stubs/appserver/repository").getAbsolutePath());
		System.setProperty("local.cell", "cell1");
		System.setProperty("local.node", "node1");
	}

	public void testInitializeCachesTheSchemaOfEachDataSource() throws Exception {
		new WPConfigService().initialize(null);

		assertEquals("LWM", SchemaCache.getSchemaName("jdbc/lwmApp"));
		// A data source that isn't in the repository has no cached schema.
		assertNull(SchemaCache.getSchemaName("jdbc/other"));
	}

	public void testAdminTestReadsTheServerAndQueriesTheCell() {
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush makes sure all output is in the buffer when main returns. The finally block
		// restores the real stream even if main throws.
		System.setOut(new PrintStream(out, true));
		try {
			AdminTest.main(new String[0]);
		} finally {
			System.setOut(saved);
		}
		String text = out.toString();

		// Each fragment must appear after the very start of the output, since indexOf > 0 rejects
		// position 0.
		assertTrue(text, text.indexOf("{trustedNetworkAddresses,{{type,String}{multiple,true}}}") > 0);
		assertTrue(text, text.indexOf("webServerNetworkAddress=127.0.0.1") > 0);
		assertTrue(text, text.indexOf("attrlist: ::1") > 0);
		assertTrue(text, text.indexOf("\"cells/cell1:im-cell.xml#LDAPSettings_1\",_Websphere_Config_Data_Type=LDAPSettings") > 0);
		// The repository is read-only, so the output must contain the exception message that
		// AdminTest prints for the refused change.
		assertTrue(text, text.indexOf("Caught exception: The configuration repository is read-only") > 0);
	}
}
