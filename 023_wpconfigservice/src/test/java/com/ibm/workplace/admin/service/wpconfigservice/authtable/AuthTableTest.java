/*
 * Checks the authorization table against a stub runtime. The test points the repository root at
 * its own /config resources, then creates the WP config repository with a stub Repository for cell
 * c1 and a stub Admin that keeps any change listener registered with it. It reads the table
 * through AuthTableFactory and then calls that kept listener by hand with repository events, to
 * check that only a change to admin-authz.xml notifies table listeners. Last, it checks that the
 * repository refuses a save.
 */
package com.ibm.workplace.admin.service.wpconfigservice.authtable;

import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryFactory;
import com.ibm.ws.management.service.Admin;
import com.ibm.ws.management.service.ConfigChangeListener;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * The authorization table read from cells/c1/admin-authz.xml through the configuration repository.
 */
public class AuthTableTest extends TestCase {

	/**
	 * The listener captured by the stub Admin; calling it stands in for the runtime reporting
	 * configuration changes.
	 */
	private ConfigChangeListener relay;
	/**
	 * Counts authTableChanged calls; it must stay 0 until an event names admin-authz.xml.
	 */
	private int changes;

	public void testTableIsReadAndReloadedOnAuthzChange() throws Exception {
		// Set before the repository is created, so the files are read from the test's /config
		// resource directory.
		System.setProperty("was.repository.root", new File(getClass().getResource("/config").toURI()).getPath());
		Repository repository = new Repository() {
			public ConfigRoot getConfigRoot() { return null; }
			public String getCellName() { return "c1"; }
			public String getNodeName() { return "n1"; }
			public String getServerName() { return "server1"; }
			public String getRootURI() { return null; }
		};
		// Keeps the last listener added in relay; removal does nothing, so relay stays usable for
		// the whole test.
		Admin admin = new Admin() {
			public void addConfigChangeListener(ConfigChangeListener listener) { relay = listener; }
			public void removeConfigChangeListener(ConfigChangeListener listener) { }
		};
		WPConfigRepositoryFactory.createWPConfigRepository(repository, admin);

		AuthTable table = AuthTableFactory.getAuthTable();
		List entries = table.getAuthTableEntries();
		// Entries come back in file order: administrator first, then monitor.
		assertEquals(2, entries.size());
		AuthTableEntry admins = (AuthTableEntry) entries.get(0);
		assertEquals("administrator", admins.getRole());
		assertEquals(Arrays.asList(new String[] { "alice", "bob" }), admins.getUsers());
		assertEquals(Arrays.asList(new String[] { "admins" }), admins.getGroups());
		AuthTableEntry monitors = (AuthTableEntry) entries.get(1);
		assertEquals("monitor", monitors.getRole());
		assertEquals(Arrays.asList(new String[] { "carol" }), monitors.getUsers());

		table.addAuthTableChangeListener(new AuthTableChangeListener() {
			public void authTableChanged() { changes++; }
		});
		// An event naming only another file in the same cell must not notify table listeners.
		relay.configChanged(new ConfigRepositoryEvent(new ConfigChangeNotifier[] {
			new ConfigChangeNotifier("cells/c1/security.xml", 2) }));
		assertEquals(0, changes);
		// One event that names two files, one of them admin-authz.xml, gives exactly one
		// notification.
		relay.configChanged(new ConfigRepositoryEvent(new ConfigChangeNotifier[] {
			new ConfigChangeNotifier("cells/c1/resources.xml", 2), new ConfigChangeNotifier("cells/c1/admin-authz.xml", 2) }));
		assertEquals(1, changes);
		// a change marks the table stale, and the next read builds a new list
		assertNotSame(entries, table.getAuthTableEntries());

		// the repository refuses writes
		try {
			((com.ibm.websphere.management.configservice.ConfigService) WPConfigRepositoryFactory.getWPConfigRepository())
					.save(new com.ibm.websphere.management.Session(), true);
			// Reached only if save returns normally instead of throwing.
			fail();
		} catch (com.ibm.websphere.management.exception.ConfigServiceException e) {
			assertEquals("The configuration repository is read-only; save is not supported.", e.getMessage());
		}
	}
}
